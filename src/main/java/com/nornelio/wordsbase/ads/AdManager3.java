package com.nornelio.wordsbase.ads;

/**
 * The interstitial offered when a game ends: AdManager counts the games and shows one at its
 * frequency.
 */
public class AdManager3 {

    private static volatile AdManager3 instance = new AdManager3();

    public static AdManager3 getInstance() {
        return instance;
    }

    private AdManager3() {
    }

    /**
     * Returns showInterstitial's result unchanged, so the caller learns whether an ad was shown.
     */
    public boolean onGameFinished() {
        // showInterstitial does not use the activity
        return AdManager.getInstance().showInterstitial(null, false);
    }
}
