/*
 * Gives the tanks game only its identity, title, category, sort position and section, and every
 * other GameConfig field keeps the value the base constructor leaves.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.GameIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

public class TanksConfig extends GameConfig {

    public static final int gameId = GameIds.tanks;
    
    public TanksConfig() {
        packageName = "com.nornelio.tanks";
        internalName = "TANKS";
        titleTextId = StringRes.tanksTitle;
        category = Categories.tanks;
        sortOrder = 39;
        sectionRes = StringRes.tanksSection;
    }
}
