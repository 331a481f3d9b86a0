// Stand-in for the ironSource mediation SDK, which is not served here: banner and interstitial
// loads fail through their listeners (posted on the main looper), nothing is ever ready or shown.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public abstract class IronSource {

    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static InterstitialListener interstitialListener = null;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        final BannerListener listener = banner.bannerListener;
        if (listener != null) {
            // Every load fails later on the main looper, while the real SDK requests a banner.
            new Handler(Looper.getMainLooper()).post(() -> listener.onBannerAdLoadFailed(noFill()));
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        final InterstitialListener listener = interstitialListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdLoadFailed(noFill()));
        }
    }

    public static boolean isInterstitialReady() {
        // Always false, unlike the real SDK once an interstitial has loaded.
        return false;
    }

    public static void showInterstitial() {
    }

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }
}
