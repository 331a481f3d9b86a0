package com.nornelio.wordsbase;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GamePlayFragment's setups of the other games, which no job of this build reaches: with no packs
 * loaded (LevelLoader has none for them) each one fails, so the screen shows nothing, instead of
 * throwing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSetupsTest {

    @Test
    public void setupsFailWithNoPacks() {
        GamePlayFragment fragment = new GamePlayFragment();
        // Each setup gets null for both arguments and must return false, not throw; an exception
        // here fails the case before its assertion.
        assertFalse(fragment.setupTicTacToe(null, null));
        assertFalse(fragment.setupCrosswords(null, null));
        assertFalse(fragment.setupHangman(null, null));
        assertFalse(fragment.setupJigsaw(null, null));
    }
}
