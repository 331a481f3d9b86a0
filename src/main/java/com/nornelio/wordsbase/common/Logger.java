/*
 * Routes the app's messages to the Android log under one tag, so a single logcat filter shows them
 * all; each method picks the priority, and log and debug both write at debug level.
 */
package com.nornelio.wordsbase.common;

import android.util.Log;

/**
 * The app's log, over android.util.Log under one tag.
 */
public class Logger {

    private static final String TAG = "WordsBase";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
