package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal config for the words game: only what the cross-promotion list shows.
 */
public class WordsConfig extends GameConfig {

    /**
     * Only the cross-promotion fields are set; the rest keep GameConfig's defaults.
     */
    public WordsConfig() {
        packageName = "com.nornelio.words";
        name = "Words";

        titleRes = StringRes.wordsTitle;
        categoryRes = Categories.words;

        sortOrder = 18;

        statsRes = StringRes.wordsDescription;
    }

}
