package com.nornelio.wordsbase.ads;

import android.widget.ProgressBar;

/**
 * Keeps the progress bar of the screen that is loading, the board list being the one that sets it.
 */
public class LoadingIndicator {

    private volatile static LoadingIndicator instance = new LoadingIndicator();

    /**
     * Null until a screen sets one; the last bar given stays referenced until another replaces it.
     */
    private ProgressBar progressBar = null;

    private LoadingIndicator() {
    }

    public static LoadingIndicator getInstance() {
        return instance;
    }

    public void setProgressBar(ProgressBar bar) {
        progressBar = bar;
    }
}
