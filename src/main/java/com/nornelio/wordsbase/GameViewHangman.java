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

import java.util.ArrayList;

/**
 * The hangman game's view. This build does not run the game: the view keeps the counts and the
 * mode it is handed and answers state queries from that; guesses are not played here.
 */
public class GameViewHangman extends View {

    private boolean demoMode = false;
    private boolean gameOver = false;
    private int totalWins = 0;
    private int totalPlays = 0;

    public GameViewHangman(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * None of the arguments are kept.
     */
    public void setup(TextView extraView, CardView cardContainer, KeyboardView keyboardView, Vibrator vibrator,
                      int gameType, int boardSize, String solution, String timeUpDangerText, String timeUpWarnText,
                      boolean autoCheck, PurchaseCallback listener, Resources resources) {
    }

    /**
     * Stored as given, with no check between the two counts.
     */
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
     * A new game over the word list: not over, in the demo mode given.
     */
    public void loadWords(ArrayList<Board> words, String solution, boolean demoMode) {
        // The word list and solution are not kept; only the mode is.
        this.demoMode = demoMode;
        // gameOver is only ever set false, here and at construction, so isGameOver always returns
        // false.
        gameOver = false;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    /**
     * Changes the mode without starting a new game, unlike loadWords.
     */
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
