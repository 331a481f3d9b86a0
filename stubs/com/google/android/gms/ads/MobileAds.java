// Stand-in for the Google Mobile Ads SDK (old API) entry point, which is not served here: the
// rewarded video it hands out never loads (onRewardedVideoAdFailedToLoad) and is never shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {

            private RewardedVideoAdListener listener = null;

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest adRequest) {
                final RewardedVideoAdListener target = listener;
                if (target != null) {
                    // 3 is the SDK's "no fill"
                    new Handler(Looper.getMainLooper()).post(() -> target.onRewardedVideoAdFailedToLoad(3));
                }
            }

            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show() {
            }

            @Override
            public void pause(Context context) {
            }

            @Override
            public void resume(Context context) {
            }

            @Override
            public void destroy(Context context) {
            }
        };
    }
}
