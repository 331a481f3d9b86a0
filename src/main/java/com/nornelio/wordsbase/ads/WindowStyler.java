/*
 * Tracks display geometry for full-screen layouts: the real screen size, status and navigation bar
 * heights, and the height of a display notch. updateScreenSize stores the size read from a
 * Display, and applyWindowInsets sets immersive system UI flags on a window and installs an insets
 * listener that works out notchHeight when insets arrive; applyImmersive is the activity entry
 * point. The getters return cached values that stay 0 until the matching update has run.
 */
package com.nornelio.wordsbase.ads;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;

import com.nornelio.wordsbase.common.AppUtils;
import com.nornelio.wordsbase.games.GameRegistry;

import java.lang.reflect.Method;

public class WindowStyler {

    private volatile static WindowStyler instance = new WindowStyler();

    /**
     * 0 until updateScreenSize runs.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * 0 until the insets listener finds a value; once non-zero it is not recalculated.
     */
    private int notchHeight;

    public static WindowStyler getInstance() { return instance; }

    private WindowStyler() {
        screenWidth = 0;
        screenHeight = 0;
        notchHeight = 0;
    }

    /**
     * Loads a vendor notch helper by class name through reflection and returns its size pair,
     * whose index 1 is used as the height; on any failure, including the class being absent, {0,
     * 0} is returned.
     */
    private int[] getNotchSize() {
        int[] notchSize = new int[] { 0, 0 };
        try {
            Context context = GameRegistry.getInstance().getContext();
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Throwable e) {
        }
        return notchSize;
    }

    /**
     * Same reflective lookup as getNotchSize, returning false on any failure.
     */
    private boolean hasNotchInScreen() {
        boolean ret = false;
        try {
            Context context = GameRegistry.getInstance().getContext();
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * From KitKat on, the layout extends behind both bars and sticky immersive mode hides them
     * until a swipe; older versions only hide the status bar and dim the navigation bar with low
     * profile.
     */
    public int getImmersiveFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 0 from KitKat on; older versions ask AppUtils for the bar height.
     */
    public int getStatusBarHeight() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 0 : AppUtils.getStatusBarHeight(GameRegistry.getInstance().getContext());
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public int getNavigationBarHeight() {
        return AppUtils.getNavigationBarHeight(GameRegistry.getInstance().getContext());
    }

    public void updateScreenSize(final Display display) {
        int width, height;
        // API 17 and up read the real display size including system decorations; API 14 to 16 call
        // the raw size getters by reflection, falling back to getWidth and getHeight, which may
        // leave decorations out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                // fall back to the plain display size
                width = display.getWidth();
                height = display.getHeight();
            }
        } else {
            width = display.getWidth();
            height = display.getHeight();
        }
        screenWidth = width;
        screenHeight = height;
    }

    public void applyImmersive(Activity activity) {
        try {
            if (activity != null && activity.getWindow() != null) {
                applyWindowInsets(activity.getWindow());
            }
        } catch (Exception ignored) {
        }
    }

    public void applyWindowInsets(final Window window) {
        if (window != null) {
            try {
                window.getDecorView().setSystemUiVisibility(getImmersiveFlags());
            } catch (Exception ignored) {
            }
        }
        try {
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView().findViewById(android.R.id.content).getRootView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    try {
                        // Detection runs only until a non-zero height is found; the insets are
                        // returned unchanged either way.
                        if (notchHeight != 0) {
                            return insets;
                        }
                        boolean hasCutout = false;
                        // On Android P and up, a cutout with a top or bottom safe inset marks the
                        // screen as having one, which decides how the bottom inset is read below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            DisplayCutout cutout = window.getDecorView().getRootWindowInsets().getDisplayCutout();
                            if (cutout.getSafeInsetBottom() != 0
                                    || cutout.getSafeInsetTop() != 0) {
                                hasCutout = true;
                            }
                        }
                        try {
                            // vendor specific notch detection
                            if (hasNotchInScreen()) {
                                notchHeight = getNotchSize()[1];
                            }
                        } catch (Exception ignored) {
                        }
                        // Fallback from the system window insets: top 80 and bottom 0 give 80; top
                        // 80 and bottom 120 give 120 without a cutout, but leave 0 when a cutout
                        // was found, so detection runs again on the next insets.
                        if (notchHeight == 0) {
                            final int top = insets.getSystemWindowInsetTop();
                            final int bottom = insets.getSystemWindowInsetBottom();
                            if (bottom == 0) {
                                notchHeight = top;
                            } else {
                                if (!hasCutout) {
                                    notchHeight = bottom;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    return insets;
                }
            });
        } catch (Exception ignored) {
        }
    }
}
