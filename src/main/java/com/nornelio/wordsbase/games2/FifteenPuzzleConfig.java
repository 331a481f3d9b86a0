package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal entry for the fifteen puzzle: only what the cross-promotion list shows.
 */
public class FifteenPuzzleConfig extends GameConfig {

    /**
     * Uses activityName, category and sortIndex like EightQueensConfig; everything else keeps
     * GameConfig's default.
     */
    public FifteenPuzzleConfig() {

        activityName = "FifteenPuzzle";
        packageName = "com.nornelio.fifteen";

        titleRes = StringRes.fifteenTitle;
        category = Categories.fifteen;
        sortIndex = 9;

        descriptionRes = StringRes.fifteenDescription;

    }

}
