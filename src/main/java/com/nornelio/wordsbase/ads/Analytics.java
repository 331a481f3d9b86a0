/*
 * Writes each analytics call as a single debug line through Logger; nothing is stored or sent, and
 * no call depends on another having come first.
 */
package com.nornelio.wordsbase.ads;

import android.app.Activity;

import com.nornelio.wordsbase.common.Logger;

/**
 * Records sessions, screens, events, achievements and scores in the log; nothing is sent
 * anywhere.
 */
public class Analytics {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static volatile Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    private Analytics() {
    }

    public void startSession() {
        Logger.debug("analytics session");
    }

    public void logScreen(Activity activity, String screenName) {
        Logger.debug("analytics screen: " + screenName);
    }

    public void logEvent(String category, String action, String label) {
        Logger.debug("analytics event: " + category + "/" + action + "/" + label);
    }

    /**
     * Same line as the three-argument form, with the value added after " = ".
     */
    public void logEvent(String category, String action, String label, double value) {
        Logger.debug("analytics event: " + category + "/" + action + "/" + label + " = " + value);
    }

    public void logAchievement(String achievement) {
        Logger.debug("analytics achievement: " + achievement);
    }

    public void logLeaderboard(String leaderboard, long id, long score) {
        Logger.debug("analytics leaderboard: " + leaderboard + " (" + id + ") = " + score);
    }

    /**
     * An ad click becomes an "ads"/"click" event whose label joins the ad type and screen name
     * with a space, e.g. "banner menu".
     */
    public void logAdClick(String adType, String screenName) {
        logEvent("ads", "click", adType + " " + screenName);
    }
}
