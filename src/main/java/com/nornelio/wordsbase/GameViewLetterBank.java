package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.view.ScoreView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Drives the letter-bank game's views. This build does not run the game: the controller keeps
 * what it is handed, runs the round clock and keeps the score in the ScoreView.
 */
public class GameViewLetterBank {

    private CardView cardContainer = null;
    private LinearLayout tilesLayout = null;
    private LinearLayout extraTilesLayout = null;
    private TextView bankText = null;
    private PurchaseCallback listener = null;
    private boolean replay = false;
    private Typeface typeface = null;
    private int gameType = 0;
    private Resources resources = null;
    private TextView hintView = null;
    private Button[] buttons = null;
    private int chapterIndex = 0;
    private TextView totalView = null;
    private ScoreView scoreView = null;
    private ProgressBar progressBar = null;
    private Random random = null;
    private ArrayList<Board> words = null;
    private int category = 0;
    private int timeLeft = 0;
    private boolean paused = false;

    public GameViewLetterBank(Context context) {
    }

    public void setup(CardView cardContainer, LinearLayout tilesLayout, LinearLayout extraTilesLayout, TextView bankText,
                      PurchaseCallback listener, boolean replay, Typeface typeface, int gameType, Resources resources,
                      TextView hintView, Button button1, Button button2, Button button3, Button button4, Button button5,
                      int chapterIndex, TextView totalView, ScoreView scoreView, ProgressBar progressBar, Random random) {
        this.cardContainer = cardContainer;
        this.tilesLayout = tilesLayout;
        this.extraTilesLayout = extraTilesLayout;
        this.bankText = bankText;
        this.listener = listener;
        this.replay = replay;
        this.typeface = typeface;
        this.gameType = gameType;
        this.resources = resources;
        this.hintView = hintView;
        this.buttons = new Button[] { button1, button2, button3, button4, button5 };
        this.chapterIndex = chapterIndex;
        this.totalView = totalView;
        this.scoreView = scoreView;
        this.progressBar = progressBar;
        this.random = random;
    }

    /**
     * Keeps the words and starts the clock from the progress bar's maximum.
     */
    public void loadWords(ArrayList<Board> words, int category) {
        this.words = words;
        this.category = category;
        timeLeft = progressBar.getMax();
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

    public long getScore() {
        return scoreView.getValue();
    }

    public void setScore(int score) {
        scoreView.setTotal(score);
    }
}
