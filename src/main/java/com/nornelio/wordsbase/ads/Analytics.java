package com.nornelio.wordsbase.ads;

import android.app.Activity;

import com.nornelio.wordsbase.common.Logger;

/**
 * Records sessions, screens, events, achievements and scores in the log; nothing is sent
 * anywhere.
 */
public class Analytics {

    private static volatile Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    private Analytics() {
    }

    public void startSession() {
        Logger.d("analytics session");
    }

    public void logScreen(Activity activity, String screenName) {
        Logger.d("analytics screen: " + screenName);
    }

    public void logEvent(String category, String action, String label) {
        Logger.d("analytics event: " + category + "/" + action + "/" + label);
    }

    public void logEvent(String category, String action, String label, double value) {
        Logger.d("analytics event: " + category + "/" + action + "/" + label + " = " + value);
    }

    public void logAchievement(String achievement) {
        Logger.d("analytics achievement: " + achievement);
    }

    public void logLeaderboard(String leaderboard, long id, long score) {
        Logger.d("analytics leaderboard: " + leaderboard + " (" + id + ") = " + score);
    }

    public void logAdClick(String adType, String screenName) {
        logEvent("ads", "click", adType + " " + screenName);
    }
}
