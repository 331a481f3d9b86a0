// Stand-in for the Google Mobile Ads SDK (old API) native express view, which is not served here:
// it never loads an ad (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
