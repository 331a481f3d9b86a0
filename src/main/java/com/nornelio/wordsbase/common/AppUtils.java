package com.nornelio.wordsbase.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Small helpers over the system: installed apps, the store and bar heights.
 */
public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether a store app can open this app's page, so it can be rated.
     */
    public static boolean isRateEnabled(Activity activity) {
        // The market: scheme is handled only by an installed store app. With none, resolveActivity
        // gives null and rating is off.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * 0 when the system has no such dimension.
     */
    private static int getSystemDimension(Context context, String name) {
        // Looked up by name in the android package; getIdentifier returns 0 when the name is
        // unknown, so 0 means absent.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
