/*
 * Remembers the activity last passed to loadPlayerId and the current player id, which the games
 * PlayersClient fetches asynchronously. getPlayerId returns the empty string until the success
 * callback has run, so a caller reading it right after loadPlayerId may still see no id.
 */
package com.nornelio.wordsbase.ads;

import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.nornelio.wordsbase.ActivityMain;
import com.nornelio.wordsbase.common.BaseFragment;

public class PlayerIdHolder {

    private static volatile PlayerIdHolder instance = new PlayerIdHolder();

    private PlayerIdHolder() {
    }

    private BaseFragment.PurchaseCallback activity = null;
    private String playerId = "";

    public static PlayerIdHolder getInstance() {
        return instance;
    }

    public BaseFragment.PurchaseCallback getActivity() {
        return activity;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void loadPlayerId(ActivityMain activity, PlayersClient playersClient) {
        // Stored before the request, so getActivity returns it even when the id lookup fails.
        this.activity = activity;

        try {
            // Only success is listened for: a failed task, or an exception while starting it,
            // leaves playerId at its previous value.
            playersClient.getCurrentPlayerId().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String currentPlayerId) {
                    playerId = currentPlayerId;
                }
            });
        } catch (Exception exception){
        }
    }
}
