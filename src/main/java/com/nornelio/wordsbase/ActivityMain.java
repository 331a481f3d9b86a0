/*
 * Hosts the game's main screen: a navigation drawer, a toolbar with four image shortcuts, and one
 * fragment container whose current fragment is always put there under the tag "fragment". Drawer
 * taps go through handleDrawerItem, while toolbar taps and options-menu items replace the
 * container's fragment or launch other screens. Google Play Games state lives in signedInAccount:
 * the sign-in paths set it, the sign-out task clears it, and isConnected reads it before every
 * achievement, leaderboard and event call. Each onResume re-themes the views, checks for an
 * immediate Play update and retries silent sign-in, and onActivityResult routes request codes
 * 10000 to 10003 back into sign-in and update handling.
 */
package com.nornelio.wordsbase;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ironsource.mediationsdk.IronSource;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.ads.NotificationConfig;
import com.nornelio.wordsbase.ads.PlayerIdHolder;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.common.BaseActivity;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.view.ToastHelper;

import java.util.Locale;

public class ActivityMain extends BaseActivity implements BaseFragment.PurchaseCallback {

    /**
     * Read once from GameRegistry in onCreate and passed to startPurchase by the drawer's buy
     * entry; it stays 0 until onCreate runs.
     */
    private int languageId = 0;

    /**
     * Looked up in onCreate and themed by attachViews on every resume, so it is null only before
     * onCreate.
     */
    private FrameLayout topBannerContainer = null;
    private FrameLayout contentContainer = null;

    private RelativeLayout bottomBarLayout = null;

    private ImageView promoImage = null;
    private TextView titleView = null;

    /**
     * Reassigned by each showGameFragment call. The sign-in callbacks do not use this field; they
     * look the current fragment up in the container instead.
     */
    private MainMenuFragment mainMenuFragment = null;


    /**
     * Null while signed out. It is set by trySilentSignIn and by the 10000 result, cleared only
     * when the sign-out task completes, and passed to every Play Games client call.
     */
    GoogleSignInAccount signedInAccount = null;


    /**
     * Play Core is queried asynchronously, and the success listener hands the info to
     * startUpdateFlow. The check is skipped when AppConfig.updateCheckDisabled is set. Any
     * exception from creating the manager or starting the query is caught, so the screen still
     * starts. onResume calls this, so the query runs each time the activity comes to the front.
     */
    private void checkForAppUpdate() {

        try {
            if (AppConfig.updateCheckDisabled) {
                return;
            }
            final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

                startUpdateFlow(appUpdateManager, appUpdateInfo);

            });

        } catch(Exception e) {
        }

    }

    /**
     * Handles a click on a drawer item
     */
    private void handleDrawerItem(int position) {

        // The click position indexes menuItems directly. This holds because the adapter built in
        // onCreate is backed by the same menuItems list.
        MenuItem2 item = menuItems.get(position);

        // The item type picks exactly one branch. Most branches log a "menu"/"drawer" analytics
        // event before acting, and every branch then falls through to the drawer close at the end.
        if (item.getType() == MenuItem2.MenuItemType.SETTINGS) {
            try {
                Analytics.getInstance().logEvent("menu", "drawer", "settings");

                Intent intent = new Intent(ActivityMain.this, Settings.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the system transition, and
                // overridePendingTransition then applies the app's own enter and exit pair.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(intent);
                overridePendingTransition(AnimRes.enter, AnimRes.exit);
            } catch (Exception e) {
            }
        } else if (item.getType() == MenuItem2.MenuItemType.SHARE) {
            try {
                Analytics.getInstance().logEvent("menu", "drawer", "share");


                // Shares as plain text. The subject is the game title, " - " and the share-subject
                // string; the body is the store page link built from the package name.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, ActivityMain.this.getText(GameRegistry.getInstance().getGameTitle()) + " - " + ActivityMain.this.getText(StringRes.shareSubject));

                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + GameRegistry.getInstance().getPackageName());
                startActivity(sendIntent);
                overridePendingTransition(AnimRes.enter, AnimRes.exit);
            } catch (Exception e) {

            }
        } else if (item.getType() == MenuItem2.MenuItemType.LIKE) {
            try {
                Analytics.getInstance().logEvent("menu", "drawer", "like");

                // The page URL comes from AdManager and is opened with a VIEW intent. If no
                // activity can handle it, the exception is caught and nothing else happens.
                String likeUrl = AdManager.getInstance().getFacebookUrl(getApplicationContext());

                Intent likeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(likeUrl));
                startActivity(likeIntent);
                overridePendingTransition(AnimRes.enter, AnimRes.exit);
            } catch (Exception e) {
            }
        } else if (item.getType() == MenuItem2.MenuItemType.RATE) {
            try {
                Analytics.getInstance().logEvent("menu", "drawer", "rate");

                // The feedback flag is cleared before the store intent starts, so it stays false
                // even when startActivity throws and the catch is taken.
                Preferences.getInstance().setShouldShowFeedback(false);
                // The market: scheme targets the store app. When no activity handles it,
                // startActivity throws and the catch ends the branch.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GameRegistry.getInstance().getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (item.getType() == MenuItem2.MenuItemType.DOWNLOAD) {

            // The title is resolved against an English copy of the resources so the analytics
            // label stays the same whatever the device language is. The copy is built from the
            // current configuration, so only the locale differs, and has its own asset store, so
            // the activity's resources keep the device language.
            Configuration conf = new Configuration(getResources().getConfiguration());
            conf.locale = new Locale("en");
            Resources customResources = createConfigurationContext(conf).getResources();

            String englishTitle = customResources.getString(item.getTitle());

            Analytics.getInstance().logEvent("menu", "drawer", englishTitle);
            try {

                // The menu item carries its own prebuilt intent. The analytics event above has
                // already been logged even if starting that intent fails.
                startActivity(item.getIntent());
            } catch (Exception e) {
            }

        } else if (item.getType() == MenuItem2.MenuItemType.BUY) {
            Analytics.getInstance().logEvent("menu", "drawer", "buy");
            // Requests the game's product with "drawer" as the source label, together with the
            // current language and category ids.
            startPurchase("drawer", GameRegistry.getInstance().getPurchaseProductId(), languageId, categoryId);
        } else if (item.getType() == MenuItem2.MenuItemType.GOOGLE_PLAY_GAMES) {
            // While signed out, any Play Games entry starts interactive sign-in instead. The
            // tapped entry is not remembered, so after signing in the user must tap it again.
            if (isConnected()) {
                // Entries are told apart by comparing their title resource ids, which are ints,
                // with ==.
                if (item.getTitle() == StringRes.achievements) {
                    Analytics.getInstance().logEvent("menu", "drawer", "achievements");
                    showAchievements();
                } else if (item.getTitle() == StringRes.leaderboards) {
                    Analytics.getInstance().logEvent("menu", "drawer", "leaderboards");
                    // A default leaderboard id of 0 opens the list of all leaderboards instead of
                    // a single board.
                    if (GameRegistry.getInstance().getDefaultLeaderboardId() != 0) {
                        showLeaderboard(GameRegistry.getInstance().getDefaultLeaderboardId());
                    } else {
                        showAllLeaderboards();
                    }
                } else if (item.getTitle() == StringRes.signOut) {
                    Analytics.getInstance().logEvent("account", "sign_out", "request");
                    // signOutGames clears signedInAccount only when its task completes, so the menu
                    // refresh that follows can still see the old account. buildMenu(false)
                    // is therefore passed explicitly instead of isConnected().
                    signOutGames();
                    refreshSignInState();
                    buildMenu(false);

                }

            } else {

                Analytics.getInstance().logEvent("account", "sign_in", "request");

                startSignIn();
            }

        }

        // Runs after every branch, including those whose try block failed, so the drawer closes
        // after each tap.
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Starts an update only when one is available and the IMMEDIATE type is allowed. For example,
     * UPDATE_AVAILABLE with only flexible updates allowed returns without a prompt. Request code
     * 10003 routes the outcome to onActivityResult.
     */
    private void startUpdateFlow(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if(!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                return;
            }
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 10003);
            } catch(Exception e) {
            }
        }
    }

    /**
     * Only intents whose boolean extra keyed by NotificationConfig.channelId is true count as
     * notification launches. It is called with the launch intent from onCreate and with later
     * intents from onNewIntent, in both cases only when notifications are enabled.
     */
    private void handleNotificationIntent(Intent intent) {

        if (intent != null) {
            if (intent.getBooleanExtra(NotificationConfig.channelId, false)) {

                Analytics.getInstance().logEvent("notification", "launch", GameRegistry.getInstance().getNotificationId());

                Logger.e("starting game from notification");

                // The pending count is substituted into the notification text's format string and
                // shown as a long toast. Then that same count is consumed. For example, 3 pending
                // items are formatted into the text and then consumePendingItems(3) is called.
                if (ItemManager.getInstance().hasPendingItems()) {
                    String text = getText(GameRegistry.getInstance().getNotificationTextRes()).toString();
                    text = String.format(text, ItemManager.getInstance().getPendingItemCount());

                    ToastHelper.show(getApplicationContext(), text, Toast.LENGTH_LONG, null);
                    ItemManager.getInstance().consumePendingItems(ItemManager.getInstance().getPendingItemCount());
                }
            }
        }

    }

    /**
     * Builds a fresh main-menu fragment and makes it the only content: the back stack is emptied
     * first, then the container is replaced. It is called from onCreate with true.
     */
    private void showGameFragment(boolean updateLevels) {

        mainMenuFragment = new MainMenuFragment();

        Bundle args = new Bundle();
        // "multiplayer" is true only when the launching intent carries FLAG_ACTIVITY_CLEAR_TOP and
        // updateLevels is true. A launch without that flag gives false even when updateLevels is
        // true.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == Intent.FLAG_ACTIVITY_CLEAR_TOP && updateLevels) {
            args.putBoolean("multiplayer", true);
        } else {
            args.putBoolean("multiplayer", false);
        }
        mainMenuFragment.setArguments(args);

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Popping inclusively up to the first entry's id removes every entry. Back from the
            // main menu then reaches the default handling rather than an older screen.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
                fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.replace(ViewIds.fragmentContainer, mainMenuFragment, "fragment");
            // commit throws if the activity's state has already been saved. The catch absorbs
            // that, and the fragment is then not shown.
            transaction.commit();
        } catch (Exception e) {}

    }

    // request sign in
    private void startSignIn() {
        // Interactive sign-in with the default games options. The result comes back to
        // onActivityResult under request code 10000.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, 10000);
    }

    // silently attempt to sign in
    private void trySilentSignIn() {

        // Create the client used to sign in.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        // try to log in automatically
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        // If the cached account already holds every scope of the games options, it is used at once
        // without a service call. Otherwise silentSignIn asks the service. Its listener is bound
        // to this activity, so it is removed when the activity stops and a late result is not
        // delivered.
        if (GoogleSignIn.hasPermissions(lastSignedInAccount, signInOptions.getScopeArray())) {
            signedInAccount = lastSignedInAccount;
            onSignInSucceeded();
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
            signInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        signedInAccount = task.getResult();
                        onSignInSucceeded();
                    } else {
                        // A silent failure only switches the fragment and drawer to the signed-out
                        // state. signedInAccount is left as it was, and no sign-in screen is
                        // shown.
                        refreshSignInState();
                    }
                }
            });
        }
    }

    /**
     * signedInAccount is cleared only in the completion callback, so isConnected can still return
     * true until the sign-out task finishes.
     */
    private void signOutGames() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        signedInAccount = null;
                    }
                });
    }

    /**
     * If the main-menu fragment is showing, it is told that sign-in failed. The drawer entries are
     * then rebuilt from isConnected, and openDrawerDelayed may open the drawer once.
     */
    public void refreshSignInState() {

        Fragment inView = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (inView instanceof MainMenuFragment) {
            if (inView != null) {
                ((MainMenuFragment) inView).onSignInFailed();
            }
        }

        buildMenu(isConnected());
        openDrawerDelayed();
    }

    /**
     * Callers set signedInAccount before calling, so the games client, the fragment notification
     * and buildMenu all see the new account. This runs after every successful sign-in, including
     * the silent one on each resume.
     */
    public void onSignInSucceeded() {

        // set the gravity and the view for popups
        GamesClient gamesClient = Games.getGamesClient(this, signedInAccount);

        if (gamesClient != null) {
            // Play Games popups such as achievement banners are attached to the activity's content
            // view and placed at the top centre.
            gamesClient.setViewForPopups(findViewById(android.R.id.content));
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        Fragment inView = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (inView instanceof MainMenuFragment) {
            if (inView != null) {
                ((MainMenuFragment) inView).onSignInSucceeded();
            }
        }

        buildMenu(isConnected());
        openDrawerDelayed();


        try {

            // The player id is loaded through PlayerIdHolder with this account. Failures are
            // caught, so the sign-in still counts as done.
            PlayersClient playersClient = Games.getPlayersClient(this, signedInAccount);
            PlayerIdHolder.getInstance().loadPlayerId(this, playersClient);
        } catch (Exception e) {

        }

    }

    /**
     * Gated first by canUseLevelOneFeatures. When signed out, interactive sign-in starts instead.
     * The achievements intent is fetched asynchronously and started under 10001, a result that
     * onActivityResult ignores.
     */
    public void showAchievements() {

        try {

            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {

                if (isConnected()) {
                    Games.getAchievementsClient(this, signedInAccount)
                            .getAchievementsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, 10001);
                                }
                            });

                } else {
                    startSignIn();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The achievement id is the text of a string resource. The call is skipped silently when the
     * integrity check fails or no account is connected. runOnUiThread runs the unlock at once when
     * already on the UI thread and posts it otherwise.
     */
    @Override
    public void unlockAchievement(final int resId) {

        try {
            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {
                if (isConnected()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // signedInAccount is read when the runnable runs, not when it was
                                // posted. Any exception from the client or from resolving the
                                // resource is caught.
                                Games.getAchievementsClient(getApplicationContext(), signedInAccount)
                                        .unlock(getText(resId).toString());

                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Opens the drawer at most once while firstInstall is true. The flag is cleared before
     * posting, so repeated sign-in callbacks do not queue more openings. The opening happens 2000
     * ms later on the drawer's message queue, which is why drawerLayout is checked again inside
     * the runnable.
     */
    public void openDrawerDelayed() {
        if (firstInstall) {
            firstInstall = false;
            try {
                if (drawerLayout != null) {
                    drawerLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (drawerLayout != null) {
                                    drawerLayout.openDrawer(Gravity.LEFT);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 2000);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Same gating and sign-in fallback as showAchievements. The intent is started under 10002,
     * which onActivityResult ignores.
     */
    public void showAllLeaderboards() {

        try {
            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {

                if (isConnected()) {

                    Games.getLeaderboardsClient(this, signedInAccount)
                            .getAllLeaderboardsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, 10002);
                                }
                            });

                } else {
                    startSignIn();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Same gate and thread hop as unlockAchievement, but the work is wrapped in
     * AchievementStepsTask instead of an anonymous runnable.
     */
    @Override
    public void setAchievementSteps(final int resId, final int steps) {

        try {
            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {

                if (isConnected()) {
                    // Sets the absolute step count of an incremental achievement; compare
                    // incrementAchievement, which adds steps instead.
                    runOnUiThread(new AchievementStepsTask(this, resId, steps));
                }
            }

        } catch (Exception e) {

        }

    }


    /**
     * Opens one leaderboard whose id is the text of the given string resource. It shares request
     * code 10002 with showAllLeaderboards.
     */
    public void showLeaderboard(int resId) {

        try {

            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {

                if (isConnected()) {

                    Games.getLeaderboardsClient(this, signedInAccount)
                            .getLeaderboardIntent(getText(resId).toString())
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, 10002);
                                }
                            });


                } else {
                    startSignIn();
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * Adds steps to an incremental achievement. The gate, the UI-thread hop and the exception
     * handling match unlockAchievement.
     */
    @Override
    public void incrementAchievement(final int resId, final int steps) {

        try {
            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {
                if (isConnected()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Games.getAchievementsClient(getApplicationContext(), signedInAccount)
                                        .increment(getText(resId).toString(), steps);

                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * The score is passed to the leaderboard unchanged as a long. The leaderboard id is the text
     * of the string resource.
     */
    @Override
    public void submitScore(final int resId, final long score) {

        try {

            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {
                if (isConnected()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Games.getLeaderboardsClient(getApplicationContext(), signedInAccount)
                                        .submitScore(getText(resId).toString(), score);

                            } catch (Exception e) {

                            }
                        }
                    });
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Increments a Play Games event, not an achievement, by moves. The event id comes from the
     * string resource.
     */
    @Override
    public void onItemCount(final int resId, final int moves) {

        try {
            if (AppIntegrityChecker.getInstance().canUseLevelOneFeatures(this, true)) {
                if (isConnected()) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Games.getEventsClient(getApplicationContext(), signedInAccount)
                                        .increment(getText(resId).toString(), moves);

                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Applies theme backgrounds to the containers, the drawer list and the bottom bar, tints the
     * drawer scrollbar, and filters the promo image. onResume calls it, so it runs again after
     * each return to this screen.
     */
    public void attachViews() {

        ThemeApplier.getInstance().applyBackground(topBannerContainer);
        ThemeApplier.getInstance().applyBackground(contentContainer);

        ThemeApplier.getInstance().applyBackground(drawerList);

        ThemeApplier.getInstance().applyBackgroundTertiary(bottomBarLayout);

        ThemeApplier.getInstance().applyScrollbarThumb(drawerList);

        ThemeApplier.getInstance().applyLightingFilter(promoImage);

    }

    /**
     * Connected means an account is present and GoogleSignIn.hasPermissions still accepts it. A
     * sign-out in progress keeps this true until its task completes.
     */
    @Override
    public boolean isConnected() {
        return (signedInAccount != null) && GoogleSignIn.hasPermissions(signedInAccount);
    }

    /**
     * Handle the result of the google play games intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // The codes match those passed to startActivityForResult: 10000 is sign-in, 10001 is
        // achievements, 10002 is leaderboards, and 10003 is the Play update flow.
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // The achievements and leaderboards screens return nothing this activity acts on.
            case 10002:
                break;
            case 10001:
                break;
            case 10000:

                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

                // On failure, or when the screen was cancelled and returned no data (no result),
                // the fragment and drawer are switched to the signed-out state; signedInAccount is
                // left as it was.
                if (result != null && result.isSuccess()) {
                    // The signed in account is stored in the result.
                    signedInAccount = result.getSignInAccount();
                    onSignInSucceeded();
                } else {
                    refreshSignInState();
                }
                break;
            case 10003:
                // For the immediate update, any result other than RESULT_OK, such as the user
                // cancelling, closes this activity.
                if (resultCode != RESULT_OK) {
                    finish();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {

        try {
            // An open drawer is closed first. With more than one back-stack entry, the top entry
            // is popped unless a LevelFragment is showing, and in that case back does nothing.
            // With zero or one entry, the default handling runs.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

                // Every replace in this class uses the tag "fragment", so this finds the fragment
                // currently in the container.
                Fragment inView = getSupportFragmentManager().findFragmentByTag("fragment");

                if (!(inView instanceof LevelFragment)) {
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            // Pass any configuration change to the drawer toggles
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The language is fixed for this activity instance. A language change only reaches this
        // field when onCreate runs again.
        languageId = GameRegistry.getInstance().getLanguageId();

        // The layout must be inflated before bindViews and the findViewById calls below, which
        // look views up in it.
        setContentView(LayoutIds.activityMain);

        ActivityViews.getInstance().bindViews(this);
        setupToolbar(ActivityViews.getInstance().getToolbar());

        if (ActivityViews.getInstance().getToolbar() != null) {
            try {
                ActivityViews.getInstance().getToolbar().inflateMenu(MiscIds.mainMenu);
            } catch (Exception e) {

            }
        }

        setupBannerAd();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        topBannerContainer = (FrameLayout) findViewById(ViewIds.listContainer);
        contentContainer = (FrameLayout) findViewById(ViewIds.fragmentContainer);
        bottomBarLayout = (RelativeLayout) findViewById(ViewIds.bottomBarLayout);
        promoImage = (ImageView) findViewById(ViewIds.promoImage);

        titleView = (TextView) findViewById(ViewIds.titleView);
        setTitleView(titleView);


        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawerLayout);
        drawerList = (ListView) findViewById(ViewIds.drawerList);

        // The adapter is backed by menuItems, the same list handleDrawerItem indexes by click
        // position.
        menuAdapter = new MenuAdapter(getApplicationContext(), menuItems);

        drawerList.setAdapter(menuAdapter);

        // The game title resource serves as both the open and the close description of the toggle.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, GameRegistry.getInstance().getGameTitle(), GameRegistry.getInstance().getGameTitle()) {
            @Override
            public void onDrawerClosed(View view) {

            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            // always report a zero offset so the indicator icon does not animate
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, 0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Rebuilding when the drawer starts to be dragged or is settling makes the sign-in
                // entries match the current state before the drawer is fully visible.
                if (newState == DrawerLayout.STATE_DRAGGING
                        || newState == DrawerLayout.STATE_SETTLING) {
                    buildMenu(isConnected());
                }
            }
        };
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        getSupportFragmentManager().addOnBackStackChangedListener
                (new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                    }
                });

        // The menu is built before any fragment is shown, so the drawer has entries on first open.
        buildMenu(isConnected());
        // Only on a fresh start. After recreation the fragment manager restores the previous
        // fragment itself, and calling showGameFragment would replace it and clear the back stack.
        if (savedInstanceState == null) {

            showGameFragment(true);


        }

        // The logo shortcut opens achievements, as its analytics label says. It is shown only when
        // the registry enables it.
        ActivityViews.getInstance().getLogoImage().setVisibility(GameRegistry.getInstance().isLogoVisible() ? View.VISIBLE : View.GONE);
        ActivityViews.getInstance().getLogoImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logEvent("menu", "toolbar", "achievements");

                // Play Games is opened only when checkNetwork, given the locale for the current
                // category, passes. Otherwise nothing further happens here.
                if (checkNetwork(ActivityMain.this, LanguageUtils.getLocale(categoryId))) {

                    if (isConnected()) {
                        showAchievements();
                    } else {
                        startSignIn();
                    }
                }

            }
        });

        // The back shortcut opens leaderboards, with the same network check and the same
        // zero-default rule as the drawer entry.
        ActivityViews.getInstance().getBackImage().setVisibility(GameRegistry.getInstance().isBackVisible() ? View.VISIBLE : View.GONE);

        ActivityViews.getInstance().getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().logEvent("menu", "toolbar", "leaderboards");
                if (checkNetwork(getApplicationContext(), LanguageUtils.getLocale(categoryId))) {
                    if (isConnected()) {
                        if (GameRegistry.getInstance().getDefaultLeaderboardId() != 0) {
                            showLeaderboard(GameRegistry.getInstance().getDefaultLeaderboardId());
                        } else {
                            showAllLeaderboards();
                        }
                    } else {
                        startSignIn();
                    }
                }

            }
        });


        // Shown only when promos are enabled, ads are enabled and the app is not ad-free.
        ActivityViews.getInstance().getMenuImage().setVisibility(GameRegistry.getInstance().isPromoEnabled() && AppConfig.adsEnabled && !AppConfig.isAdFree() ? View.VISIBLE : View.GONE);

        ActivityViews.getInstance().getMenuImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Analytics.getInstance().logEvent("menu", "toolbar", "shopping_promo");

                    Bundle args = new Bundle();
                    args.putInt("language", getLanguage());
                    // "show_all" is set only here, so this PromoFragment is asked to list
                    // everything.
                    args.putBoolean("show_all", true);

                    Fragment detailFragment = new PromoFragment();
                    detailFragment.setArguments(args);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);

                    transaction.replace(ViewIds.fragmentContainer, detailFragment, "fragment");
                    // Adding to the back stack lets back return to the previous fragment.
                    // onBackPressed pops it only while more than one entry exists.
                    transaction.addToBackStack(null);

                    // commitAllowingStateLoss does not throw after state is saved, but a
                    // transaction committed then can be lost if the activity is recreated.
                    transaction.commitAllowingStateLoss();

                } catch (Exception e) {

                }
            }
        });

        // Shown only when items are pending, ads are enabled and detectCrackingApps returns 0.
        ActivityViews.getInstance().getSettingsImage().setVisibility(ItemManager.getInstance().hasPendingItems() && AppConfig.adsEnabled  && AppIntegrityChecker.getInstance().detectCrackingApps() == 0 ? View.VISIBLE : View.GONE);

        ActivityViews.getInstance().getSettingsImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Analytics.getInstance().logEvent("menu", "toolbar", "shopping_list");

                    Bundle args = new Bundle();
                    args.putInt("language", getLanguage());

                    Fragment detailFragment = new ShoppingFragment();
                    detailFragment.setArguments(args);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);

                    transaction.replace(ViewIds.fragmentContainer, detailFragment, "fragment");
                    transaction.addToBackStack(null);

                    transaction.commitAllowingStateLoss();

                } catch (Exception e) {

                }
            }
        });

        if (GameRegistry.getInstance().isNotificationsEnabled()) {
            handleNotificationIntent(getIntent());
        }

        try {
            // The debuggable bit of the installed package's flags is copied into AppConfig on each
            // onCreate.
            AppConfig.debuggable = ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MiscIds.mainMenu, menu);

        MenuItem languageMenuItem = menu.findItem(ViewIds.languageMenuItem);

        // The language item shows the flag of the current language, and only when the registry
        // asks for the icon and the drawer is enabled.
        if (GameRegistry.getInstance().shouldShowMenuIcon() && drawerEnabled) {
            languageMenuItem.setIcon(LanguageUtils.getFlagResource(getLanguage()));
            languageMenuItem.setVisible(true);
        } else {
            languageMenuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {

            // Keys go to the current fragment first. The default handling runs only when that
            // fragment does not consume the key, is not a BaseFragment, or the lookup throws.
            Fragment inView = getSupportFragmentManager().findFragmentByTag("fragment");
            if (inView instanceof BaseFragment) {
                if (((BaseFragment)inView).handleKeyEvent(keyCode, event)) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents delivered to a running instance are checked here. getIntent is not updated, so
        // code that reads getIntent still sees the original launch intent.
        if (GameRegistry.getInstance().isNotificationsEnabled()) {
            handleNotificationIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The pop animation pair is set for every option selection, before the item is examined.
        overridePendingTransition(AnimRes.popEnter, AnimRes.popExit);

        try {
            if (item.getItemId() == android.R.id.home) {
                if (drawerEnabled) {

                    // The drawer entries are rebuilt before toggling, so they reflect the sign-in
                    // state at the moment the drawer opens.
                    buildMenu(isConnected());

                    if (drawerLayout.isDrawerOpen(drawerList)) {
                        drawerLayout.closeDrawer(drawerList);
                    } else {
                        drawerLayout.openDrawer(drawerList);
                    }

                } else {
                    // With the drawer disabled, home only refreshes the action bar through
                    // ActivityViews.
                    ActivityViews.getInstance().refreshActionBar(this, getSupportFragmentManager());
                }
            } else if (item.getItemId() == ViewIds.languageMenuItem) {

                Fragment languageFragment = new SelectLanguageFragment();

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);

                transaction.replace(ViewIds.fragmentContainer, languageFragment, "fragment");
                // Added to the back stack so that back leaves the language screen.
                transaction.addToBackStack(null);

                transaction.commitAllowingStateLoss();

                return true;


            } else {

                // Anything else goes to the drawer toggle. If it does not handle the item, the
                // superclass does.
                if (drawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }
            }

        } catch (Exception e) {

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The IronSource pause and resume calls are made under the same registry check, so they
        // stay paired.
        if (GameRegistry.getInstance().isIronSourceEnabled()) {
            try {
                IronSource.onPause(this);
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /* Called when the Activity becomes visible. */
    @Override
    protected void onResume() {
        super.onResume();
        // The views are re-themed on every resume, not only once after onCreate.
        attachViews();

        if (GameRegistry.getInstance().isNotificationsEnabled()) {
            NotificationConfig.getInstance().refreshNotification(getApplicationContext());
        }

        if (GameRegistry.getInstance().isIronSourceEnabled()) {
            try {
                IronSource.onResume(this);
            } catch (Exception e) {
            }
        }

        // The update check and the silent sign-in run on every resume. The silent sign-in can
        // therefore call onSignInSucceeded repeatedly during one session.
        checkForAppUpdate();

        trySilentSignIn();

    }

    /**
     * Forwards the clicked list position unchanged to handleDrawerItem.
     */
    private class DrawerItemClickListener implements
            ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            handleDrawerItem(position);
        }


    }

    // sets the steps of an achievement on the UI thread
    private static class AchievementStepsTask implements Runnable {

        /**
         * A static nested class, so the activity reference is held explicitly. run reads
         * activity.signedInAccount when it executes, not when the task was created.
         */
        private final ActivityMain activity;
        private final int resId;
        private final int steps;

        AchievementStepsTask(ActivityMain activity, int resId, int steps) {
            this.activity = activity;
            this.resId = resId;
            this.steps = steps;
        }

        @Override
        public void run() {
            try {

                // setSteps sets the absolute step count. For example, steps 5 leaves the
                // achievement at 5 whatever its count was before. Exceptions from the client are
                // caught.
                Games.getAchievementsClient(activity.getApplicationContext(), activity.signedInAccount)
                        .setSteps(activity.getText(resId).toString(), steps);

            } catch (Exception e) {

            }
        }
    }


}
