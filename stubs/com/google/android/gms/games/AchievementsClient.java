// Stand-in for the Google Play Games achievements client, which is not served here: the screen
// request fails and the updates do nothing.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {

    AchievementsClient() {
    }

    public Task<Intent> getAchievementsIntent() {
        return Games.notSignedIn();
    }

    public void unlock(String id) {
    }

    public void increment(String id, int numSteps) {
    }

    public void setSteps(String id, int numSteps) {
    }
}
