/*
 * Holds the block blast game's settings: the constructor writes name, package, title, category,
 * sort position and stats resource into inherited GameConfig fields, and gameKind is a class-level
 * constant.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

public class BlockBlastConfig extends GameConfig {

    public static final int gameKind = AnimRes.blockBlast;

    public BlockBlastConfig() {
        packageName = "com.nornelio.blast";
        name = "BlockBlast";

        titleRes = StringRes.blockBlastTitle;
        categoryRes = Categories.blast;

        sortOrder = 41;

	    statsRes = StringRes.blockBlastStats;
    }

}
