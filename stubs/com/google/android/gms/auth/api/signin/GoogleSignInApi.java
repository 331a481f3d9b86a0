// Stand-in for the Google Sign-In API (Auth.GoogleSignInApi), which is not served here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
