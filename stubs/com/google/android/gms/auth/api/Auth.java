// Stand-in for the Google Auth entry point, which is not served here: every sign-in result is a
// failure (there is no account).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = data -> new GoogleSignInResult();

    private Auth() {
    }
}
