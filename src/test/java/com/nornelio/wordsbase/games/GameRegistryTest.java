/*
 * Checks GameRegistry's static game factory and what its singleton reports for this build: the
 * game id, package name, best score label and extra resources. It runs as plain JUnit, without
 * Robolectric.
 */
package com.nornelio.wordsbase.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.AppConfig;

import org.junit.Test;

public class GameRegistryTest {

    @Test
    public void createGameHasAConfigForEachNamedNumberCarryingThatNumber() {
        // The range -1 to 42 covers numbers on both sides of those with names. A config must exist
        // exactly when GameNames gives a non-empty name.
        for (int num = -1; num <= 42; num++) {
            GameConfig game = GameRegistry.createGame(num);
            assertEquals("game " + num, GameNames.gameName(num).isEmpty(), game == null);
            if (game != null) {
                // A config carries its number in sortOrder when that is nonzero, and otherwise in
                // sortIndex.
                assertEquals("game " + num, num, game.sortOrder != 0 ? game.sortOrder : game.sortIndex);
            }
        }
    }

    @Test
    public void theRegistryRunsGame26UnderTheFlagsPackage() {
        GameRegistry registry = GameRegistry.getInstance();
        assertEquals(26, registry.getGameId());
        assertEquals("FlagsQuiz", GameNames.gameName(registry.getGameId()));
        assertEquals("com.nornelio.flags", registry.getPackageName());
    }

    @Test
    public void supportsOptionIsFalseWhenTheGameListsNoOptions() {
        assertFalse(GameRegistry.getInstance().supportsOption(0));
    }

    @Test
    public void reducedVersionShowsTheSharedBestScoreAndNoExtraResources() {
        GameRegistry registry = GameRegistry.getInstance();
        // The expected label and resources depend on whether this build is the reduced version.
        if (AppConfig.isReducedVersion()) {
            assertEquals(StringRes.best_score, registry.getBestScoreLabel());
            assertEquals(0, registry.getExtraResources().length);
        } else {
            assertEquals(GameRegistry.createGame(26).bestScoreLabel, registry.getBestScoreLabel());
            assertNull(registry.getExtraResources());
        }
    }

    @Test
    public void promoListReadsTitleIconAndLineUnderEachNamingScheme() {
        GameConfig crosswords = GameRegistry.createGame(1);
        GameConfig kakuro = GameRegistry.createGame(34);
        GameConfig sudoku = GameRegistry.createGame(17);
        assertEquals(StringRes.crosswordsStats, crosswords.getDescriptionResId());
        assertEquals(StringRes.kakuroDescription, kakuro.getDescriptionResId());
        // Each of these three games names its description resource a different way.
        assertEquals(StringRes.sudokuSection, sudoku.getDescriptionResId());
        assertEquals(StringRes.sudokuTitle, sudoku.getTitleResId());
        assertEquals(sudoku.category, sudoku.getIconResId());
    }
}
