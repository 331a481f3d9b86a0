package com.nornelio.wordsbase.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the score and counts it up to each new total on the main looper. The listener hears of an
 * update once the count has reached it, never inside the call that added the points, and the view
 * reports itself enabled while it counts.
 */
public class ScoreView extends TextView {

    /**
     * Called on the main looper once a count has reached its total.
     */
    public interface OnScoreUpdatedListener {
        void onScoreUpdated(long total);
    }

    /**
     * Time between two count steps. Each step covers a quarter of what is left, so a count takes
     * a few hundred milliseconds whatever the points.
     */
    private static final long STEP_MS = 25;

    /**
     * Steps run on the main looper, where setText and the listener may run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TextView totalView = null;
    private OnScoreUpdatedListener listener = null;

    /**
     * value is the score shown, target the score once every added point has been counted.
     */
    private long value = 0;
    private long target = 0;
    private boolean counting = false;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {

            // For example, 0 to 100 goes 25, 43, 57, 67 … 96, 97, then 100, about fifteen steps.
            long move = (target - value) / 4;
            // Division truncates toward zero, so any gap under 4, up or down, jumps straight to
            // target and the count always ends.
            value = move == 0 ? target : value + move;
            setText(String.valueOf(value));

            if (value != target) {
                handler.postDelayed(this, STEP_MS);
                return;
            }

            // counting is cleared before the listener runs, so a refresh called from inside it
            // starts a new count.
            counting = false;
            if (listener != null) listener.onScoreUpdated(value);
        }
    };

    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The label shown with the score; its visibility and colour stay with the caller.
     */
    public void setTotal(TextView view) {
        totalView = view;
    }

    /**
     * Sets the score at once, dropping any count in progress. The listener is not called.
     */
    public void setTotal(long total) {
        // A pending step is removed so it cannot overwrite the value just set.
        handler.removeCallbacks(step);
        counting = false;
        value = total;
        target = total;
        setText(String.valueOf(value));
    }

    public void setOnScoreUpdatedListener(OnScoreUpdatedListener scoreListener) {
        listener = scoreListener;
    }

    /**
     * Adds points times count plus bonus to the total the next count reaches. kind tells a gain
     * (1) from zero or a loss (2); the count runs up or down by the sign of the points either way.
     */
    public void addPoints(int points, int count, int bonus, int kind) {
        // Only the target moves, and nothing shows until refresh(). The long product keeps large
        // points times count from overflowing int. A running count picks up the new target at its
        // next step.
        target += (long) points * count + bonus;
    }

    /**
     * Starts counting to the total (immediate false) or jumps the score to it (immediate true).
     * Either way the listener hears of it on the main looper, once per count. An immediate refresh
     * with no count running changes nothing.
     */
    public void refresh(boolean immediate) {
        if (immediate) {
            // With nothing pending there is no count to finish, and the listener is not called.
            if (!counting) return;
            handler.removeCallbacks(step);
            // The posted step then finds no gap, shows the total at once and calls the listener.
            value = target;
            // Posted rather than run here, so the listener never runs inside the caller's call.
            handler.post(step);
            return;
        }
        // A second chain is never started; the running one reads the latest target.
        if (counting) return;
        counting = true;
        handler.postDelayed(step, STEP_MS);
    }

    /**
     * The score counted so far, which is the final score once no count runs.
     */
    public long getValue() {
        return value;
    }

    /**
     * True while a count runs, so the round timer waits for it.
     */
    @Override
    public boolean isEnabled() {
        // This ignores setEnabled(); only a running count makes the view enabled.
        return counting;
    }
}
