package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.appcompat.app.ActionBar;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.Board;

import java.util.Locale;

/**
 * The words game's view. This build does not run the game: the view keeps the puzzle it is
 * handed and answers state queries from that (see BoardGameView); moves are not played here.
 */
public class GameViewWords extends BoardGameView {

    public GameViewWords(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int boardSize, Vibrator vibrator, boolean hardMode, int gameType, int category,
                      int chapterIndex, int puzzleIndex, PurchaseCallback listener, boolean replay,
                      Typeface typeface, Resources resources, ActionBar actionBar) {
    }

    /**
     * The locale is dropped. The board is kept through BoardGameView.loadPuzzle, and the solved
     * state is left as it is.
     */
    public void loadPuzzle(Board board, Locale locale) {
        loadPuzzle(board);
    }

    /**
     * The selection is not kept or drawn.
     */
    public void setSelection(int startRow, int startCol, int endRow, int endCol) {
    }

    public void onSaved() {
    }
}
