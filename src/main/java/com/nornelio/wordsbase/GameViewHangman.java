package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.KeyboardView;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.state.MainActivityHolder;

import java.util.ArrayList;

/**
 * The hangman game's view. This build does not run the game: the view keeps what it is handed,
 * picks the word to play and answers state queries from that; guesses are not played here.
 */
public class GameViewHangman extends View {

    private TextView extraView = null;
    private CardView cardContainer = null;
    private KeyboardView keyboardView = null;
    private Vibrator vibrator = null;
    private int gameType = 0;
    private int boardSize = 0;
    private String solution = "";
    private String timeUpDangerText = "";
    private String timeUpWarnText = "";
    private boolean autoCheck = false;
    private PurchaseCallback listener = null;
    private Resources resources = null;
    private ArrayList<Board> words = null;
    private Board currentWord = null;
    private boolean demoMode = false;
    private boolean gameOver = false;
    private int totalWins = 0;
    private int totalPlays = 0;

    public GameViewHangman(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(TextView extraView, CardView cardContainer, KeyboardView keyboardView, Vibrator vibrator,
                      int gameType, int boardSize, String solution, String timeUpDangerText, String timeUpWarnText,
                      boolean autoCheck, PurchaseCallback listener, Resources resources) {
        this.extraView = extraView;
        this.cardContainer = cardContainer;
        this.keyboardView = keyboardView;
        this.vibrator = vibrator;
        this.gameType = gameType;
        this.boardSize = boardSize;
        this.solution = solution;
        this.timeUpDangerText = timeUpDangerText;
        this.timeUpWarnText = timeUpWarnText;
        this.autoCheck = autoCheck;
        this.listener = listener;
        this.resources = resources;
    }

    public void setStats(int wins, int plays) {
        totalWins = wins;
        totalPlays = plays;
    }

    public int getTotalWins() {
        return totalWins;
    }

    public int getTotalPlays() {
        return totalPlays;
    }

    /**
     * Keeps the word list and takes the next word of it (see MainActivityHolder). A null solution
     * keeps the one from setup.
     */
    public void loadWords(ArrayList<Board> words, String solution, boolean demoMode) {
        this.words = words;
        if (solution != null) this.solution = solution;
        this.demoMode = demoMode;
        gameOver = false;
        if (words != null && words.size() > 0) {
            currentWord = words.get(MainActivityHolder.nextWordIndex() % words.size());
        }
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    /**
     * The timer step; no game runs here, so nothing counts down.
     */
    public void tick() {
    }

    public void onKeyPressed(int primaryCode) {
    }

    public void applyHelp(int option) {
    }
}
