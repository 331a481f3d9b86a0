package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal entry for the animals jigsaw game: only what the cross-promotion list shows.
 */
public class JigsawPuzzleAnimalsConfig extends GameConfig {

    /**
     * Uses activityName, category and sortIndex like the other jigsaw and puzzle entries; every
     * other field keeps GameConfig's default.
     */
    public JigsawPuzzleAnimalsConfig() {

        activityName = "JigsawPuzzleAnimals";
        packageName = "com.nornelio.jigsaw.animals";

        titleRes = StringRes.jigsawAnimalsTitle;
        category = Categories.jigsawAnimals;
        sortIndex = 11;

        descriptionRes = StringRes.jigsawAnimalsDescription;

    }

}
