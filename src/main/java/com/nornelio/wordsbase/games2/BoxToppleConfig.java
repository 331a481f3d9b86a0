/*
 * Holds the box topple settings: its constructor fills the name, package, title, category, sort
 * position and stats fields inherited from GameConfig, while gameKind stays a static constant
 * readable without an instance.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

public class BoxToppleConfig extends GameConfig {

    public static final int gameKind = AnimRes.boxTopple;

    public BoxToppleConfig() {
        packageName = "com.nornelio.boxtopple";
        name = "BoxTopple";

        titleRes = StringRes.boxToppleTitle;
        categoryRes = Categories.boxTopple;

        sortOrder = 19;

        statsRes = StringRes.boxToppleStats;
    }

}
