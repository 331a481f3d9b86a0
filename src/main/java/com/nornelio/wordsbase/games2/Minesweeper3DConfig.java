/*
 * Sets only the activity name, package name, title, category, sort index and description on a
 * GameConfig. Every other field keeps the value the GameConfig constructor gives it.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

public class Minesweeper3DConfig extends GameConfig {
    
    /**
     * Static final id, set at class initialization and readable without an instance.
     */
    final public static int ANIM_RES = AnimRes.minesweeper3d;

    public Minesweeper3DConfig() {

        activityName = "Minesweeper3D";
        packageName = "com.wiirecords.minesweeper3d";

        titleRes = StringRes.minesweeper3dTitle;
        category = Categories.minesweeper;
        sortIndex = 20;

        descriptionRes = StringRes.minesweeper3dDescription;

    }

}
