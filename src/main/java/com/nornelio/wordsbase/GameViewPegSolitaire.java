package com.nornelio.wordsbase;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.Board;

/**
 * The peg-solitaire game's view, also drawn as a small board in the level list. This build does
 * not run the game: the view keeps what it is handed and answers state queries from that; moves
 * are not played here.
 */
public class GameViewPegSolitaire extends View {

    private Vibrator vibrator = null;
    private PurchaseCallback listener = null;
    private int category = 0;
    private int chapterIndex = 0;
    private int puzzleIndex = 0;
    private int boardSize = 0;
    private boolean thumbnail = false;
    private Board board = null;
    private boolean solved = false;
    private long solvedTime = 0;

    public GameViewPegSolitaire(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameViewPegSolitaire(Context context) {
        super(context);
    }

    public void setup(Vibrator vibrator, PurchaseCallback listener, int category, int chapterIndex,
                      int puzzleIndex, int boardSize, boolean thumbnail) {
        this.vibrator = vibrator;
        this.listener = listener;
        this.category = category;
        this.chapterIndex = chapterIndex;
        this.puzzleIndex = puzzleIndex;
        this.boardSize = boardSize;
        this.thumbnail = thumbnail;
    }

    public void loadPuzzle(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }

    public void initBoard() {
        invalidate();
    }

    public void resetBoard() {
        solved = false;
        invalidate();
    }

    public boolean isSolved() {
        return solved;
    }

    /**
     * Records that the puzzle was solved, and in what time.
     */
    public void onSolved(long time) {
        solved = true;
        solvedTime = time;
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

    public void undo() {
    }
}
