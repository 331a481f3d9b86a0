/*
 * Checks that the Preferences singleton reads back what it writes. This includes a value written
 * straight to the default SharedPreferences that the settings screen uses, and a value read by a
 * fresh instance. setUp gives GameRegistry the application context first.
 */
package com.nornelio.wordsbase.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.nornelio.wordsbase.games.GameRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Before
    public void setUp() {
        GameRegistry.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void languageChosenIsReadBack() {
        Preferences.getInstance().setLanguageIndex(3);
        assertEquals(3, Preferences.getInstance().getLanguageIndex());
    }

    @Test
    public void nightModeIsReadBack() {
        Preferences.getInstance().setNightMode(true);
        assertTrue(Preferences.getInstance().isNightMode());
    }

    @Test
    public void feedbackDeclinedStopsThePrompt() {
        // The prompt flag must be true before anything sets it.
        assertTrue(Preferences.getInstance().shouldShowFeedback());
        Preferences.getInstance().setShouldShowFeedback(false);
        assertFalse(Preferences.getInstance().shouldShowFeedback());
    }

    @Test
    public void settingsScreenValueIsRead() {
        // commit writes synchronously, so the value is stored before it is read; the "timer" key
        // backs isShowTime.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("timer", false).commit();
        assertFalse(Preferences.getInstance().isShowTime());
    }

    @Test
    public void valuesSurviveANewInstance() {
        Preferences.getInstance().setInstallTime("1500000000000");
        // A new instance must find the value in storage, not in the singleton's memory.
        assertEquals("1500000000000", new Preferences().getInstallTime());
    }
}
