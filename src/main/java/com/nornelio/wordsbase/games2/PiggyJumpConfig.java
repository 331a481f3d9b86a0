/*
 * Sets only the activity name, package name, title, category, sort index and description on a
 * GameConfig. All other fields keep the values the parent constructor left.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

public class PiggyJumpConfig extends GameConfig {
    
    /**
     * Static final id, fixed at class initialization and readable without creating a
     * PiggyJumpConfig.
     */
    final public static int ANIM_RES = AnimRes.piggyJump;

    public PiggyJumpConfig() {

        activityName = "PiggyJump";
        packageName = "com.nornelio.piggyjump";

        titleRes = StringRes.piggyJumpTitle;
        category = Categories.piggyJump;
        sortIndex = 21;

        descriptionRes = StringRes.piggyJumpDescription;

    }

}
