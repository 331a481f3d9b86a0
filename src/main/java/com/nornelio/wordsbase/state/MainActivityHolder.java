package com.nornelio.wordsbase.state;

/**
 * The hangman game's state kept across its views: which word of the list comes next. reset()
 * starts the list over, as LevelFragment does before it loads a hangman game.
 */
public class MainActivityHolder {

    /**
     * Static, so it survives views being recreated; only reset() brings it back to 0.
     */
    private static int wordIndex = 0;

    public static void reset() {
        wordIndex = 0;
    }

    public static int nextWordIndex() {
        // Returns the index, then advances it, so the first call after reset() gives 0.
        return wordIndex++;
    }
}
