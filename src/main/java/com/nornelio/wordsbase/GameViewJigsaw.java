package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;

/**
 * The jigsaw game's view. This build does not run the game: the view keeps the puzzle it is
 * handed and answers state queries from that (see BoardGameView); moves are not played here.
 */
public class GameViewJigsaw extends BoardGameView {

    public GameViewJigsaw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static, so it is not tied to one view; nothing is kept.
     */
    public static void setLevelIndex(int index) {
    }

    /**
     * None of the arguments are kept.
     */
    public void setup(CardView cardContainer, Vibrator vibrator, PurchaseCallback listener,
                      Resources resources, int category, ActionBar actionBar, int boardSize, int variant) {
    }

    /**
     * Changes nothing; the board and solved state stay as they are.
     */
    public void shuffle() {
    }
}
