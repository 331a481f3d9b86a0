// Stand-in for the Google Mobile Ads SDK (old API) banner view, which is not served here: it
// never loads an ad (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
