// Stand-in for the Google Mobile Ads SDK (old API) reward, which is not served here: no reward is
// ever granted by the network.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    int getAmount();
}
