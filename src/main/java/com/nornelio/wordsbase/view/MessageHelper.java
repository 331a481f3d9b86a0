package com.nornelio.wordsbase.view;

import android.content.Context;
import android.view.View;

/**
 * Shows a short message for a screen. The app has no snackbar library, so the message is a toast
 * whatever view it is shown for.
 */
public class MessageHelper {

    public static void show(Context context, View view, String text, int duration) {
        // No typeface is passed, so the toast keeps its default font.
        ToastHelper.show(context, text, duration, null);
    }
}
