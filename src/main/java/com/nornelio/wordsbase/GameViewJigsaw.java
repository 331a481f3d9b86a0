package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.Board;

/**
 * The jigsaw game's view. This build does not run the game: the view keeps what it is
 * handed and answers state queries from that; moves are not played here.
 */
public class GameViewJigsaw extends View {

    /**
     * The level being played, shared by every jigsaw view.
     */
    private static int levelIndex = 0;

    private CardView cardContainer = null;
    private Vibrator vibrator = null;
    private PurchaseCallback listener = null;
    private Resources resources = null;
    private int category = 0;
    private ActionBar actionBar = null;
    private int boardSize = 0;
    private int variant = 0;
    private Board board = null;
    private boolean solved = false;
    private long solvedTime = 0;

    public GameViewJigsaw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setLevelIndex(int index) {
        levelIndex = index;
    }

    public void setup(CardView cardContainer, Vibrator vibrator, PurchaseCallback listener,
                      Resources resources, int category, ActionBar actionBar, int boardSize, int variant) {
        this.cardContainer = cardContainer;
        this.vibrator = vibrator;
        this.listener = listener;
        this.resources = resources;
        this.category = category;
        this.actionBar = actionBar;
        this.boardSize = boardSize;
        this.variant = variant;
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

    public void assist() {
    }

    public void shuffle() {
    }
}
