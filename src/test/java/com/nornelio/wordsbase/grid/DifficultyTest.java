/*
 * Checks Difficulty's integer codes for the three language indexes: the easy and medium codes
 * select flag mode and map mode, and hard, English and mixed levels are recognised.
 */
package com.nornelio.wordsbase.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DifficultyTest {

    @Test
    public void easyCardPlaysFlagsAndMediumCardPlaysMapsInEveryLanguage() {
        for (int language = 1; language <= 3; language++) {
            assertTrue(Difficulty.isFlagMode(Difficulty.getEasy(language)));
            assertFalse(Difficulty.isMapMode(Difficulty.getEasy(language)));
            assertTrue(Difficulty.isMapMode(Difficulty.getMedium(language)));
            assertFalse(Difficulty.isFlagMode(Difficulty.getMedium(language)));
        }
    }

    @Test
    public void levelIsTheLastDigitWhateverTheLanguage() {
        // 3, 13 and 23 are all hard. getHard(2) gives 13, so the language sits above the units
        // digit and the level is read from the units.
        assertTrue(Difficulty.isHard(3) && Difficulty.isHard(13) && Difficulty.isHard(23));
        assertEquals(13, Difficulty.getHard(2));
        assertTrue(Difficulty.isEnglishLevel(Difficulty.getEnglish(3)));
        assertTrue(Difficulty.isMixedLevel(Difficulty.getNone(1)));
    }

    @Test
    public void scoresAreReadUnderTheCategoryTheyAreSavedUnder() {
        // For game 26, the difficulty key under which scores are read equals that language's
        // default difficulty.
        assertEquals(Difficulty.getDefault(2), Difficulty.getDifficultyKey(26, 2));
    }
}
