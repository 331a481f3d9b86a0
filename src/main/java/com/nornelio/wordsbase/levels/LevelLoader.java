package com.nornelio.wordsbase.levels;

import android.content.Context;

import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.Refreshable;
import com.nornelio.wordsbase.regions.RegionListLoader;
import com.nornelio.wordsbase.regions.RegionListLoaderB;

import java.util.ArrayList;

/**
 * Loads the packs of a game at a difficulty. This build holds the flags quiz's (game 26) regions:
 * the flags in flag mode, the maps in map mode, both in the order World, Africa, America, Asia,
 * Europe, Oceania. Any other game or difficulty has no packs (null).
 */
public class LevelLoader {

    public static ArrayList<Refreshable> load(Context context, int type, int difficulty) {
        // Both checks read the same difficulty, and flag mode is tested first, so a difficulty
        // that is both gets the flags.
        if (type == 26 && Difficulty.isFlagMode(difficulty)) {
            return RegionListLoader.getRegions(context);
        }
        if (type == 26 && Difficulty.isMapMode(difficulty)) {
            return RegionListLoaderB.getRegions(context);
        }
        // Null rather than an empty list, so callers must check for it.
        return null;
    }

    /**
     * One pack of load(context, type, difficulty); null when there is no such pack.
     */
    public static Refreshable load(Context context, int type, int difficulty, int pack) {
        // The whole list is loaded again on every call.
        ArrayList<Refreshable> packs = load(context, type, difficulty);
        // An index out of range gives null instead of throwing.
        if (packs == null || pack < 0 || pack >= packs.size()) {
            return null;
        }
        return packs.get(pack);
    }
}
