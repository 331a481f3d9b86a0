package com.nornelio.wordsbase;

import android.widget.ProgressBar;

import com.nornelio.wordsbase.view.ScoreView;

/**
 * The round clock of the timed games this build does not run: it starts from the progress bar's
 * maximum and falls by one a step while not paused.
 */
abstract class RoundClock {

    protected ProgressBar progressBar = null;
    private int timeLeft = 0;
    private boolean paused = false;

    /**
     * Starts the clock from the progress bar's maximum.
     */
    protected void startClock() {
        // progressBar must be set first, or this throws. A bar whose max is 60 gives 60 ticks
        // before the clock reaches 0.
        timeLeft = progressBar.getMax();
    }

    /**
     * One clock step: the time left falls by one while not paused, never below 0.
     */
    public void tick() {
        // Stops at 0, so ticks after time is up change nothing.
        if (!paused && timeLeft > 0) timeLeft--;
    }

    /**
     * The time left, not the time spent.
     */
    public int getProgress() {
        return timeLeft;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * A round clock whose score is kept in a ScoreView.
     */
    abstract static class Scored extends RoundClock {

        protected ScoreView scoreView = null;

        public long getScore() {
            // The score is read back from the ScoreView, so it is whatever the view reports.
            return scoreView.getValue();
        }

        public void setScore(int score) {
            scoreView.setTotal(score);
        }
    }
}
