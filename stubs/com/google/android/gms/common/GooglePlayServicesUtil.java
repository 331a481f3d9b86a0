// Stand-in for Google Play services' availability check, which is not served here: the stand-ins
// answer, so it reports SUCCESS; they have no account, so sign-in then fails.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
