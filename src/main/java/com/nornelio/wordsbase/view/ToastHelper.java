package com.nornelio.wordsbase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a toast, in the given typeface when one is given.
 */
public class ToastHelper {

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(Context context, CharSequence text, int duration, Typeface typeface) {
        Toast toast = Toast.makeText(context, text, duration);
        // Newer releases give text toasts no view, and then the system font is used.
        if (typeface != null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) message.setTypeface(typeface);
        }
        toast.show();
    }

    public static void show(Context context, int resId, int duration, Typeface typeface) {
        // getText keeps any styling in the string resource.
        show(context, context.getText(resId), duration, typeface);
    }
}
