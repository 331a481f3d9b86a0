package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Minimal config for the world explorer game: only what the cross-promotion list shows.
 */
public class WorldExplorerConfig extends GameConfig {

    /**
     * Sets only the fields the cross-promotion list reads.
     */
    public WorldExplorerConfig() {
        packageName = "com.nornelio.worldexplorer";
        name = "WorldExplorer";

        titleRes = StringRes.worldExplorerTitle;
        categoryRes = Categories.worldExplorer;

        sortOrder = 22;

        // The stats line shows the game's description.
        statsRes = StringRes.worldExplorerDescription;
    }

}
