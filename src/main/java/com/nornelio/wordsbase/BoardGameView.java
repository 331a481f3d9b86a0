package com.nornelio.wordsbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nornelio.wordsbase.grid.Board;

/**
 * The view of a board game this build does not run: it keeps the puzzle it is handed and whether
 * it was solved, and answers state queries from that; moves are not played here.
 */
abstract class BoardGameView extends View {

    /**
     * Null until loadPuzzle is called; getBoard returns it as it stands, null included.
     */
    private Board board = null;
    private boolean solved = false;

    BoardGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    BoardGameView(Context context) {
        super(context);
    }

    public void loadPuzzle(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }

    /**
     * Only redraws; the board and solved state are left as they are.
     */
    public void initBoard() {
        invalidate();
    }

    public void resetBoard() {
        // Clearing solved makes canUseHelp true again.
        solved = false;
        invalidate();
    }

    public boolean isSolved() {
        return solved;
    }

    /**
     * Records that the puzzle was solved; the time is not kept.
     */
    public void onSolved(long time) {
        // From here canUseHelp is false until resetBoard or prepareLevel clears the flag.
        solved = true;
    }

    public boolean canUseHelp() {
        return !solved;
    }

    /**
     * Readies the view for the level about to be loaded.
     */
    public void prepareLevel() {
        solved = false;
    }

    public void applyColors() {
        invalidate();
    }

    /**
     * applyHelp, assist and undo change nothing: neither the board nor the solved state.
     */
    public void applyHelp(int option) {
    }

    public void assist() {
    }

    public void undo() {
    }
}
