package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal config for the dictionary game: only what the cross-promotion list shows.
 */
public class DictionaryGameConfig extends GameConfig {

    /**
     * Only these fields are set; every other setting keeps GameConfig's default.
     */
    public DictionaryGameConfig() {
        packageName = "com.nornelio.dictionary";
        name = "DictionaryGame";

        titleRes = StringRes.dictionaryTitle;
        categoryRes = Categories.dictionary;

        sortOrder = 5;

        statsRes = StringRes.dictionaryDescription;
    }

}
