/*
 * Checks that the resource holder constants resolve through the application context. A format
 * string is filled with a round and a total, the two answer colours must differ, and two themes
 * must define the action bar size. One of those themes must also bind its primary colour attribute
 * to the primary colour resource.
 */
package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.nornelio.flags.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reads a string, a colour and the themes through the resource holders.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roundProgressTakesRoundAndTotal() {
        // The two format arguments go in order, round then total, so 3 and 10 must give "Round 3
        // of 10".
        assertEquals("Round 3 of 10", String.format(context.getText(StringRes.roundProgress).toString(), 3, 10));
    }

    @Test
    public void correctAndWrongAnswersDiffer() {
        assertNotEquals(context.getResources().getColor(ColorRes.correctAnswer), context.getResources().getColor(ColorRes.wrongAnswer));
    }

    @Test
    public void appThemeHasActionBarAndPrimaryColour() {
        Resources.Theme theme = context.getResources().newTheme();
        // Passing true as force lets the style overwrite whatever the fresh theme already holds.
        theme.applyStyle(R.style.AppTheme, true);
        TypedValue value = new TypedValue();
        assertTrue(theme.resolveAttribute(LayoutMetrics.actionBarSize, value, true));
        // With resolveRefs true, references are followed to the end, so value.data holds the final
        // colour int compared below.
        assertTrue(theme.resolveAttribute(R.attr.colorPrimary, value, true));
        assertEquals(context.getResources().getColor(ColorRes.primary), value.data);
    }

    @Test
    public void settingsThemeResolvesActionBarSize() {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(ThemeRes.dayTheme, true);
        assertTrue(theme.resolveAttribute(LayoutMetrics.actionBarSize, new TypedValue(), true));
    }
}
