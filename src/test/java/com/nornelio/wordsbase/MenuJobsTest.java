/*
 * Drives the flags quiz's menus through the activity the base test class starts, checking language
 * choice, drawer rows, toolbar icons, the shop and the promo screens by what they show and which
 * intents they start. Drawer checks go through tapDrawer, which opens the drawer from the home
 * button, clicks the row whose title drawerTitles finds and returns the next started activity, so
 * each tap uses up one recorded intent. installStore is called before start() in the case that
 * needs the store rows; without it the drawer holds just three rows, as
 * storeEntriesShowOnlyWithAStore checks.
 */
package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.prefs.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

/**
 * The menus of the flags quiz: language choice, the drawer, the toolbar icons, the shop and the
 * promo list, each reached from the main menu.
 */
public class MenuJobsTest extends AppTest {

    /** Sets the device up as one with a store app that opens market:// links. */
    private void installStore() throws Exception {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** The drawer's row titles, in order. */
    private List<String> drawerTitles() {
        ListView list = (ListView) view(ViewIds.drawerList);
        String[] titles = new String[list.getCount()];
        for (int i = 0; i < titles.length; i++) {
            // Each row's item is a MenuItem2 whose title is a string resource id, so it is
            // resolved through the activity and the list compares as text in the app's current
            // locale.
            titles[i] = activity.getString(((MenuItem2) list.getItemAtPosition(i)).getTitle());
        }
        return Arrays.asList(titles);
    }

    /** Opens the drawer from the home button and taps the row with this title. */
    private Intent tapDrawer(String title) {
        // Selecting android.R.id.home through onOptionsItemSelected opens the drawer as the home
        // button would, before its list is read.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        ListView list = (ListView) view(ViewIds.drawerList);
        int row = drawerTitles().indexOf(title);
        // indexOf gives -1 for a title the drawer lacks, so the case fails with that title named
        // instead of clicking some other row.
        if (row < 0) fail("no drawer row " + title);
        // performItemClick needs a row view, so the adapter builds one for that position; the row
        // index is also passed as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only its own, and
        // null means the row started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void languageChosenIsStoredAndFollowed() {
        start();
        // The item is taken from the toolbar's own menu, so the one the player would tap is what
        // onOptionsItemSelected receives.
        activity.onOptionsItemSelected(ActivityViews.getInstance().getToolbar().getMenu().findItem(ViewIds.languageMenuItem));
        idle();
        assertTrue(screen() instanceof SelectLanguageFragment);
        assertEquals("Languages", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Portugu\u00eas", "English", "Espa\u00f1ol"), texts(view(ViewIds.recyclerView)));
        tapRow(ViewIds.recyclerView, 0);

        // Row 0, Português, stores index 1, so the stored index is one past the row.
        assertEquals(1, Preferences.getInstance().getLanguageIndex());
        assertTrue(screen() instanceof MainMenuFragment);
        assertTrue(texts(view(ViewIds.playCard)).contains("PORTUGU\u00caS"));
        tap(ViewIds.playCard);
        tap(ViewIds.easyCard);
        // After the choice both the play card and the region list show Portuguese texts, such as
        // MUNDO.
        assertTrue(texts(view(ViewIds.recyclerView)).contains("MUNDO"));

        // Two back presses leave the region and mode screens for the main menu, where the more
        // card reopens the language list.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        tap(ViewIds.moreCard);
        assertTrue(screen() instanceof SelectLanguageFragment);
        tapRow(ViewIds.recyclerView, 2);
        // Row 2, Español, gives language 3, the same one-past-the-row numbering as row 0 giving 1.
        assertEquals(3, activity.getLanguage());
    }

    /** On a Portuguese device; the app's own texts are English only, the system's are not. */
    @Test
    @Config(qualifiers = "pt")
    public void drawerItemsDoTheirJobs() throws Exception {
        // The store is installed before start(); rows such as Rate this game, Share and Remove ads
        // are present only with one.
        installStore();
        start();

        Intent rate = tapDrawer("Rate this game");
        assertEquals("market://details?id=com.nornelio.flags", rate.getDataString());
        // Rating opens the app's own market page and also turns the feedback prompt off.
        assertFalse(Preferences.getInstance().shouldShowFeedback());

        Intent share = tapDrawer("Share");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.nornelio.flags"));

        Intent like = tapDrawer("Like us");
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertTrue(like.getDataString().startsWith("https://"));

        assertEquals(Settings.class.getName(), tapDrawer("Settings").getComponent().getClassName());

        // Remove ads starts no activity here and unlocks nothing, so its row stays in the drawer.
        assertNull(tapDrawer("Remove ads"));
        assertFalse(ItemManager.getInstance().hasAnyUnlock());
        assertTrue(drawerTitles().contains("Remove ads"));

        assertTrue(tapDrawer("Sudoku").getDataString().startsWith("market://details?id=com.example.sudoku"));
        assertEquals("Cancelar", activity.getString(android.R.string.cancel));

        for (String playGames : new String[] {"Sign in", "Achievements", "Leaderboards"}) {
            tapDrawer(playGames);
            // Each of these rows starts an activity for a result with request code 10000, and
            // getNextStartedActivityForResult removes it, so each pass checks only its own.
            assertEquals(10000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void storeEntriesShowOnlyWithAStore() {
        start();
        // Without installStore the drawer keeps only these three rows, in this order.
        assertEquals(Arrays.asList("Flags Quiz", "Like us", "Settings"), drawerTitles());
    }

    @Test
    public void shopIconOnlyForInstallsSinceShoppingBegan() {
        GameRegistry.getInstance().setContext(RuntimeEnvironment.getApplication());
        // The install time is set before start(), and with it the settings image is hidden while
        // the menu image still shows.
        Preferences.getInstance().setInstallTime("1400000000000");
        start();
        assertFalse(view(ViewIds.settingsImage).isShown());
        assertTrue(view(ViewIds.menuImage).isShown());
    }

    @Test
    public void shopListsProductsAndAPurchaseEndsUnpaid() {
        start();
        tap(ViewIds.settingsImage);
        // Five shop rows; the product ids appear as row texts, and the failure message prints
        // everything shown.
        assertEquals(5, ((RecyclerView) view(ViewIds.recyclerView)).getAdapter().getItemCount());
        List<String> shown = texts(view(ViewIds.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("flags_hints1", "flags_hints4", "flags_ads")));
        // Tapping the first product keeps the shop open and leaves nothing owned or unlocked.
        tapRow(ViewIds.recyclerView, 0);
        assertTrue(screen() instanceof ShoppingFragment);
        assertFalse(ItemManager.getInstance().hasAnyUnlock());
        assertEquals(0, ItemManager.getInstance().getOwnedCount());
    }

    @Test
    public void promoListRowsOpenTheStore() {
        start();
        tap(ViewIds.menuImage);
        assertEquals("More games", activity.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) view(ViewIds.recyclerView);
        // Row 0 is Sudoku and row 9 is Color Rings, whose title is the third text of its row.
        assertEquals(33, list.getAdapter().getItemCount());
        View sudoku = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("Get", "Fill the grid with the numbers 1 to 9.", "Sudoku"), texts(sudoku));
        ImageView icon = sudoku.findViewById(ViewIds.itemImage);
        // getCreatedFromResId ties the icon to the sudoku drawable resource without comparing
        // pixels.
        assertEquals(Categories.sudoku, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Color Rings", texts(list.findViewHolderForAdapterPosition(9).itemView).get(2));
        tapRow(ViewIds.recyclerView, 0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertTrue(market.getDataString().startsWith("market://details?id=com.example.sudoku"));
    }

    /** The promo screen as the difficulty screen's buy card opens it: its cards, not the full list. */
    @Test
    public void promoCardsOpenTheirList() {
        start();
        // The fragment is put into the container directly, with a language argument of 2, instead
        // of being reached by navigation.
        Bundle args = new Bundle();
        args.putInt("language", 2);
        PromoFragment promo = new PromoFragment();
        promo.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fragmentContainer, promo, "fragment").addToBackStack(null).commit();
        idle();
        // Tapping the offer card hides it and shows the list in its place.
        tap(ViewIds.offerCard);
        assertFalse(view(ViewIds.offerCard).isShown());
        assertTrue(view(ViewIds.recyclerView).isShown());
    }
}
