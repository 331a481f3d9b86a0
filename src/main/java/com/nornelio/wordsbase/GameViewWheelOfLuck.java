package com.nornelio.wordsbase;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nornelio.wordsbase.common.BaseFragment.PurchaseCallback;
import com.nornelio.wordsbase.view.ScoreView;

import java.util.Locale;

/**
 * The wheel-of-luck game's view. This build does not run the game: the view keeps whether a
 * round is on; spins and guesses are not played here.
 */
public class GameViewWheelOfLuck extends View {

    private boolean active = false;
    /**
     * Set only through setReset. start and stop leave it alone, so after setReset(true) canPlay
     * stays false until setReset(false).
     */
    private boolean reset = false;

    public GameViewWheelOfLuck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears what the game keeps across its views; it keeps nothing here.
     */
    public static void resetState() {
    }

    /**
     * None of the arguments are kept.
     */
    public void setup(TextView extraView, TextView topText, CardView cardContainer, TextView bottomText,
                      KeyboardView keyboardView, int gameType, boolean autoCheck, PurchaseCallback listener,
                      Resources resources, int category, Locale locale, TextView totalView, ScoreView scoreView,
                      Typeface typeface) {
    }

    /**
     * Same effect as setActive(true).
     */
    public void start() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * A round is on and the game has not been reset.
     */
    public boolean canPlay() {
        return active && !reset;
    }

    /**
     * The keyboard shows exactly when canPlay is true.
     */
    public boolean showsKeyboard() {
        return canPlay();
    }

    public void onKeyPressed(int primaryCode) {
    }

    public void saveState() {
    }
}
