package com.nornelio.wordsbase;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;

/**
 * The flow game's view. This build does not run the game: the view keeps the puzzle it is
 * handed and answers state queries from that (see BoardGameView); moves are not played here.
 */
public class GameViewFlow extends BoardGameView {

    public GameViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * None of the arguments are kept, so they change nothing.
     */
    public void setup(CardView cardContainer, Vibrator vibrator, PurchaseCallback listener, int category,
                      int chapterIndex, int puzzleIndex, int boardSize, boolean thumbnail) {
    }

    /**
     * True until onSolved is called, and again after resetBoard or prepareLevel.
     */
    public boolean canSolve() {
        return !isSolved();
    }

    public void saveState() {
    }
}
