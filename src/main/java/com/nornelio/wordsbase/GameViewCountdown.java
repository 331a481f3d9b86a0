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
 * Drives the countdown game. This build does not run the game: the controller runs the round
 * clock (see RoundClock) and keeps the score.
 */
public class GameViewCountdown extends RoundClock {

    /**
     * The score is kept in this field, not in a ScoreView as in the RoundClock.Scored games.
     */
    private int score = 0;

    /**
     * The context is not kept; createIcon and getTitle take theirs from GameRegistry.
     */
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
        // The level is the format's one argument. With a format of "Level %d", level 3 gives
        // "Level 3".
        return String.format(GameRegistry.getInstance().getContext().getText(StringRes.levelNameFormat).toString(), level);
    }

    public void setup(PurchaseCallback listener, Vibrator vibrator, int category, ArrayList<Board> items,
                      Random random, ProgressBar progressBar, View rootView) {
        // Only the progress bar is kept. It must be set before initBoard, since startClock reads
        // its maximum.
        this.progressBar = progressBar;
    }

    /**
     * A new board: score 0 and a full clock.
     */
    public void initBoard() {
        score = 0;
        startClock();
    }

    public void start() {
        // Unpauses the clock where it stands; it does not refill it.
        setPaused(false);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
