// Stand-in for the Google Play Games players client, which is not served here: there is no
// player, so the id request fails.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {

    PlayersClient() {
    }

    public Task<String> getCurrentPlayerId() {
        return Games.notSignedIn();
    }
}
