package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal config for the hangman game: only what the cross-promotion list shows.
 */
public class HangmanConfig extends GameConfig {

    /**
     * Only what the cross-promotion list shows is set; every other field keeps GameConfig's
     * default.
     */
    public HangmanConfig() {
        packageName = "com.nornelio.hangman";
        name = "Hangman";

        titleRes = StringRes.hangmanTitle;
        categoryRes = Categories.hangman;

        sortOrder = 3;

        statsRes = StringRes.hangmanDescription;
    }

}
