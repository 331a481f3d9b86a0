// Stand-in for the Google Play Games leaderboards client, which is not served here: the screen
// requests fail and scores are not submitted.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {

    LeaderboardsClient() {
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Games.notSignedIn();
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Games.notSignedIn();
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
