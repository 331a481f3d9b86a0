// Stand-in for the Google Mobile Ads SDK (old API) ad size, which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {

    public static final int FULL_WIDTH = -1;

    /** Full width, with the height (-2) left to the SDK. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The given width in dp; the height is 15% of the screen's long side, kept between 50 and 90 dp.
     */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        return new AdSize(width, Math.max(50, Math.min(90, screenHeight * 15 / 100)));
    }
}
