package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.Board;

import java.util.Locale;

/**
 * The words game's view. This build does not run the game: the view keeps what it is
 * handed and answers state queries from that; moves are not played here.
 */
public class GameViewWords extends View {

    private int[] selection = null;
    private int boardSize = 0;
    private Vibrator vibrator = null;
    private boolean hardMode = false;
    private int gameType = 0;
    private int category = 0;
    private int chapterIndex = 0;
    private int puzzleIndex = 0;
    private PurchaseCallback listener = null;
    private boolean replay = false;
    private Typeface typeface = null;
    private Resources resources = null;
    private ActionBar actionBar = null;
    private Board board = null;
    private boolean solved = false;
    private long solvedTime = 0;

    public GameViewWords(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int boardSize, Vibrator vibrator, boolean hardMode, int gameType, int category,
                      int chapterIndex, int puzzleIndex, PurchaseCallback listener, boolean replay,
                      Typeface typeface, Resources resources, ActionBar actionBar) {
        this.boardSize = boardSize;
        this.vibrator = vibrator;
        this.hardMode = hardMode;
        this.gameType = gameType;
        this.category = category;
        this.chapterIndex = chapterIndex;
        this.puzzleIndex = puzzleIndex;
        this.listener = listener;
        this.replay = replay;
        this.typeface = typeface;
        this.resources = resources;
        this.actionBar = actionBar;
    }

    public void loadPuzzle(Board board, Locale locale) {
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

    public void applyHelp(int option) {
    }

    public void assist() {
    }

    /**
     * The selection, from its first cell to its last.
     */
    public void setSelection(int startRow, int startCol, int endRow, int endCol) {
        selection = new int[] { startRow, startCol, endRow, endCol };
    }

    public void onSaved() {
    }
}
