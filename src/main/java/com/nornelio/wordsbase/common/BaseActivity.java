/*
 * Base activity shared by the app's screens. onCreate sets up the app-wide singletons in a fixed
 * order (game registry context, analytics session, store flag, ads, integrity and setup checks,
 * items, banner handler) and records the install time on the first run. The other lifecycle
 * callbacks forward to AdManager. onResume also re-checks integrity, restores purchases and
 * registers a purchase receiver that onPause unregisters. The text and resource helpers fall back
 * to empty text and swallow errors, and buildMenu refills the drawer list from AppConfig flags and
 * GameRegistry answers.
 */
package com.nornelio.wordsbase.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.MenuAdapter;
import com.nornelio.wordsbase.MenuItem2;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.ViewIds;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.BackupRestorer;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.HouseAppPromo;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.ads.NetworkChecker;
import com.nornelio.wordsbase.ads.SetupChecker;
import com.nornelio.wordsbase.ads.WindowStyler;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.view.MessageHelper;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    
    protected BaseFragment currentFragment = null;
    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle drawerToggle;
    protected ListView drawerList;
    protected MenuAdapter menuAdapter;
    /**
     * Drawer entries; buildMenu clears and refills this list in place and then notifies
     * menuAdapter.
     */
    protected ArrayList<MenuItem2> menuItems = new ArrayList<MenuItem2>();
    /**
     * Mirrors the last value passed to setNavigationEnabled.
     */
    protected boolean drawerEnabled = true;
    /**
     * Cached by getLanguage, which overwrites it on every call.
     */
    protected int language = 0;
    protected int categoryId = 0;
    
    /**
     * Set to true in onCreate only when no install time was stored yet.
     */
    protected boolean firstInstall = false;
    
    
    /**
     * Either unlocks the drawer and shows the toggle icon, or locks it closed and hides the icon.
     * syncState makes the toggle redraw for the new setting, and invalidateOptionsMenu asks for
     * the options menu to be rebuilt. drawerLayout and drawerToggle must already be assigned.
     */
    protected void setNavigationEnabled(boolean enable) {
        if (enable) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.syncState();
        }
        
        drawerEnabled = enable;
        invalidateOptionsMenu();   
    }
    
  
    /**
     * A stringId of 0 or missing Resources clears the view to empty text. An id that doesn't
     * resolve makes getText throw, which is caught and leaves the view unchanged.
     */
    public void setTextFromResource(TextView textView, int stringId, boolean allCaps) {
        if (textView == null) return;
        
        try {
            Resources r = getResources();
            
            if (r == null || stringId == 0) {
                setText(textView, "", allCaps);
            } else {
                String text;
                text = r.getText(stringId).toString();
                setText(textView, text, allCaps);
            }
        } catch (Exception e) {
        }
    }
    
    
    /**
     * With allCaps the text is upper-cased in the configuration locale, so under a Turkish locale
     * "title" becomes "TİTLE". A null text with allCaps throws inside the try and leaves the view
     * as it was.
     */
    public void setText(TextView textView, String text, boolean allCaps) {
        if (textView == null) return;
                
        try {
            Resources r = getResources();
            
            if (allCaps && r != null && r.getConfiguration() != null) {
                textView.setText(text.toUpperCase(r.getConfiguration().locale));
            } else {
                textView.setText(text);
            }
        } catch (Exception e) {
        }
    }
    
    
    /**
     * Same casing rule as setText, but the string is parsed as HTML. Upper-casing happens before
     * parsing, so tag names are upper-cased along with the text.
     */
    public void setHtmlText(TextView textView, String text, boolean allCaps) {
        if (textView == null) return;
        
        try {
            Resources r = getResources();
            
            if (allCaps && r != null && r.getConfiguration() != null) {
                textView.setText(Html.fromHtml(text.toUpperCase(r.getConfiguration().locale)));
            } else {
                textView.setText(Html.fromHtml(text));
            }
        } catch (Exception e) {
        }
    }
    
    
    /**
     * Static, so every instance shares them; the apply methods below do nothing while a typeface
     * is null.
     */
    private static Typeface primaryTypeface;
    private static Typeface secondaryTypeface;
    
    public void applyPrimaryTypeface(TextView textView) {
        if (primaryTypeface != null) {
            textView.setTypeface(primaryTypeface);
        }
    }
    
    
    public void applySecondaryTypeface(TextView textView) {
        if (secondaryTypeface != null) {
            textView.setTypeface(secondaryTypeface);
        }
    }
    
    
    /** Applies the shared window attributes and binds the ad views. */
    protected void setupBannerAd() {
        // The window attributes are copied only once, from the first activity that gets here, with
        // the pixel format forced to RGBA_8888. The same static object is then applied to every
        // later window.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.format = PixelFormat.RGBA_8888;
        }
        getWindow().setAttributes(layoutParams);
        
        // The display is handed to the styler only while its screen width is still 0, so later
        // activities do not overwrite it.
        if (WindowStyler.getInstance().getScreenWidth() == 0) {
            WindowStyler.getInstance().updateScreenSize(getWindowManager().getDefaultDisplay());
        }
        
        // The ad layout, button and view are looked up by id in the current content view, so this
        // must run after setContentView; a missing id passes null.
        AdManager.getInstance().bindViews(getSupportFragmentManager(),
                (RelativeLayout)findViewById(ViewIds.adLayout),
                (Button)findViewById(ViewIds.adButton),
                null,
                findViewById(ViewIds.adView));
    }
    
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
                try {
                    // Sets the window to 32-bit RGBA once it is attached; any failure is ignored.
                    getWindow().setFormat(PixelFormat.RGBA_8888);
                } catch (Exception e) {
                }
    }
    
    
    @Override
    public void onBackPressed() {
        // Ads are prepared before the default back handling runs.
        AdManager.getInstance().prepareAds(this);
        super.onBackPressed();
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These singleton setups happen before super.onCreate, so the registry has a context and
        // the store flag is read before any fragment is restored.
        GameRegistry.getInstance().setContext(getApplicationContext());
        
        Analytics.getInstance().startSession();
        
        // The build flag is only the starting value. Further down it is narrowed by
        // AppUtils.isRateEnabled, and both buildMenu and the feedback prompt read the result.
        AppConfig.storeSupport = FlagReader.isFlagEnabled("STORE_SUPPORT");
        
        super.onCreate(savedInstanceState);
        
        // Lets the window lay out over the whole screen while still insetting content for the
        // decor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        
        HouseAppPromo.getInstance().reset();
        
        AdManager.getInstance().initAds(this);
        
        AppIntegrityChecker.getInstance().checkAppVersion(this);

        SetupChecker.getInstance().runChecks(getApplicationContext());
        
        ItemManager.getInstance().init(getApplicationContext());
        
        BannerLoader.getInstance().initHandler();
        
        // An empty stored install time marks the first launch. The current epoch milliseconds are
        // saved as a string, so later launches log an existing install and keep firstInstall
        // false.
        if (TextUtils.isEmpty(Preferences.getInstance().getInstallTime())) {
            Preferences.getInstance().setInstallTime(""+System.currentTimeMillis());
            Logger.log("first install");
            firstInstall = true;
        } else {
            Logger.log("existing install");
        }
        
        // Store support stays on only when both the build flag and isRateEnabled agree.
        if (AppConfig.storeSupport) {
            AppConfig.storeSupport = AppUtils.isRateEnabled(this);    
        }
        
    }
    
    
    @Override
    public void onDestroy() {
        // Ads are torn down before the default destroy handling.
        AdManager.getInstance().destroyAds(this);
        super.onDestroy();
    }
    
    
    /**
     * Re-runs the restore with the same false argument onResume uses, each time the
     * purchase-update broadcast arrives while registered (between onResume and onPause).
     */
    final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BackupRestorer.getInstance().restore(getApplicationContext(), false);
        }
    };
    
    
    @Override
    public void onPause() {
        AdManager.getInstance().pauseAds(this);
        
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch lets onPause carry on in that case.
            unregisterReceiver(purchaseReceiver);
        } catch (Exception e) {
        }
        
        super.onPause();
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // terminate when the integrity check reports a problem or fails
       try {
           // Any value above zero ends the process; zero or a negative value lets onResume
           // continue.
           if (AppIntegrityChecker.getInstance().verifySignature() > 0) {
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
            }
            
        } catch (Exception e2) {
            android.os.Process.killProcess(android.os.Process.myPid());
            finish();
        }
        
        HouseAppPromo.getInstance().reset();
        
        AdManager.getInstance().resumeAds(this);
        
	    // Insets are reapplied on every resume and again on each focus change.
	    WindowStyler.getInstance().applyWindowInsets(getWindow());
	    
	    ItemManager.getInstance().refresh();
        
        // Purchases are restored on every resume. The receiver registered next repeats this for
        // purchase updates until onPause removes it.
        BackupRestorer.getInstance().restore(getApplicationContext(), false);
        
        final IntentFilter purchaseFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(purchaseReceiver, purchaseFilter);
       
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        
        AdManager.getInstance().onStartAds(this);
    }
    
    
    @Override
    public void onStop() {
        super.onStop();
        
        AdManager.getInstance().onStopAds(this);
    }
    
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        WindowStyler.getInstance().applyWindowInsets(getWindow());
    }
    
    
    /**
     * A stored index of 0 or more is returned as is. A negative index means no choice yet: the
     * device locale is mapped to an id, which is kept only if GameRegistry offers it. For example,
     * a locale whose id is missing from the offered list gives 2. The detected id is not written
     * back to Preferences, so detection repeats on each call.
     */
    public int getLanguage() {
        language = Preferences.getInstance().getLanguageIndex();
        if (language < 0) {
            // detect language
            language = LanguageUtils.getLanguageId(Locale.getDefault());
            
            ArrayList<LanguageUtils> languages = new ArrayList<LanguageUtils>();
            GameRegistry.getInstance().fillLanguages(languages);

            boolean found = false;
            
            for (LanguageUtils offeredLanguage : languages) {
                if (language == offeredLanguage.getId()) {
                    found = true;
                    break;
                }
            }
            
            // fall back to the default language id
            if (!found) {
                language = 2;
            }
        }
        
        return language;
    }
    
    
    public Resources getLocalizedResources(Locale desiredLocale) {
        return getResources();
    }
    
    /**
     * Static so the attributes built in setupBannerAd are shared across activities; null until the
     * first call.
     */
    protected static WindowManager.LayoutParams layoutParams = null;
    
    
    /**
     * quantity is passed twice: once to choose the plural form and once as the format argument, so
     * for 3 a "%d items" form reads "3 items". Id 0, missing Resources or a lookup error give an
     * empty string.
     */
    public String getQuantityText(Locale locale, int resId, int quantity) {
        try {
            Resources r = getResources();
            
            if (r == null || resId == 0) {
                return "";
            } else {
                return r.getQuantityString(resId, quantity, quantity);
            }

        } catch (Exception e) {
        }
        return "";
    }
    
    
    /**
     * Returns "" for id 0, missing Resources or an id that fails to resolve, so callers never get
     * null from here.
     */
    public String getText(Locale locale, int resId) {
        try {
            Resources r = getResources();
            
            if (r == null || resId == 0) {
                return "";
            } else {
                return r.getString(resId);
            }
            
        } catch (Exception e) {
        }
        return "";
    }
    
    
    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }
    
    
    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }
    
    
    /** The layout's toolbar is the action bar. */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
    
    
    /** The toolbar's own title view is drawn in the title typeface. */
    protected void setTitleView(TextView titleView) {
        applyPrimaryTypeface(titleView);
    }
    
    
    /** Buys a product from the store; the source only labels the event. */
    protected void startPurchase(String source, String productId, int languageId, int categoryId) {
        Analytics.getInstance().logEvent("purchase", source, productId);
        BackupRestorer.getInstance().launchPurchase(this, productId, false);
    }
    
    
    /** Tells why a locked item can't be opened. */
    public void showAlert(String subject, String body, int OnSubmitRes, int OnUnsubmitRes) {
        // Both strings go to analytics, but only the body is shown, as a message anchored to the
        // ad layout.
        Analytics.getInstance().logEvent("alert", subject, body);
        MessageHelper.show(this, findViewById(ViewIds.adLayout), body, 0);
    }
    
    
    /**
     * Returns false and shows the no-connection text when offline, so callers can stop before a
     * network action.
     */
    protected boolean checkNetwork(Context context, Locale locale) {
        if (!NetworkChecker.isConnected(context)) {
            MessageHelper.show(context, findViewById(ViewIds.adLayout), getText(locale, StringRes.noConnection), 0);
            return false;
        }
        
        return true;
    }
    
    
    
    /**
     * The list is cleared first so repeated calls don't duplicate entries, and its first entry is
     * always a group header with the game title.
     */
    protected void buildMenu(boolean showExtraGames) {
        menuItems.clear();
        
        menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GROUP,0,GameRegistry.getInstance().getGameTitle(), 0));
        
        
        // Store-related entries need storeSupport, which onCreate has already narrowed by
        // isRateEnabled.
        if (AppConfig.storeSupport) {
            // The buy entry is added only when detectCrackingApps reports 0 and the user is not
            // premium or paid games exist. After ad removal it shows the premium label and icon
            // instead.
            if (AppIntegrityChecker.getInstance().detectCrackingApps() == 0) {
                if (!AppConfig.isPremium() || GameRegistry.getInstance().hasPaidGames()) {
                    menuItems.add(new MenuItem2(MenuItem2.MenuItemType.BUY,0,
                            ItemManager.getInstance().isAdsRemoved() ? StringRes.menuPremium : GameRegistry.getInstance().getBuyTitleRes(),
                            ItemManager.getInstance().isAdsRemoved() ? DrawableIds.iconPremium : DrawableIds.iconBuy
                    ));
                }
                
            }
            if (AppUtils.isRateEnabled(this)) {
                menuItems.add(new MenuItem2(MenuItem2.MenuItemType.RATE,0,StringRes.menuRate,DrawableIds.iconRate));
            }
            
            // Share is added whenever store support is on, unlike rate, which also needs
            // isRateEnabled.
            menuItems.add(new MenuItem2(MenuItem2.MenuItemType.SHARE,0,StringRes.menuShare,DrawableIds.iconShare));
        }
        
        // Like is added in every case, with or without store support.
        menuItems.add(new MenuItem2(MenuItem2.MenuItemType.LIKE,0,StringRes.menuLike,DrawableIds.iconLike));
        
        if (GameRegistry.getInstance().hasSettingsMenu()) {
            menuItems.add(new MenuItem2(MenuItem2.MenuItemType.SETTINGS,0, StringRes.menuSettings, DrawableIds.iconSettings));
        }
        
        if (AppConfig.storeSupport) {
            // This group header is added even when none of the entries below it is.
            menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GROUP,0,StringRes.menuPlayGamesGroup,0));
            if (GameRegistry.getInstance().showSignIn()) {
                menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GOOGLE_PLAY_GAMES,0,StringRes.menuSignIn,DrawableIds.iconSignIn));
            }
            if (GameRegistry.getInstance().showAchievements()) {
                menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GOOGLE_PLAY_GAMES,0,StringRes.achievements,DrawableIds.iconAchievements));
            }
            if (GameRegistry.getInstance().showLeaderboards()) {
                menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GOOGLE_PLAY_GAMES,0,StringRes.leaderboards,DrawableIds.iconLeaderboards));
            }
            
            if (showExtraGames) {
                menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GOOGLE_PLAY_GAMES,0,StringRes.signOut,DrawableIds.iconMoreGames));
            }
        }
        
        // The promo group needs store support, showExtras and a non-premium user; AdManager
        // appends its cross-promo entries after the header.
        if (AppConfig.storeSupport && AppConfig.showExtras && !AppConfig.isPremium()) {
            menuItems.add(new MenuItem2(MenuItem2.MenuItemType.GROUP,0,StringRes.menuPromoGroup,0));
            AdManager.getInstance().fillCrossPromoList(menuItems);
        }
        
 
        // menuAdapter must be assigned before the first call, since it is notified without a null
        // check.
        menuAdapter.notifyDataSetChanged();        
    }
    
}
