package com.nornelio.wordsbase;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;

/**
 * The queens game's view. This build does not run the game: the view keeps the puzzle it is
 * handed and answers state queries from that (see BoardGameView); moves are not played here.
 */
public class GameViewQueens extends BoardGameView {

    public GameViewQueens(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Vibrator vibrator, PurchaseCallback listener, int category, int chapterIndex,
                      int puzzleIndex, int boardSize) {
    }

    /**
     * Passes 0 as the time, which BoardGameView.onSolved does not keep; only the solved flag
     * changes.
     */
    public void onSolved() {
        onSolved(0);
    }
}
