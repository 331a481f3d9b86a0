package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nornelio.wordsbase.dialogs.HouseAdDialog;
import com.nornelio.wordsbase.dialogs.LanguageDialog;
import com.nornelio.wordsbase.dialogs.MenuDialog;
import com.nornelio.wordsbase.games.GameConfig;
import com.nornelio.wordsbase.games.GameRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * The ad views and the dialogs that no job of this build opens with these values: the house ad,
 * the game menu, a confirmation, and the banner area with the second ad network on.
 */
public class AdsDialogsTest extends AppTest {

    private View shown(String tag) {
        // Throws when no dialog is shown under that tag.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void dialogsRecreatedAfterAnotherIsMadeKeepTheirOwnContent() {
        start();
        FragmentManager fm = activity.getSupportFragmentManager();
        HouseAdDialog.newInstance(3).show(fm, "ad");
        LanguageDialog.newInstance(null, null, 2, StringRes.flagsResetConfirm).show(fm, "confirm");
        MenuDialog.newInstance(null, null, 2, true, 0, true, true, true, true).show(fm, "menu");
        idle();
        // These are made but never shown. Each recreated dialog must still come back from its own
        // arguments, not from the values of the last one made.
        HouseAdDialog.newInstance(5);
        LanguageDialog.newInstance(null, null, 2, StringRes.rateMessage);
        MenuDialog.newInstance(null, null, 2, false, 0, true, true, true, true);
        controller.recreate();
        // The old activity is gone after recreate(), so the field must point at the new one.
        activity = controller.get();
        idle();

        // Upper-casing with a fixed English locale keeps the expected text the same on any device
        // locale.
        assertEquals(activity.getString(StringRes.hangmanTitle).toUpperCase(Locale.ENGLISH),
                ((TextView) shown("ad").findViewById(ViewIds.houseAdTitle)).getText().toString());
        assertEquals(activity.getString(StringRes.flagsResetConfirm),
                ((TextView) shown("confirm").findViewById(ViewIds.languageMessageView)).getText().toString());
        // The shown menu was made with true for the fifth argument; the later one made with false
        // must not change it.
        assertEquals(View.VISIBLE, shown("menu").findViewById(ViewIds.secondRowLayout).getVisibility());

        // No store app opens the ad's link: nothing opens and the dialog closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(shown("ad").findViewById(ViewIds.downloadButton));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ad"));
    }

    @Test
    public void withTheSecondNetworkOnTheHouseAdButtonStaysInTheBannerArea() throws Exception {
        // Reaches GameRegistry's private field by its name "game", so renaming the field breaks
        // this test.
        Field game = GameRegistry.class.getDeclaredField("game");
        game.setAccessible(true);
        GameConfig config = (GameConfig) game.get(GameRegistry.getInstance());
        config.ironSourceEnabled = true;
        try {
            start();
            // The main menu set the banner area up; the mode choice sets it up again.
            tap(ViewIds.playCard);
            assertSame(view(ViewIds.adLayout), view(ViewIds.adButton).getParent());
            // The banner area is expected to hold exactly three children after being set up a
            // second time.
            assertEquals(3, ((ViewGroup) view(ViewIds.adLayout)).getChildCount());
        } finally {
            // Reset in finally because the GameRegistry singleton outlives this test.
            config.ironSourceEnabled = false;
        }
    }
}
