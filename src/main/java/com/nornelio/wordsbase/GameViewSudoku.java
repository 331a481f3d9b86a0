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
import com.nornelio.wordsbase.grid.Board;

/**
 * The sudoku game's view. This build does not run the game: the view keeps what it is
 * handed and answers state queries from that; moves are not played here.
 */
public class GameViewSudoku extends View {

    private boolean notesMode = false;
    private CardView cardContainer = null;
    private Vibrator vibrator = null;
    private PurchaseCallback listener = null;
    private Resources resources = null;
    private int category = 0;
    private ActionBar actionBar = null;
    private int boardSize = 0;
    private int gridSize = 0;
    private int variant = 0;
    private TextView firstText = null;
    private TextView secondText = null;
    private View firstScroll = null;
    private View secondScroll = null;
    private RelativeLayout adContainer = null;
    private boolean hardMode = false;
    private Board board = null;
    private boolean solved = false;
    private long solvedTime = 0;

    public GameViewSudoku(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(CardView cardContainer, Vibrator vibrator, PurchaseCallback listener,
                      Resources resources, int category, ActionBar actionBar, int boardSize, int gridSize,
                      int variant, TextView firstText, TextView secondText, View firstScroll,
                      View secondScroll, RelativeLayout adContainer, boolean hardMode) {
        this.cardContainer = cardContainer;
        this.vibrator = vibrator;
        this.listener = listener;
        this.resources = resources;
        this.category = category;
        this.actionBar = actionBar;
        this.boardSize = boardSize;
        this.gridSize = gridSize;
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstScroll = firstScroll;
        this.secondScroll = secondScroll;
        this.adContainer = adContainer;
        this.hardMode = hardMode;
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

    public void applyHelp(int option) {
    }

    public void undo() {
    }

    public void erase() {
    }

    /**
     * Switches between entering numbers and entering notes.
     */
    public void toggleNotes() {
        notesMode = !notesMode;
    }

    public void applyColors() {
        invalidate();
    }

    public void refresh() {
        invalidate();
    }
}
