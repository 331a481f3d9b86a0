/*
 * Keeps notification settings in static fields behind an eagerly created shared instance;
 * refreshNotification only passes a fixed string to Logger.e.
 */
package com.nornelio.wordsbase.ads;

import android.content.Context;

import com.nornelio.wordsbase.common.Logger;

public class NotificationConfig {

    private static volatile NotificationConfig instance = new NotificationConfig();

    private NotificationConfig() {
    }

    public static String channelId = "notification";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86400000); SetupChecker warns whenever this
     * holds any other value.
     */
    public static int intervalMillis = 86400000;

    public static NotificationConfig getInstance() {
        return instance;
    }

    public void refreshNotification(Context context) {
        Logger.e("updateNotification");
    }
}
