// Stand-in for a Google Sign-In account, which is not served here: none is ever made.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private GoogleSignInAccount() {
    }
}
