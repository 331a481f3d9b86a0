// Stand-in for the Google Mobile Ads SDK (old API) ad listener, which is not served here. Only
// onAdFailedToLoad is ever called, posted on the main looper after a load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /**
     * Reports a failed load (3, the SDK's "no fill") to the listener, later, on the main looper.
     */
    static void postNoFill(final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(3));
        }
    }
}
