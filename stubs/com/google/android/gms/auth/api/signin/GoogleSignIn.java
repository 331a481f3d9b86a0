// Stand-in for Google Sign-In, which is not served here: there is no account, so nobody is ever
// signed in and the app stays in its signed-out state.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /**
     * There is no account, so no permission is ever held.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return false;
    }
}
