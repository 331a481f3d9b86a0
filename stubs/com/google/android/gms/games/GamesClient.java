// Stand-in for the Google Play Games client, which is not served here: no popup is ever shown.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    GamesClient() {
    }

    public void setViewForPopups(View view) {
    }

    public void setGravityForPopups(int gravity) {
    }
}
