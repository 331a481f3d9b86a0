package com.nornelio.wordsbase;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;

/**
 * The peg-solitaire game's view, also drawn as a small board in the level list. This build does
 * not run the game: the view keeps the puzzle it is handed and answers state queries from that
 * (see BoardGameView); moves are not played here.
 */
public class GameViewPegSolitaire extends BoardGameView {

    public GameViewPegSolitaire(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For views made in code rather than inflated from a layout.
     */
    public GameViewPegSolitaire(Context context) {
        super(context);
    }

    /**
     * None of the arguments are kept, so a thumbnail view answers queries the same way as the full
     * view.
     */
    public void setup(Vibrator vibrator, PurchaseCallback listener, int category, int chapterIndex,
                      int puzzleIndex, int boardSize, boolean thumbnail) {
    }
}
