package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal config for the icons quiz: only what the cross-promotion list shows.
 */
public class IconsQuizConfig extends GameConfig {

    /**
     * Only the cross-promotion fields are set here; all others keep GameConfig's defaults.
     */
    public IconsQuizConfig() {
        packageName = "com.nornelio.icons";
        name = "IconsQuiz";

        titleRes = StringRes.iconsTitle;
        categoryRes = Categories.icons;

        sortOrder = 16;

        statsRes = StringRes.iconsDescription;
    }

}
