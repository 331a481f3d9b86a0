// Stand-in for the Google Sign-In result, which is not served here: sign-in always failed.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    public boolean isSuccess() {
        return false;
    }

    public GoogleSignInAccount getSignInAccount() {
        return null;
    }
}
