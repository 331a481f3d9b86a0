package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal entry for the eight queens puzzle: only what the cross-promotion list shows.
 */
public class EightQueensConfig extends GameConfig {

    /**
     * Sets activityName, category and sortIndex, where the other minimal entries set name,
     * categoryRes and sortOrder.
     */
    public EightQueensConfig() {

        activityName = "EightQueens";
        packageName = "com.nornelio.queens";

        titleRes = StringRes.queensTitle;
        category = Categories.queens;
        sortIndex = 25;

        descriptionRes = StringRes.queensDescription;

    }

}
