// Stand-in for the Google Play services Tasks API, which is not served here.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
