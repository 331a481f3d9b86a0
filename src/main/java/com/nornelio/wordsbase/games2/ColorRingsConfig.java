/*
 * Configures color rings by writing name, package, title, category, sort position and stats
 * resource into inherited GameConfig fields during construction, with gameKind kept as a static
 * class constant.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

public class ColorRingsConfig extends GameConfig {

    public static final int gameKind = AnimRes.colorRings;

    public ColorRingsConfig() {
        packageName = "com.nornelio.rings";
        name = "ColorRings";

        titleRes = StringRes.colorRingsTitle;
        categoryRes = Categories.rings;

        sortOrder = 40;

	    statsRes = StringRes.colorRingsStats;
    }

}
