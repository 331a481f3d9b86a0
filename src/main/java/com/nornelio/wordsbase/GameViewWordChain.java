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

import java.util.Random;

/**
 * Drives the word-chain game's views. This build does not run the game: the controller runs the
 * round clock and keeps the score in the ScoreView (see RoundClock).
 */
public class GameViewWordChain extends RoundClock.Scored {

    /**
     * The context is not kept.
     */
    public GameViewWordChain(Context context) {
    }

    public void setup(CardView cardContainer, LinearLayout tilesLayout, PurchaseCallback listener, boolean replay,
                      Typeface typeface, int gameType, Resources resources, TextView hintView,
                      Button button1, Button button2, Button button3, Button button4, Button button5,
                      int chapterIndex, TextView totalView, ScoreView scoreView, ProgressBar progressBar, Random random) {
        // scoreView and progressBar must be set here before getScore, setScore or loadPuzzle,
        // which read them.
        this.scoreView = scoreView;
        this.progressBar = progressBar;
    }

    public void loadPuzzle(Board puzzle, int category, int puzzleIndex) {
        // Each load refills the clock from the bar's maximum. The score stays, and the puzzle is
        // not kept.
        startClock();
    }
}
