/*
 * Loads game 26's region lists through LevelLoader, in flag mode and in map mode, and checks both
 * with assertSixRegionsOfFlags. It also loads a single pack by index, including one past the end.
 */
package com.nornelio.wordsbase.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.Refreshable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

    /**
     * The index of each name matches the region's id; names are read with language index 2.
     */
    private static final String[] REGIONS = {"WORLD", "Africa", "America", "Asia", "Europe", "Oceania"};
    /** A country of each region, spelt as the answer is; null where none is checked. */
    private static final String[] COUNTRIES = {null, null, "Saint Vincent and the Grenadines", null, null, "Solomon Islands"};

    private void assertSixRegionsOfFlags(ArrayList<Refreshable> regions) {
        assertEquals(6, regions.size());
        for (int i = 0; i < regions.size(); i++) {
            Refreshable region = regions.get(i);
            // Regions must come in id order from 0, so list position and id agree.
            assertEquals(i, region.getId());
            assertEquals(REGIONS[i], region.getName(2));
            HashSet<String> names = new HashSet<String>();
            HashSet<Integer> flags = new HashSet<Integer>();
            for (Board board : region.getBoards()) {
                // Every board's image resource must resolve to a drawable.
                assertNotNull(RuntimeEnvironment.getApplication().getDrawable(board.getImageRes()));
                flags.add(board.getImageRes());
                // Country names are collected with language index 1, the same spelling the
                // COUNTRIES entries use.
                names.add(board.getName(1, false));
            }
            // each country of a region has its own flag picture
            assertEquals(region.getBoards().size(), flags.size());
            // The quiz draws one answer and three different wrong names from a region.
            assertTrue(names.size() >= 4);
            // A null entry skips the country check for that region.
            assertTrue(COUNTRIES[i] == null || names.contains(COUNTRIES[i]));
        }
    }

    @Test
    public void flagModeLoadsSixRegionsOfFlags() {
        Context context = RuntimeEnvironment.getApplication();
        assertSixRegionsOfFlags(LevelLoader.load(context, 26, Difficulty.getEasy(2)));
    }

    @Test
    public void mapModeLoadsSixRegionsOfFlags() {
        Context context = RuntimeEnvironment.getApplication();
        // Map mode is expected to load the same six regions of flag pictures.
        assertSixRegionsOfFlags(LevelLoader.load(context, 26, Difficulty.getMedium(3)));
    }

    @Test
    public void onePackIsARegionOfTheModesList() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Asia", LevelLoader.load(context, 26, Difficulty.getEasy(1), 3).getName(2));
        // Indexes run from 0 to 5, so 6 is past the last region and gives null.
        assertEquals(null, LevelLoader.load(context, 26, Difficulty.getEasy(1), 6));
    }
}
