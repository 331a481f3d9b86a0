package com.nornelio.wordsbase;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.Board;

import java.util.ArrayList;
import java.util.Random;

/**
 * Drives the countdown game. This build does not run the game: the controller keeps what it is
 * handed, runs the round clock and keeps the score.
 */
public class GameViewCountdown {

    private PurchaseCallback listener = null;
    private Vibrator vibrator = null;
    private int category = 0;
    private ArrayList<Board> items = null;
    private Random random = null;
    private ProgressBar progressBar = null;
    private View rootView = null;
    private int timeLeft = 0;
    private int score = 0;
    private boolean paused = false;

    public GameViewCountdown(Context context) {
    }

    /**
     * The icon of one level in a pack row: its number.
     */
    public static View createIcon(int packNumber, int level) {
        TextView icon = new TextView(GameRegistry.getInstance().getContext());
        icon.setText(String.valueOf(level));
        return icon;
    }

    /**
     * The title of a level, from the level name format.
     */
    public static String getTitle(int level) {
        return String.format(GameRegistry.getInstance().getContext().getText(StringRes.levelNameFormat).toString(), level);
    }

    public void setup(PurchaseCallback listener, Vibrator vibrator, int category, ArrayList<Board> items,
                      Random random, ProgressBar progressBar, View rootView) {
        this.listener = listener;
        this.vibrator = vibrator;
        this.category = category;
        this.items = items;
        this.random = random;
        this.progressBar = progressBar;
        this.rootView = rootView;
    }

    /**
     * A new board: score 0 and a full clock.
     */
    public void initBoard() {
        score = 0;
        timeLeft = progressBar.getMax();
    }

    public void start() {
        paused = false;
    }

    /**
     * One clock step: the time left falls by one while not paused, never below 0.
     */
    public void tick() {
        if (!paused && timeLeft > 0) timeLeft--;
    }

    public int getProgress() {
        return timeLeft;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
