// Stand-in for Google Sign-In, which is not served here: silent sign-in fails (no account), and
// the sign-in screen it names is answered by nothing.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forException(new IllegalStateException("No Google account"));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
