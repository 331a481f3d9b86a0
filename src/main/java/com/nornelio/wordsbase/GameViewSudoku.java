package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;

/**
 * The sudoku game's view. This build does not run the game: the view keeps the puzzle it is
 * handed and answers state queries from that (see BoardGameView); moves are not played here.
 */
public class GameViewSudoku extends BoardGameView {

    public GameViewSudoku(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * None of the views or flags passed are kept, so hardMode and the variant have no effect.
     */
    public void setup(CardView cardContainer, Vibrator vibrator, PurchaseCallback listener,
                      Resources resources, int category, ActionBar actionBar, int boardSize, int gridSize,
                      int variant, TextView firstText, TextView secondText, View firstScroll,
                      View secondScroll, RelativeLayout adContainer, boolean hardMode) {
    }

    /**
     * Changes nothing, not even the solved state.
     */
    public void erase() {
    }

    /**
     * Switches between entering numbers and entering notes; no numbers are entered here.
     */
    public void toggleNotes() {
    }

    /**
     * Only redraws, like applyColors; the board and solved state are unchanged.
     */
    public void refresh() {
        invalidate();
    }
}
