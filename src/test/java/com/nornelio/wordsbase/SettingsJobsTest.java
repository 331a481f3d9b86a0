/*
 * Drives the main activity and the Settings screen from end to end under Robolectric, using the
 * inherited start, tap, view, idle and wait helpers and the shared controller and activity fields.
 * openSettings reaches Settings the way a user does, through the drawer, and keeps the built
 * controller in settingsController. click taps a preference row by its key and then drains the
 * main looper, so the row's handler has run before any assertion. installStore makes market links
 * resolvable; tests that need a store call it first. The @After method clears ad-removal ownership
 * and runs restore again, so purchase state does not carry into the next test.
 */
package com.nornelio.wordsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.Preference;
import android.text.Html;
import android.util.TypedValue;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.nornelio.wordsbase.ads.BackupRestorer;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.ads.NotificationConfig;
import com.nornelio.wordsbase.billing.store.BillingService;
import com.nornelio.wordsbase.common.GameBackup;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.dialogs.EnjoyFeedbackDialog;
import com.nornelio.wordsbase.dialogs.RateDialog;
import com.nornelio.wordsbase.prefs.Preferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings (night mode, restore, reset, version, licence, privacy, consent), the enjoy/rate
 * prompt, the update check and silent sign-in at resume, a launch from a notification and the
 * backup agent's files.
 */
public class SettingsJobsTest extends AppTest {

    /**
     * Set only by openSettings; it stays null in tests that never open Settings.
     */
    private ActivityController<Settings> settingsController;

    @After
    public void forgetOwned() {
        BillingService.setOwned("flags_ads", false);
        // Clearing ownership alone does not change ItemManager. The restore test below shows
        // restore copying ownership into ItemManager, so restore is run again with ownership
        // cleared.
        BackupRestorer.getInstance().restore(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void nightModeIsStoredRecreatesTheScreenAndIsReadByTheApp() {
        click(openSettings(), "night_mode");
        Settings settings = settingsController.get();
        // The expected colour is read from the resources rather than written as a number, so the
        // test follows any change to the colour resource.
        int night = settings.getResources().getColor(ColorRes.backgroundNight);
        TypedValue background = new TypedValue();
        settings.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertTrue(Preferences.getInstance().isNightMode());
        assertEquals(night, background.data);
        // Pausing and resuming the main activity makes it read the night preference again. Its
        // list container should then carry the night background.
        controller.pause().resume();
        idle();
        assertEquals(night, ((ColorDrawable) screen().getView().findViewById(ViewIds.listContainer).getBackground()).getColor());
    }

    @Test
    public void restoreReadsWhatTheStoreSaysIsOwnedAndARestoredAdRemovalStopsTheAds() {
        installStore();
        // The same flow runs twice, first with nothing owned and then with ad removal owned. Every
        // assertion is therefore written as owned or its opposite.
        for (boolean owned : new boolean[] {false, true}) {
            Settings settings = openSettings();
            BillingService.setOwned("flags_ads", owned);
            click(settings, "restore");
            assertEquals(owned, ItemManager.getInstance().isAdsRemoved());
            // Settings is taken through its lifecycle to destroy before the main activity is used
            // again, so the two screens do not overlap.
            settingsController.pause().stop().destroy();

            // Clearing the log means only banner attempts made after this point are counted.
            ShadowLog.clear();
            tap(ViewIds.playCard);
            wait(1000);
            boolean bannerRequested = false;
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("WordsBase")) {
                // An onBannerAdFailedToLoad line under the WordsBase tag is taken as the sign that
                // a banner was requested.
                bannerRequested |= log.msg.startsWith("onBannerAdFailedToLoad");
            }
            assertEquals(!owned, bannerRequested);

            tap(ViewIds.settingsImage);
            // The shop list shows flags_ads only while it is not owned.
            assertEquals(!owned, texts(view(ViewIds.recyclerView)).contains("flags_ads"));

            activity.onBackPressed();
            activity.onBackPressed();
            idle();
            // The home item opens the drawer, whose titles are then read.
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            idle();
            List<String> drawer = drawerTitles();
            // When owned, the drawer shows the premium entry; when not owned, it shows the buy
            // entry instead.
            assertEquals(owned, drawer.contains(activity.getString(StringRes.menuPremium)));
            assertEquals(!owned, drawer.contains(activity.getString(StringRes.flagsBuyTitle)));
        }
    }

    @Test
    public void offlineRestoreAndPrivacySayNoConnectionOnlinePrivacyOpensTheBrowser() {
        Settings settings = openSettings();
        click(settings, "privacy");
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http", browser.getData().getScheme());
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (String key : new String[] {"privacy", "restore"}) {
            // The toast record is reset before each tap, so the latest toast belongs to the key
            // just tapped.
            ShadowToast.reset();
            click(settings, key);
            assertEquals(settings.getString(StringRes.noConnection), ShadowToast.getTextOfLatestToast());
        }
        // The browser intent from the online tap was already taken off the queue above. A null
        // here therefore proves neither offline tap started anything.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void resetAsksThenDeletesTheResults() {
        Settings settings = openSettings();
        // This saved result is what getScore counts below: 0 after the reset proves the row is
        // gone.
        GameData.saveResult(settings, 1, 0, 0, 1000L, 0, 100, "");
        click(settings, "reset");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(StringRes.resetConfirm), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive button run, including its toast, before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(0, GameData.getScore(settings, 1, 0));
        assertEquals(settings.getString(StringRes.resetDone), ShadowToast.getTextOfLatestToast());
        // Closes the database GameData holds, so the next test opens it afresh.
        GameData.close();
    }

    @Test
    public void versionLicenceAndNoConsentWhereNoneIsRequired() {
        Settings settings = openSettings();
        assertEquals("FQ-2.2.7", settings.getPreferenceScreen().findPreference("version").getSummary());
        assertNull(settings.getPreferenceScreen().findPreference("consent"));
        click(settings, "license");
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.licenseText);
        // The dialog text is compared with the HTML string converted the same way, so markup does
        // not affect the match.
        assertEquals(Html.fromHtml(settings.getString(StringRes.licenseText)).toString(), text.getText().toString());
    }

    @Test
    public void enjoyThenRateOpensTheStoreAndThePromptComesNoMore() {
        installStore();
        start();
        // With a store present, start shows the enjoy prompt. Its positive button replaces it,
        // under the same tag, with RateDialog.
        tap(prompt().getView().findViewById(ViewIds.positiveButton));
        assertTrue(prompt() instanceof RateDialog);
        tap(prompt().getView().findViewById(ViewIds.positiveButton));
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertFalse(Preferences.getInstance().shouldShowFeedback());
        tap(ViewIds.playCard);
        // After rating, going on to play brings no further prompt.
        assertNull(prompt());
    }

    @Test
    public void withoutAStoreOrDeclinedThePromptComesNoMore() {
        // Without a store, no prompt appears and the feedback flag is cleared anyway.
        start();
        assertNull(prompt());
        assertFalse(Preferences.getInstance().shouldShowFeedback());
        Preferences.getInstance().setShouldShowFeedback(true);
        installStore();
        start();
        assertTrue(prompt() instanceof EnjoyFeedbackDialog);
        tap(prompt().getView().findViewById(ViewIds.negativeButton));
        assertNull(prompt());
        assertFalse(Preferences.getInstance().shouldShowFeedback());

        // The store is gone by the time the rate button is tapped: nothing opens, the app runs on.
        Preferences.getInstance().setShouldShowFeedback(true);
        start();
        tap(prompt().getView().findViewById(ViewIds.positiveButton));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nornelio.flags")), "com.android.vending");
        // With the store's resolve info removed and checkActivities on, Robolectric throws on the
        // market intent. The assertions below show the app swallows that, closes the prompt and
        // clears the flag.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(prompt().getView().findViewById(ViewIds.positiveButton));
        assertNull(prompt());
        assertFalse(Preferences.getInstance().shouldShowFeedback());
    }

    @Test
    public void noUpdateAndSignInFailsSoTheMenuIsSignedOut() {
        installStore();
        start();
        // Nothing was started at resume, so the update check opened no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isConnected());
        List<String> drawer = drawerTitles();
        assertTrue(drawer.contains(activity.getString(StringRes.menuSignIn)));
        assertFalse(drawer.contains(activity.getString(StringRes.signOut)));
        DrawerLayout layout = (DrawerLayout) view(ViewIds.drawerLayout);
        assertFalse(layout.isDrawerVisible(view(ViewIds.drawerList)));
        // draws the screen for 2500 ms; the drawer is not visible before this and must be visible
        // after.
        run(2500);
        assertTrue(layout.isDrawerVisible(view(ViewIds.drawerList)));
    }

    @Test
    public void aLaunchFromANotificationOpensTheMainMenu() {
        // The extra's key is NotificationConfig.channelId with the value true, as a notification
        // launch would carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra(NotificationConfig.channelId, true);
        controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        activity = controller.get();
        idle();
        assertTrue(screen() instanceof MainMenuFragment);
        // the shop is on, so the waiting hints are announced
        assertEquals(String.format(activity.getString(StringRes.notificationText), ItemManager.getInstance().getPendingItemCount()),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackupAgentsFilesAreTheOnesTheAppWrites() throws Exception {
        GameData.close(); // as after a restart: the database opens in this app's data folder
        start();
        tap(ViewIds.playCard);
        tap(ViewIds.easyCard);
        GameBackup agent = Robolectric.setupBackupAgent(GameBackup.class);
        // The path climbs out of the files folder into the sibling databases folder of the same
        // app data folder.
        File database = new File(agent.getFilesDir(), "../databases/database.db");
        // The database is not always on disk straight away, so this polls up to 50 times at 100
        // ms, about 5 seconds, before asserting.
        for (int i = 0; i < 50 && !database.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(database.exists());
        // The preferences file is named after getPreferencesName, so the check follows whatever
        // name Preferences uses.
        assertTrue(new File(agent.getDataDir(), "shared_prefs/" + Preferences.getInstance().getPreferencesName() + ".xml").exists());
    }

    /** Main menu -> drawer -> Settings: the screen the drawer item starts. */
    private Settings openSettings() {
        start();
        ListView drawer = (ListView) view(ViewIds.drawerList);
        for (int i = 0; i < drawer.getCount(); i++) {
            // Every item of SETTINGS type is clicked; the loop does not stop at the first match.
            if (((MenuItem2) drawer.getItemAtPosition(i)).getType() == MenuItem2.MenuItemType.SETTINGS) {
                drawer.performItemClick(null, i, i);
            }
        }
        // Robolectric only records the started intent, so the test builds Settings itself from
        // that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        settingsController = Robolectric.buildActivity(Settings.class, intent).setup();
        return settingsController.get();
    }

    /** Taps the settings row with the given key. */
    private void click(Settings settings, String key) {
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // The instanceof check skips any adapter item that is not a Preference before its key
            // is read.
            if (rows.getItem(i) instanceof Preference && key.equals(((Preference) rows.getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        // Drains the main looper so work the row posted has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass with the screen drawn, so that animations such as the drawer's run. */
    private void run(int ms) {
        // The bitmap is only a drawing target. Drawing after each 100 ms step lets animations
        // advance. ms is stepped up in 100s, so 2500 gives 25 steps and 250 gives 3.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 100) {
            wait(100);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** A store app answers market:// links, as on a device with the store installed. */
    private void installStore() {
        // A minimal ResolveInfo with just a package and an activity name is enough for the package
        // manager to match the intent.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.nornelio.flags")), store);
    }

    /** The prompt dialog shown over the screen, if any. */
    private DialogFragment prompt() {
        // Prompts are shown under the "dialog" tag; null means no prompt is up.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private List<String> drawerTitles() {
        ListView drawer = (ListView) view(ViewIds.drawerList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            int title = ((MenuItem2) drawer.getItemAtPosition(i)).getTitle();
            // Items whose title is 0 have no string resource and are left out.
            if (title != 0) titles.add(activity.getString(title));
        }
        return titles;
    }
}
