/*
 * Manages all in-app advertising and cross-promotion for the running game. It creates AdMob
 * banner, interstitial, native express and rewarded video objects and an ironSource banner and
 * interstitial, posts their loads with staggered delays, and shows or hides the screen's banner
 * container, overlay, placeholder image and house-ad button as loads succeed or fail. The expected
 * order of calls is: initAds builds the ad objects and the main-thread handler; bindViews hands
 * over the screen's views; applyAdConfig runs for each screen to set display flags and trigger
 * loads; pauseAds, resumeAds and destroyAds follow the activity lifecycle. Cross-promotion uses
 * numeric game ids shared by the menu entries, house-ad icons and images, dialog text and store
 * intents. All state sits in one eagerly created instance, where SDK listener callbacks write the
 * load flags that loadAds, showInterstitial and applyAdConfig read.
 */
package com.nornelio.wordsbase.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.MenuItem2;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.dialogs.HouseAdDialog;
import com.nornelio.wordsbase.games.GameNames;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.games2.AnagramConfig;
import com.nornelio.wordsbase.games2.BlockBlastConfig;
import com.nornelio.wordsbase.games2.BoxToppleConfig;
import com.nornelio.wordsbase.games2.ColorPipesConfig;
import com.nornelio.wordsbase.games2.ColorRingsConfig;
import com.nornelio.wordsbase.games2.CrosswordsConfig;
import com.nornelio.wordsbase.games2.DictionaryGameConfig;
import com.nornelio.wordsbase.games2.EightQueensConfig;
import com.nornelio.wordsbase.games2.FifteenPuzzleConfig;
import com.nornelio.wordsbase.games2.FlagsQuizConfig;
import com.nornelio.wordsbase.games2.HangmanConfig;
import com.nornelio.wordsbase.games2.IconsQuizConfig;
import com.nornelio.wordsbase.games2.JigsawCitiesConfig;
import com.nornelio.wordsbase.games2.JigsawFlowersConfig;
import com.nornelio.wordsbase.games2.JigsawLandscapesConfig;
import com.nornelio.wordsbase.games2.JigsawPuzzleAnimalsConfig;
import com.nornelio.wordsbase.games2.KakuroConfig;
import com.nornelio.wordsbase.games2.MathGameConfig;
import com.nornelio.wordsbase.games2.MemoryGameConfig;
import com.nornelio.wordsbase.games2.Minesweeper3DConfig;
import com.nornelio.wordsbase.games2.PegSolitaireConfig;
import com.nornelio.wordsbase.games2.PiggyJumpConfig;
import com.nornelio.wordsbase.games2.RockPaperScissorsConfig;
import com.nornelio.wordsbase.games2.SudokuConfig;
import com.nornelio.wordsbase.games2.TanksConfig;
import com.nornelio.wordsbase.games2.TicTacToeConfig;
import com.nornelio.wordsbase.games2.TrafficConfig;
import com.nornelio.wordsbase.games2.WheelOfLuckConfig;
import com.nornelio.wordsbase.games2.WordSearch1Config;
import com.nornelio.wordsbase.games2.WordSearch2Config;
import com.nornelio.wordsbase.games2.WordSearch3Config;
import com.nornelio.wordsbase.games2.WordSearchSnakeConfig;
import com.nornelio.wordsbase.games2.WordsConfig;
import com.nornelio.wordsbase.games2.WorldExplorerConfig;
import com.nornelio.wordsbase.prefs.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Holds every piece of ad state for the process in one instance. The private constructor forces
 * all callers through getInstance, and callbacks from both ad SDKs write the same fields that the
 * public methods read.
 */
public class AdManager {
    /**
     * Created eagerly during class initialisation, so getInstance never returns null and needs no
     * synchronisation. This class never reassigns the field.
     */
    private static volatile AdManager instance = new AdManager();
    /**
     * Set true when an interstitial opens. Cleared when it closes, when it is clicked or left, or
     * when ironSource fails to show it. Listeners of both ad networks write this same flag.
     */
    private boolean interstitialShowing;
    /**
     * AdMob banner that applyAdConfig places at index 1 of adContainer. Its tag is set to true on
     * its first successful load, and later code checks that tag to know whether the banner has
     * ever loaded.
     */
    private AdView bannerAd = null;
    /**
     * Alternative AdMob banner, created only when a direct-sale unit id is configured.
     * applyAdConfig places it instead of bannerAd only when isDirectSale returns true.
     */
    private AdView directSaleBannerAd = null;
    private InterstitialAd interstitialAd = null;
    /**
     * Created only when a direct-sale interstitial unit id is configured. showInterstitial picks
     * it instead of interstitialAd only when useDirectSaleInterstitial returns true.
     */
    private InterstitialAd directSaleInterstitialAd = null;
    /**
     * Native views come in two slot groups, 1 and 2, each with an a view and a b view that share
     * one unit id and size. showNativeAd alternates between a and b within a group, so two rows on
     * screen can each hold their own view.
     */
    private NativeExpressAdView nativeAd1a = null;
    private NativeExpressAdView nativeAd1b = null;
    private NativeExpressAdView nativeAd2a = null;
    private NativeExpressAdView nativeAd2b = null;
    /**
     * Obtained from MobileAds for the activity in initAds. Its load state is also tracked in
     * rewardedLoaded, while isRewardedReady asks the SDK directly.
     */
    private RewardedVideoAd rewardedVideoAd = null;

    /**
     * ironSource banner, created only when that network is enabled. It takes the same container
     * slot as the AdMob banner and uses the same tag-on-first-load marker.
     */
    private IronSourceBannerLayout bannerAdView = null;

    /**
     * Main-thread handler created in initAds, to which every delayed load in loadAds is posted. If
     * loadAds runs before initAds, posting throws inside each per-ad try, so no request is made.
     */
    private Handler handler = null;
    /**
     * These four views are handed over by bindViews, and any of them may be null, so each use
     * checks first. adContainer is expected to hold one fixed child at index 0, with the network
     * banner added at index 1.
     */
    private RelativeLayout adContainer = null;
    private View adOverlay = null;
    private ImageView adPlaceholder = null;
    private Button houseAdButton = null;

    /**
     * Screen label attached to every ad click sent to analytics. applyAdConfig replaces it on each
     * screen change, so a click is logged against the screen that was active when the ad opened.
     */
    private String screenName = "";
    /**
     * Holds the full cross-promo id list, fetched once from GameRegistry. houseAdShuffled, below,
     * is the working rotation built from it; it shrinks as the user clicks house ads and is
     * rebuilt when it becomes empty.
     */
    private ArrayList<Integer> houseAdIds = new ArrayList<>();
    private ArrayList<Integer> houseAdShuffled = new ArrayList<>();
    /**
     * Counts calls to showInterstitial since the last shown interstitial. showInterstitial tests
     * it against the configured frequency with a modulo.
     */
    private int interstitialCounter = 0;
    /**
     * Starts at -1 so the first increment in nextHouseAdId lands on index 0.
     */
    private int houseAdIndex = -1;

    /**
     * Each toggle flips on every showNativeAd call for its slot group: true picks the a view,
     * false picks the b view.
     */
    private boolean nativeToggle1 = true;
    private boolean nativeToggle2 = true;

    /**
     * bannerLoaded reflects the latest banner load result and gates new requests. bannerEverLoaded
     * stays true after the first success and, together with directBannerEverLoaded, stops
     * showFallbackViews from bringing the placeholder back. The AdMob and ironSource banner
     * listeners both write these two flags.
     */
    private boolean bannerLoaded = false;
    private boolean bannerEverLoaded = false;
    /**
     * Shared by the AdMob interstitial listener and the ironSource interstitial listener. loadAds
     * skips an interstitial request while it is true.
     */
    private boolean interstitialLoaded = false;
    private boolean nativeLoaded1a = false;
    private boolean nativeLoaded1b = false;
    private boolean nativeLoaded2a = false;
    private boolean nativeLoaded2b = false;
    private boolean rewardedLoaded = false;
    /**
     * Direct-sale banner counterparts. The current flag gates new requests, and the ever flag
     * joins bannerEverLoaded in deciding whether showFallbackViews still applies.
     */
    private boolean directBannerLoaded = false;
    private boolean directBannerEverLoaded = false;
    private boolean directInterstitialLoaded = false;
    /**
     * Per-screen display switches. applyAdConfig computes them from its arguments, the ad-free
     * setting, whether a native ad is available, and the global house-ad switch.
     */
    private boolean showHouseAds = false;
    private boolean showBannerOverlay = false;
    private boolean showNative = false;
    private boolean showBannerContainer = false;
    /**
     * Records whether setMuted last stored a muted state. It lets setMuted ignore unmute requests
     * when nothing was muted.
     */
    private boolean muted = false;

    /**
     * Appends a download entry for gameId unless it is the running game, so the app never promotes
     * itself. The store intent carries medium drawer and campaign in_app. Every id passed in by
     * fillCrossPromoList has a case in buildMarketIntent, so none of these entries gets a null
     * intent.
     */
    private void addCrossPromo(ArrayList<MenuItem2> menuItems, int gameId, int gameNameId, int iconId) {
        if (GameRegistry.getInstance().getGameId() != gameId) {
            menuItems.add(new MenuItem2(MenuItem2.MenuItemType.DOWNLOAD, gameId, gameNameId, iconId, AdManager.getInstance().buildMarketIntent(gameId, "drawer", "in_app")));
        }
    }

    /**
     * Returns the single instance created at class load; there is no lazy creation path.
     */
    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {}

    /**
     * Maps a cross-promo game id to that game's house-ad button drawable from its config class.
     * Ids outside the listed set, such as 0, 24 or 28, return 0. nextHouseAdId treats 0 as "no
     * icon" and leaves that id out of the rotation.
     */
    private int getHouseAdIcon(int houseAdId) {
        switch (houseAdId) {
            case 1: return CrosswordsConfig.houseAdIcon;
            case 2: return WordSearch1Config.houseAdIcon;
            case 3: return HangmanConfig.houseAdIcon;
            case 4: return TicTacToeConfig.houseAdIcon;
            case 5: return DictionaryGameConfig.houseAdIcon;
            case 6: return WordSearch2Config.houseAdIcon;
            case 7: return WheelOfLuckConfig.houseAdIcon;
            case 8: return MemoryGameConfig.houseAdIcon;
            case 9: return FifteenPuzzleConfig.houseAdIcon;
            case 10: return WordSearch3Config.houseAdIcon;
            case 11: return JigsawPuzzleAnimalsConfig.houseAdIcon;
            case 12: return JigsawCitiesConfig.houseAdIcon;
            case 13: return JigsawFlowersConfig.houseAdIcon;
            case 14: return JigsawLandscapesConfig.houseAdIcon;
            case 15: return MathGameConfig.houseAdIcon;
            case 16: return IconsQuizConfig.houseAdIcon;
            case 17: return SudokuConfig.houseAdIcon;
            case 18: return WordsConfig.houseAdIcon;
            case 19: return BoxToppleConfig.houseAdIcon;
            case 20: return Minesweeper3DConfig.houseAdIcon;
            case 21: return PiggyJumpConfig.houseAdIcon;
            case 22: return WorldExplorerConfig.houseAdIcon;
            case 23: return AnagramConfig.houseAdIcon;
            case 25: return EightQueensConfig.houseAdIcon;
            case 26: return FlagsQuizConfig.houseAdIcon;
            case 27: return ColorPipesConfig.houseAdIcon;
            case 29: return RockPaperScissorsConfig.houseAdIcon;
            case 30: return PegSolitaireConfig.houseAdIcon;
            case 34: return KakuroConfig.houseAdIcon;
            case 36: return TrafficConfig.houseAdIcon;
            case 38: return WordSearchSnakeConfig.houseAdIcon;
            case 39: return TanksConfig.houseAdIcon;
            case 40: return ColorRingsConfig.houseAdIcon;
            case 41: return BlockBlastConfig.houseAdIcon;
        }
        return 0;
    }

    /**
     * Chooses the banner size used by both ad networks. With adaptive banners on, the screen width
     * is converted from pixels to density-independent units, which the adaptive size call takes.
     * Any exception, or adaptive banners being off, falls back to SMART_BANNER.
     */
    private AdSize getBannerSize(Activity activity) {
        if (GameRegistry.getInstance().isAdaptiveBanner()) {
            try {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Example: a 1080-pixel-wide screen at density 2.625 gives 411.43, which the int
                // cast truncates to 411.
                int adWidth = (int) (adWidthPixels / density);
                return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), adWidth);
            } catch (Exception e) {
                return AdSize.SMART_BANNER;
            }
        }
        return AdSize.SMART_BANNER;
    }

    /**
     * Returns a builder rather than a finished request, so each load builds a fresh request when
     * it fires. All AdMob banner, interstitial and native loads in loadAds go through here.
     */
    private AdRequest.Builder buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Test devices are registered only in test mode; regular builds skip this block entirely.
        if (AppConfig.testMode) {
            builder.addTestDevice("A194C407E68FF616C3391CFC86618DA1");
            builder.addTestDevice("CB3915B10A05733DBB507E191082F2E8");
            builder.addTestDevice("89882FA2F66AB96FA7F9B9070863D701");
            builder.addTestDevice("4E9634044E731067253C60397D02ACF2");
            builder.addTestDevice("DED8553FB44C11A14BC3A8200403170D");
            builder.addTestDevice("EFB1C8BA8F2F0660375606E458FA8D6B");
            builder.addTestDevice("106D1B1E17AE5EF6E71F17F186713C38");
        }
        Bundle extras = new Bundle();
        // Without recorded consent, the npa extra set to 1 asks AdMob for non-personalised ads.
        // With consent, the bundle is still attached, but empty.
        if (!AdManager2.getInstance().hasConsent()) {
            extras.putString("npa", "1");
        }
        // The extras bundle is registered for the AdMobAdapter class so it reaches the AdMob
        // network. The builder keeps the bundle for the caller's own build call.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        return builder;
    }

    /**
     * Updates the muted flag when muting, or when unmuting after a recorded mute; an unmute while
     * nothing is muted does nothing. Ad-open callbacks pass true, while close, leave-app and pause
     * paths pass false. Any exception here is ignored.
     */
    private void setMuted(boolean mute) {
        try {
            if (mute || muted) {
                AudioManager manager = (AudioManager) GameRegistry.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
                muted = mute;
                Logger.log("mute: " + mute);
            }
        } catch (Exception e) { }
    }

    /**
     * Returns the next house ad id in a shuffled rotation, or -1 when there is none to show. The
     * ids are the game's cross-promo ids. The shuffled list is rebuilt only when empty. It skips
     * the running game and any id whose icon is 0.
     */
    private int nextHouseAdId() {
        // The rotation is rebuilt only when empty: on first use, and after clicks have removed
        // every entry.
        if (houseAdShuffled.size() == 0) {
            // The source id list is fetched from GameRegistry once per process and reused for
            // later rebuilds.
            if (houseAdIds.size() == 0) {
                for (int id : GameRegistry.getInstance().getCrossPromoIds()) {
                    houseAdIds.add(id);
                }
            }
            for (int x = 0; x < houseAdIds.size(); x++) {
                // Keeps an id only if it is not the running game and it has a house-ad icon.
                // Example: ids [17, 2, 24] while game 17 runs leave only 2, because 24 has no
                // icon.
                if (GameRegistry.getInstance().getGameId() != houseAdIds.get(x) && getHouseAdIcon(houseAdIds.get(x)) != 0) {
                    houseAdShuffled.add(houseAdIds.get(x));
                }
            }
            // Shuffled once per rebuild, so the same order repeats until the next rebuild.
            Collections.shuffle(houseAdShuffled);
        }

        // Returns -1 when the filter left nothing, for example when the only cross-promo id is the
        // running game. applyAdConfig then leaves the house-ad button as it was.
        if (houseAdShuffled.size() == 0) {
            Logger.log("[HOUSE] ads unavailable");
            return -1;
        }

        // Advances round-robin and wraps: with three entries, the index runs 0, 1, 2, 0. The wrap
        // check also resets the index when clicks have shrunk the list below the current index.
        houseAdIndex++;
        if (houseAdIndex >= houseAdShuffled.size()) {
            houseAdIndex = 0;
        }

        Logger.log("[HOUSE] current: " + GameNames.gameName(houseAdShuffled.get(houseAdIndex)) + " [" + houseAdShuffled.get(houseAdIndex) + "]");
        return houseAdShuffled.get(houseAdIndex);
    }

    /**
     * Shows the placeholder image, and the container with its overlay when a banner container is
     * wanted, but only while neither banner has ever loaded. Once any banner has loaded, that
     * banner's view stays in charge. Called on banner load failure and when loadAds finds no
     * connection.
     */
    private void showFallbackViews() {
        if (!bannerEverLoaded && !directBannerEverLoaded) {
            if (!AppConfig.isAdFree() && showBannerContainer) {
                if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
                if (adOverlay != null) adOverlay.setVisibility(View.VISIBLE);
            }
            // The placeholder is made visible even in ad-free mode; only the container and overlay
            // depend on the ad-free and container flags.
            if (adPlaceholder != null) adPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates every ad object for the activity and registers their listeners; it must run before
     * loadAds, which needs the handler and the ad objects. Current load flags are reset, but the
     * ever-loaded flags are kept, so a re-created activity does not bring back the placeholder
     * once a banner has loaded. Each ad is built in its own try, catching Error as well, so a
     * failure in one, such as a missing SDK class, leaves the others working.
     */
    public void initAds(Activity activity) {
        bannerLoaded = false;
        interstitialLoaded = false;
        nativeLoaded1a = false;
        nativeLoaded1b = false;
        nativeLoaded2a = false;
        nativeLoaded2b = false;
        rewardedLoaded = false;
        directBannerLoaded = false;
        directInterstitialLoaded = false;

        try {
            handler = new Handler(Looper.getMainLooper());
        } catch (Exception e) { }

        // All AdMob objects are created only when AdMob is enabled for this game. With AdMob
        // disabled, the fields stay null and every later AdMob step is skipped by its null check.
        if (GameRegistry.getInstance().isAdMobEnabled()) {
            try {
                // MobileAds is initialised only with a non-empty app id, but the ad objects below
                // are created either way.
                if (!TextUtils.isEmpty(GameRegistry.getInstance().getAdMobAppId())) {
                    MobileAds.initialize(activity, GameRegistry.getInstance().getAdMobAppId());
                }
            } catch (Exception e) { }

            try {
                bannerAd = new AdView(activity);
                bannerAd.setAdSize(getBannerSize(activity));
                bannerAd.setAdUnitId(GameRegistry.getInstance().getBannerAdUnitId());
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Logger.log("onBannerAdFailedToLoad: " + errorCode);
                        bannerLoaded = false;
                        // A failed load clears bannerLoaded so the next loadAds retries. The
                        // placeholder is shown only if no banner has ever loaded.
                        showFallbackViews();
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Logger.log("onBannerAdLoaded");
                        bannerLoaded = true;
                        bannerEverLoaded = true;
                        // The tag marks the first successful load, and only that first load
                        // reveals the container and overlay. Later refreshes leave visibility to
                        // applyAdConfig, pauseAds and resumeAds, which read the same tag.
                        if (bannerAd.getTag() == null) {
                            bannerAd.setTag(true);
                            if (!AppConfig.isAdFree() && showBannerOverlay) {
                                if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
                                if (adOverlay != null) adOverlay.setVisibility(View.VISIBLE);
                            }
                        }
                        // Every successful load hides the placeholder, not only the first.
                        if (adPlaceholder != null) adPlaceholder.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // The banner opening its content is counted as a click and logged with the
                        // current screen name.
                        Analytics.getInstance().logAdClick("banner", screenName);
                    }
                });
            } catch (Exception | Error e) { }

            try {
                // Created only with a configured unit id. Unlike the main banner, a failed
                // direct-sale load does not call showFallbackViews.
                if (!TextUtils.isEmpty(GameRegistry.getInstance().getDirectSaleBannerAdUnitId())) {
                    directSaleBannerAd = new AdView(activity);
                    directSaleBannerAd.setAdSize(getBannerSize(activity));
                    directSaleBannerAd.setAdUnitId(GameRegistry.getInstance().getDirectSaleBannerAdUnitId());
                    directSaleBannerAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.log("onDirectSaleBannerAdFailedToLoad: " + errorCode);
                            directBannerLoaded = false;
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Logger.log("onDirectSaleBannerAdLoaded");
                            directBannerLoaded = true;
                            directBannerEverLoaded = true;
                            if (directSaleBannerAd.getTag() == null) {
                                directSaleBannerAd.setTag(true);
                                if (!AppConfig.isAdFree() && showBannerOverlay) {
                                    if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
                                    if (adOverlay != null) adOverlay.setVisibility(View.VISIBLE);
                                }
                            }
                            if (adPlaceholder != null) adPlaceholder.setVisibility(View.GONE);
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Analytics.getInstance().logAdClick("banner_direct_sale", screenName);
                        }
                    });
                }
            } catch (Exception | Error e) { }

            try {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(GameRegistry.getInstance().getInterstitialAdUnitId());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Logger.log("onInterstitialAdClosed");
                        // On close, the loaded flag is cleared, only the next interstitial is
                        // requested, and audio is unmuted. Clearing the flag first is what lets
                        // loadAds issue the new request.
                        interstitialShowing = false;
                        interstitialLoaded = false;
                        loadAds(false, true, false, false);
                        setMuted(false);
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Logger.log("onInterstitialAdFailedToLoad: " + errorCode);
                        interstitialLoaded = false;
                    }
                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        Logger.log("onInterstitialAdLeftApplication");
                        interstitialShowing = false;
                        setMuted(false);
                        Analytics.getInstance().logAdClick("interstitial", screenName);
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Logger.log("onInterstitialAdLoaded");
                        interstitialLoaded = true;
                    }
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Logger.log("onInterstitialAdOpened");
                        // Opening marks the ad as showing and records a mute. The close and
                        // leave-app callbacks undo both.
                        interstitialShowing = true;
                        setMuted(true);
                    }
                });
            } catch (Exception | Error e) { }

            try {
                if (!TextUtils.isEmpty(GameRegistry.getInstance().getDirectSaleInterstitialAdUnitId())) {
                    directSaleInterstitialAd = new InterstitialAd(activity);
                    directSaleInterstitialAd.setAdUnitId(GameRegistry.getInstance().getDirectSaleInterstitialAdUnitId());
                    directSaleInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Logger.log("onDirectSaleInterstitialAdClosed");
                            // The direct-sale interstitial tracks only its own loaded flag and
                            // does not write interstitialShowing. On close it also requests the
                            // next interstitials.
                            directInterstitialLoaded = false;
                            loadAds(false, true, false, false);
                            setMuted(false);
                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.log("onDirectSaleInterstitialAdFailedToLoad: " + errorCode);
                            directInterstitialLoaded = false;
                        }
                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            Logger.log("onDirectSaleInterstitialAdLeftApplication");
                            setMuted(false);
                            Analytics.getInstance().logAdClick("interstitial_direct_sale", screenName);
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Logger.log("onDirectSaleInterstitialAdLoaded");
                            directInterstitialLoaded = true;
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Logger.log("onDirectSaleInterstitialAdOpened");
                            setMuted(true);
                        }
                    });
                }
            } catch (Exception | Error e) { }

            try {
                // Slot group 1 needs a unit id and at least one configured native position; group
                // 2, below, needs at least two positions. Both views of a group share one AdSize:
                // full width, with the configured height.
                if (!TextUtils.isEmpty(GameRegistry.getInstance().getNative1AdUnitId()) && GameRegistry.getInstance().getNativeAdPositions().length >= 1) {
                    AdSize size = new AdSize(AdSize.FULL_WIDTH, GameRegistry.getInstance().getNative1AdHeight());

                    nativeAd1a = new NativeExpressAdView(activity);
                    nativeAd1a.setAdUnitId(GameRegistry.getInstance().getNative1AdUnitId());
                    nativeAd1a.setAdSize(size);
                    nativeAd1a.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.log("onNative1aAdFailedToLoad: " + errorCode);
                            nativeLoaded1a = false;
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Logger.log("onNative1aAdLoaded");
                            nativeLoaded1a = true;
                            // Setting the tag marks the view as ready. showNativeAd checks this
                            // tag, not nativeLoaded1a, and a later failed reload does not clear
                            // it.
                            nativeAd1a.setTag(true);
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Analytics.getInstance().logAdClick("native_express_1a", screenName);
                        }
                    });

                    nativeAd1b = new NativeExpressAdView(activity);
                    nativeAd1b.setAdUnitId(GameRegistry.getInstance().getNative1AdUnitId());
                    nativeAd1b.setAdSize(size);
                    nativeAd1b.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.log("onNative1bAdFailedToLoad: " + errorCode);
                            nativeLoaded1b = false;
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Logger.log("onNative1bAdLoaded");
                            nativeLoaded1b = true;
                            nativeAd1b.setTag(true);
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Analytics.getInstance().logAdClick("native_express_1b", screenName);
                        }
                    });
                }
            } catch (Exception | Error e) { }

            try {
                // Group 2 mirrors group 1 with its own unit id and height, and is created only
                // when at least two native positions are configured.
                if (!TextUtils.isEmpty(GameRegistry.getInstance().getNative2AdUnitId()) && GameRegistry.getInstance().getNativeAdPositions().length >= 2) {
                    AdSize size = new AdSize(AdSize.FULL_WIDTH, GameRegistry.getInstance().getNative2AdHeight());

                    nativeAd2a = new NativeExpressAdView(activity);
                    nativeAd2a.setAdUnitId(GameRegistry.getInstance().getNative2AdUnitId());
                    nativeAd2a.setAdSize(size);
                    nativeAd2a.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.log("onNative2aAdFailedToLoad: " + errorCode);
                            nativeLoaded2a = false;
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Logger.log("onNative2aAdLoaded");
                            nativeLoaded2a = true;
                            nativeAd2a.setTag(true);
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Analytics.getInstance().logAdClick("native_express_2a", screenName);
                        }
                    });

                    nativeAd2b = new NativeExpressAdView(activity);
                    nativeAd2b.setAdUnitId(GameRegistry.getInstance().getNative2AdUnitId());
                    nativeAd2b.setAdSize(size);
                    nativeAd2b.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.log("onNative2bAdFailedToLoad: " + errorCode);
                            nativeLoaded2b = false;
                        }
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Logger.log("onNative2bAdLoaded");
                            nativeLoaded2b = true;
                            nativeAd2b.setTag(true);
                        }
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Analytics.getInstance().logAdClick("native_express_2b", screenName);
                        }
                    });
                }
            } catch (Exception | Error e) { }

            try {
                if (!TextUtils.isEmpty(GameRegistry.getInstance().getRewardedVideoAdUnitId())) {
                    // One rewarded instance per activity, created only when a rewarded unit id is
                    // configured.
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                    rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            Logger.log("onRewarded: " + rewardItem.getAmount());
                            // The grant uses ItemManager's configured amount; the amount in the
                            // RewardItem is only logged. The loaded flag is then cleared, and only
                            // a new rewarded video is requested.
                            ItemManager.getInstance().grantReward(ItemManager.getInstance().getRewardAmount());
                            rewardedLoaded = false;
                            loadAds(false, false, false, true);
                        }
                        @Override
                        public void onRewardedVideoAdClosed() {
                            Logger.log("onRewardedVideoAdClosed");
                            // Closing unmutes but requests nothing. The next video is requested
                            // from onRewarded or a later loadAds call.
                            setMuted(false);
                        }
                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            Logger.log("onRewardedVideoAdFailedToLoad: " + errorCode);
                            rewardedLoaded = false;
                        }
                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            Logger.log("onRewardedVideoAdLeftApplication");
                            setMuted(false);
                            Analytics.getInstance().logAdClick("rewarded_video", screenName);
                        }
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            Logger.log("onRewardedVideoAdLoaded");
                            rewardedLoaded = true;
                        }
                        @Override
                        public void onRewardedVideoAdOpened() {
                            Logger.log("onRewardedVideoAdOpened");
                            setMuted(true);
                        }
                        @Override
                        public void onRewardedVideoCompleted() {
                            Logger.log("onRewardedVideoCompleted");
                        }
                        @Override
                        public void onRewardedVideoStarted() {
                            Logger.log("onRewardedVideoStarted");
                        }
                    });
                }
            } catch (Exception | Error e) { }
        }

        // ironSource setup runs independently of AdMob. If both are enabled, they share the banner
        // and interstitial flags.
        if (GameRegistry.getInstance().isIronSourceEnabled()) {
            AdSize size = getBannerSize(activity);
            // Reuses the AdMob size. Non-positive dimensions, such as the full-width and
            // auto-height markers of SMART_BANNER, map to ironSource's SMART size; otherwise the
            // exact width and height are passed.
            bannerAdView = IronSource.createBanner(activity, size.getWidth() <= 0 || size.getHeight() <= 0 ? ISBannerSize.SMART : new ISBannerSize(size.getWidth(), size.getHeight()));

            bannerAdView.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoadFailed(final IronSourceError error) {
                    // The failure path is posted to the activity's UI thread before it touches
                    // flags and views.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("onBannerAdFailedToLoad: " + String.valueOf(error));
                            bannerLoaded = false;
                            showFallbackViews();
                        }
                    });
                }

                @Override
                public void onBannerAdClicked() {
                    Logger.log("onBannerAdClicked");
                    Analytics.getInstance().logAdClick("banner", screenName);
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Logger.log("onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Logger.log("onBannerAdLeftApplication");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Logger.log("onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdLoaded() {
                    Logger.log("onBannerAdLoaded");
                    bannerLoaded = true;
                    bannerEverLoaded = true;
                    // Same first-load tag logic as the AdMob banner listener, applied to the
                    // ironSource view.
                    if (bannerAdView.getTag() == null) {
                        bannerAdView.setTag(true);
                        if (!AppConfig.isAdFree() && showBannerOverlay) {
                            if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
                            if (adOverlay != null) adOverlay.setVisibility(View.VISIBLE);
                        }
                    }
                    if (adPlaceholder != null) adPlaceholder.setVisibility(View.GONE);
                }
            });

            // This interstitial listener is set on the static SDK rather than on a view. It shares
            // interstitialLoaded and interstitialShowing with the AdMob interstitial.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdLoadFailed(final IronSourceError error) {
                    Logger.log("onInterstitialAdLoadFailed: " + error);
                    interstitialLoaded = false;
                }

                @Override
                public void onInterstitialAdReady() {
                    Logger.log("onInterstitialAdReady");
                    interstitialLoaded = true;
                }

                // A failed show clears interstitialShowing but keeps interstitialLoaded true.
                // loadAds therefore requests nothing new until a close or a load failure clears
                // the flag.
                @Override
                public void onInterstitialAdShowFailed(final IronSourceError error) {
                    Logger.log("onInterstitialAdShowFailed: " + error);
                    interstitialShowing = false;
                }

                @Override
                public void onInterstitialAdClosed() {
                    Logger.log("onInterstitialAdClosed");
                    interstitialShowing = false;
                    interstitialLoaded = false;
                    loadAds(false, true, false, false);
                    setMuted(false);
                }

                @Override
                public void onInterstitialAdClicked() {
                    Logger.log("onInterstitialAdClicked");
                    interstitialShowing = false;
                    setMuted(false);
                    Analytics.getInstance().logAdClick("interstitial", screenName);
                }

                @Override
                public void onInterstitialAdOpened() {
                    Logger.log("onInterstitialAdOpened");
                    interstitialShowing = true;
                    setMuted(true);
                }

                @Override
                public void onInterstitialAdShowSucceeded() {
                    Logger.log("onInterstitialAdShowSucceeded");
                }
            });

            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            // Listeners are registered before init. The SDK is then initialised separately for the
            // interstitial unit and the banner unit, with the same app key.
            IronSource.init(activity, GameRegistry.getInstance().getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.init(activity, GameRegistry.getInstance().getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
        }
    }

    /**
     * Releases each AdMob view and the activity's rewarded instance, then the ironSource banner.
     * Each release is in its own try, so one failure does not skip the rest.
     */
    public void destroyAds(Activity activity) {
        if (GameRegistry.getInstance().isAdMobEnabled()) {
            try {
                if (bannerAd != null) bannerAd.destroy();
            } catch (Exception e) { }
            try {
                if (directSaleBannerAd != null) directSaleBannerAd.destroy();
            } catch (Exception e) { }
            try {
                if (nativeAd1a != null) nativeAd1a.destroy();
            } catch (Exception e) { }
            try {
                if (nativeAd1b != null) nativeAd1b.destroy();
            } catch (Exception e) { }
            try {
                if (nativeAd2a != null) nativeAd2a.destroy();
            } catch (Exception e) { }
            try {
                if (nativeAd2b != null) nativeAd2b.destroy();
            } catch (Exception e) { }
            try {
                if (rewardedVideoAd != null) rewardedVideoAd.destroy(activity);
            } catch (Exception e) { }
        }

        if (GameRegistry.getInstance().isIronSourceEnabled()) {
            try {
                IronSource.destroyBanner(bannerAdView);
            } catch (Exception e) { }
        }
    }

    /**
     * Returns the container bound in bindViews, or null before bindViews has run.
     */
    public RelativeLayout getAdContainer() {
        return adContainer;
    }

    /**
     * Builds a store intent for a promoted game id, with install attribution in the referrer
     * parameter. Ids without a case, such as 24 or 28, return null.
     */
    public Intent buildMarketIntent(int id, String medium, String campaign) {
        switch (id) {
            case 1:
                // The referrer value is percent-encoded, %3D for = and %26 for &, so the whole utm
                // string stays inside one referrer parameter. With source s, medium drawer and
                // campaign in_app, it reads
                // utm_source%3Ds%26utm_medium%3Ddrawer%26utm_campaign%3Din_app. Medium and
                // campaign are inserted exactly as given.
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.crosswords&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wordsearch&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 3:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.hangman&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 4:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tictactoe&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 5:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.dictionary&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 6:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wordsearch2&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 7:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wheelofluck&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 8:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.memory&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 9:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fifteen&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 10:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wordsearch3&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 11:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jigsaw.animals&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 12:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jigsaw.cities&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 13:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jigsaw.flowers&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 14:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.jigsaw.landscapes&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 15:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.math&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 16:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.icons&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 17:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.sudoku&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 18:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.words&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 19:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.boxtopple&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 20:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.minesweeper3d&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 21:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.piggyjump&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 22:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.worldexplorer&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 23:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.anagram&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 25:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.queens&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 26:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.flags&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 27:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.pipeflow&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 29:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.rps&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 30:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.pegsolitaire&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 34:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.kakuro&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 36:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.unblock&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 38:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wordsearchsnake&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 39:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tanks&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 40:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.rings&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
            case 41:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.blast&referrer=utm_source%3D" + GameRegistry.getInstance().getReferrerSource() + "%26utm_medium%3D" + medium + "%26utm_campaign%3D" + campaign));
        }
        return null;
    }

    /**
     * Maps a game id to its large promotional image. Ids 2, 6 and 10 share the word search image,
     * and unknown ids return 0.
     */
    public int getHouseAdImage(int houseAdId) {
        switch (houseAdId) {
            case 1: return DrawableIds.crosswords;
            case 2: return DrawableIds.wordSearch;
            case 3: return DrawableIds.hangman;
            case 4: return DrawableIds.ticTacToe;
            case 5: return DrawableIds.dictionary;
            case 6: return DrawableIds.wordSearch;
            case 7: return DrawableIds.wheelOfLuck;
            case 8: return DrawableIds.memory;
            case 9: return DrawableIds.fifteen;
            case 10: return DrawableIds.wordSearch;
            case 11: return DrawableIds.jigsawAnimals;
            case 12: return DrawableIds.jigsawCities;
            case 13: return DrawableIds.jigsawFlowers;
            case 14: return DrawableIds.jigsawLandscapes;
            case 15: return DrawableIds.math;
            case 16: return DrawableIds.icons;
            case 17: return DrawableIds.sudoku;
            case 18: return DrawableIds.words;
            case 19: return DrawableIds.boxTopple;
            case 20: return DrawableIds.minesweeper;
            case 21: return DrawableIds.piggyJump;
            case 22: return DrawableIds.worldExplorer;
            case 23: return DrawableIds.anagram;
            case 25: return DrawableIds.queens;
            case 26: return DrawableIds.flags;
            case 27: return DrawableIds.pipeFlow;
            case 29: return DrawableIds.rps;
            case 30: return DrawableIds.pegSolitaire;
            case 34: return DrawableIds.kakuro;
            case 36: return DrawableIds.unblock;
            case 38: return DrawableIds.wordSearchSnake;
            case 39: return DrawableIds.tanks;
            case 40: return DrawableIds.rings;
            case 41: return DrawableIds.blast;
        }
        return 0;
    }

    /**
     * Returns the same fixed mobile page address on every call. Exceptions from the package
     * manager calls, as when the app is not installed, are caught, so the method does not throw.
     */
    public String getFacebookUrl(Context context) {
        String url = "https://m.facebook.com/exampledeveloper";
        try {
            int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            boolean enabled = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled;
        } catch (Exception e) { }
        return url;
    }

    // 1-based index of the position among the native ad slots, 0 if it is not a slot
    public int getNativeAdSlot(int position) {
        // Example with positions [3, 10]: position 10 gives slot 2, position 3 gives slot 1, and
        // position 4 gives 0. If a position is listed twice, the first match wins.
        int[] nativePositions = GameRegistry.getInstance().getNativeAdPositions();
        for (int x = 0; x < nativePositions.length; x++) {
            if (nativePositions[x] == position) {
                return x + 1;
            }
        }
        return 0;
    }

    public View getAdOverlay() {
        return adOverlay;
    }

    // Number of native ad slots that come before the given item position
    public int countNativeAdsBefore(int position) {
        // The threshold grows by one per counted slot, so position acts as an index among non-ad
        // rows. With positions [3, 6] and position 5: 3 <= 5 counts one, then 6 <= 6 counts two.
        // Position 2 gives 0, because 3 > 2. The early break assumes the positions are in
        // ascending order.
        int count = 0;
        int[] nativePositions = GameRegistry.getInstance().getNativeAdPositions();
        for (int x = 0; x < nativePositions.length; x++) {
            if (nativePositions[x] <= position + count) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Asks the SDK whether a video is loaded instead of reading rewardedLoaded. Returns false when
     * no rewarded instance exists or the query throws.
     */
    public boolean isRewardedReady() {
        try {
            if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                return true;
            }
        } catch (Exception e) { }
        return false;
    }

    /**
     * Called per screen. It stores the screen name, requests every ad type not yet loaded,
     * recomputes the display flags, places the right banner in the container, sets container and
     * overlay visibility, and picks the next house ad. The flag rules narrow in order: ad-free
     * clears everything, then a loaded native ad with configured positions suppresses the banner
     * and house ads, then the global house-ad switch can clear house ads.
     */
    public void applyAdConfig(String screenName, boolean showHouseAds, boolean showBannerOverlay, boolean showNative) {
        this.screenName = screenName;
        // loadAds reads only the load flags, not the display flags, so calling it before the flags
        // below are updated does not change which requests go out.
        loadAds(true, true, true, true);
        this.showHouseAds = showHouseAds;
        this.showBannerOverlay = showBannerOverlay;
        // The removed-ads preference turns off native ads only here; banners and house ads depend
        // on AppConfig.isAdFree instead.
        this.showNative = !Preferences.getInstance().isAdsRemoved() && showNative;
        this.showBannerContainer = showBannerOverlay;

        if (AppConfig.isAdFree()) {
            this.showHouseAds = false;
            this.showBannerOverlay = false;
            this.showNative = false;
            this.showBannerContainer = false;
        }

        // Native ads replace the banner only if one of the four native views has already loaded;
        // otherwise the banner stays as the fallback.
        if (this.showNative && GameRegistry.getInstance().getNativeAdPositions().length > 0  && (nativeLoaded1a || nativeLoaded1b || nativeLoaded2a || nativeLoaded2b)) {
            this.showHouseAds = false;
            this.showBannerOverlay = false;
            this.showBannerContainer = false;
        }

        if (!AppConfig.houseAdsEnabled) {
            this.showHouseAds = false;
        }

        try {
            if (adContainer != null) {
                // Index 0 is the container's own child. A different view at index 1, for example
                // the direct-sale banner after isDirectSale changes, is removed so the expected
                // banner can be added below.
                if (adContainer.getChildCount() > 1) {
                    if (GameRegistry.getInstance().isAdMobEnabled() && adContainer.getChildAt(1) != (isDirectSale() ? directSaleBannerAd : bannerAd)) {
                        adContainer.removeViewAt(1);
                    }
                    if (GameRegistry.getInstance().isIronSourceEnabled() && adContainer.getChildAt(1) != bannerAdView) {
                        adContainer.removeViewAt(1);
                    }
                }
                if (adContainer.getChildCount() == 1) {
                    if (GameRegistry.getInstance().isAdMobEnabled()) {
                        Logger.log("replacing banner: " + (isDirectSale() ? "direct_sale" : "regular"));
                        // addView without an index appends, which puts the banner at index 1 when
                        // only the fixed child remains.
                        adContainer.addView(isDirectSale() ? directSaleBannerAd : bannerAd);
                    }
                    if (GameRegistry.getInstance().isIronSourceEnabled()) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // The network banner is inserted at index 1, after the fixed child, as the
                        // check above expects, centred in the container.
                        adContainer.addView(bannerAdView, 1, params);
                    }
                }
            }
        } catch (Exception e) { }

        try {
            // For each banner that exists, the container and overlay become visible once that
            // banner has loaded. Before that, they are visible only while the placeholder shows,
            // and INVISIBLE otherwise, which keeps their layout space. Later blocks overwrite
            // earlier ones, so the direct-sale state wins over the main banner, and ironSource
            // runs last.
            if (this.showBannerOverlay) {
                if (GameRegistry.getInstance().isAdMobEnabled()) {
                    if (adContainer != null && bannerAd != null) {
                        if (bannerAd.getTag() == null) {
                            if (adPlaceholder != null && adPlaceholder.getVisibility() == View.VISIBLE) {
                                adContainer.setVisibility(View.VISIBLE);
                            } else {
                                adContainer.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    if (adOverlay != null && bannerAd != null) {
                        if (bannerAd.getTag() == null) {
                            if (adPlaceholder != null && adPlaceholder.getVisibility() == View.VISIBLE) {
                                adOverlay.setVisibility(View.VISIBLE);
                            } else {
                                adOverlay.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adOverlay.setVisibility(View.VISIBLE);
                        }
                    }
                    if (adContainer != null && directSaleBannerAd != null) {
                        if (directSaleBannerAd.getTag() == null) {
                            if (adPlaceholder != null && adPlaceholder.getVisibility() == View.VISIBLE) {
                                adContainer.setVisibility(View.VISIBLE);
                            } else {
                                adContainer.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    if (adOverlay != null && directSaleBannerAd != null) {
                        if (directSaleBannerAd.getTag() == null) {
                            if (adPlaceholder != null && adPlaceholder.getVisibility() == View.VISIBLE) {
                                adOverlay.setVisibility(View.VISIBLE);
                            } else {
                                adOverlay.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adOverlay.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (GameRegistry.getInstance().isIronSourceEnabled()) {
                    if (adContainer != null && bannerAdView != null) {
                        if (bannerAdView.getTag() == null) {
                            if (adPlaceholder != null && adPlaceholder.getVisibility() == View.VISIBLE) {
                                adContainer.setVisibility(View.VISIBLE);
                            } else {
                                adContainer.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    if (adOverlay != null && bannerAdView != null) {
                        if (bannerAdView.getTag() == null) {
                            if (adPlaceholder != null && adPlaceholder.getVisibility() == View.VISIBLE) {
                                adOverlay.setVisibility(View.VISIBLE);
                            } else {
                                adOverlay.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            adOverlay.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else {
                // Screens without a banner overlay take the container and overlay out of the
                // layout with GONE.
                if (adContainer != null) adContainer.setVisibility(View.GONE);
                if (adOverlay != null) adOverlay.setVisibility(View.GONE);
            }
        } catch (Exception e) { }

        try {
            // When the banner area will show, the placeholder gets the current theme background;
            // otherwise the container and overlay are hidden again.
            if (!AppConfig.isAdFree() && showBannerContainer) {
                if (adPlaceholder != null) {
                    ThemeApplier.getInstance().applyImageBackground(adPlaceholder);
                }
            } else {
                if (adContainer != null) adContainer.setVisibility(View.GONE);
                if (adOverlay != null) adOverlay.setVisibility(View.GONE);
            }
        } catch (Exception e) { }

        try {
            if (houseAdButton != null) {
                if (!AppConfig.isAdFree() && this.showHouseAds) {
                    // A non-positive id means no house ad is available, and the button then keeps
                    // whatever state it had.
                    int id = nextHouseAdId();
                    if (id > 0) {
                        // The button is hidden around the background swap, and its tag keeps the
                        // id for the click handler set in bindViews. An animated icon does not run
                        // by itself, so the instanceof check starts it.
                        houseAdButton.setVisibility(View.GONE);
                        houseAdButton.setBackgroundResource(getHouseAdIcon(id));
                        houseAdButton.setVisibility(View.VISIBLE);
                        houseAdButton.setTag(id);
                        if (houseAdButton.getBackground() instanceof AnimationDrawable) {
                            ((AnimationDrawable) houseAdButton.getBackground()).start();
                        }
                    }
                } else {
                    houseAdButton.setVisibility(View.GONE);
                    houseAdButton.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } catch (Exception e) {
            // Any failure hides the button and clears its background, so a half-updated icon is
            // not left on screen.
            if (houseAdButton != null) {
                houseAdButton.setVisibility(View.GONE);
                houseAdButton.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * True when the given position equals a configured native slot position.
     */
    public boolean isNativeAdPosition(int position) {
        int[] nativePositions = GameRegistry.getInstance().getNativeAdPositions();
        for (int x = 0; x < nativePositions.length; x++) {
            if (nativePositions[x] == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests each selected ad type that exists and is not already loaded, by posting delayed
     * loads to the main handler. Nothing is requested in ad-free mode; with no connection, the
     * placeholder fallback is shown instead. Delays stagger the requests: banners 50 ms, native a
     * views 500 ms, native b views 750 ms, interstitials 1000 ms, rewarded 1500 ms. Only listener
     * callbacks change the loaded flags, so two calls made before a callback arrives each post a
     * request.
     */
    public void loadAds(boolean loadBanner, boolean loadInterstitial, boolean loadNative, final boolean loadRewarded) {
        try {
            if (AppConfig.isAdFree()) return;

            if (!NetworkChecker.isConnected(GameRegistry.getInstance().getContext())) {
                Logger.log("no internet connection");
                showFallbackViews();
                return;
            }

            // AdMob requests depend only on the load flags and on the objects initAds created; the
            // ironSource block below runs independently.
            if (GameRegistry.getInstance().isAdMobEnabled()) {
                try {
                    if (loadBanner && !bannerLoaded && bannerAd != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    // The request is built when the runnable fires, so it reflects
                                    // consent at that moment rather than when loadAds was called.
                                    bannerAd.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 50);
                    }
                } catch (Exception e) { }

                try {
                    if (loadBanner && !directBannerLoaded && directSaleBannerAd != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    directSaleBannerAd.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 50);
                    }
                } catch (Exception e) { }

                try {
                    if (loadInterstitial && !interstitialLoaded && interstitialAd != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    interstitialAd.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 1000);
                    }
                } catch (Exception e) { }

                try {
                    if (loadInterstitial && !directInterstitialLoaded && directSaleInterstitialAd != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    directSaleInterstitialAd.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 1000);
                    }
                } catch (Exception e) { }

                try {
                    if (loadNative && !nativeLoaded1a && nativeAd1a != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    nativeAd1a.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 500);
                    }
                } catch (Exception e) { }

                try {
                    if (loadNative && !nativeLoaded1b && nativeAd1b != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    nativeAd1b.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 750);
                    }
                } catch (Exception e) { }

                try {
                    if (loadNative && !nativeLoaded2a && nativeAd2a != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    nativeAd2a.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 500);
                    }
                } catch (Exception e) { }

                try {
                    if (loadNative && !nativeLoaded2b && nativeAd2b != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    nativeAd2b.loadAd(buildAdRequest().build());
                                } catch (Exception e) { }
                            }
                        }, 750);
                    }
                } catch (Exception e) { }

                try {
                    if (loadRewarded && !rewardedLoaded && rewardedVideoAd != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    // The rewarded load passes the unit id together with the
                                    // request, as this API takes it, instead of setting it on the
                                    // object.
                                    rewardedVideoAd.loadAd(GameRegistry.getInstance().getRewardedVideoAdUnitId(), new AdRequest.Builder().build());
                                } catch (Exception e) { }
                            }
                        }, 1500);
                    }
                } catch (Exception e) { }
            }

            if (GameRegistry.getInstance().isIronSourceEnabled()) {
                try {
                    if (loadBanner && !bannerLoaded && bannerAdView != null) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    IronSource.loadBanner(bannerAdView);
                                } catch (Exception e) { }
                            }
                        }, 50);
                    }
                } catch (Exception e) { }

                try {
                    // ironSource has no interstitial object to check, so the shared
                    // interstitialLoaded flag alone decides whether to request.
                    if (loadInterstitial && !interstitialLoaded) {
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    IronSource.loadInterstitial();
                                } catch (Exception e) { }
                            }
                        }, 1000);
                    }
                } catch (Exception e) { }
            }
        } catch (Exception e) {
            Logger.log("Exception");
        } catch (NoClassDefFoundError e) {
            // NoClassDefFoundError is a subclass of Error, so it must be caught before Error. This
            // order lets a missing SDK class be logged separately.
            Logger.log("NoClassDefFoundError");
        } catch (Error e) {
            Logger.log("Error");
        }
    }

    /**
     * Appends cross-promo entries in this fixed display order. The list is not cleared first, and
     * addCrossPromo skips the running game.
     */
    public void fillCrossPromoList(ArrayList<MenuItem2> menuItems) {
        addCrossPromo(menuItems, 17, StringRes.sudokuTitle, Categories.sudoku);
        addCrossPromo(menuItems, 34, StringRes.kakuroTitle, Categories.kakuro);
        addCrossPromo(menuItems, 2, StringRes.wordSearchTitle, Categories.wordSearch);
        addCrossPromo(menuItems, 6, StringRes.wordSearch2Title, Categories.wordSearch2);
        addCrossPromo(menuItems, 10, StringRes.wordSearch3Title, Categories.wordSearch3);
        addCrossPromo(menuItems, 38, StringRes.wordSearchSnakeTitle, Categories.wordSearchSnake);
        addCrossPromo(menuItems, 1, StringRes.crosswordsTitle, Categories.crosswords);
        addCrossPromo(menuItems, 30, StringRes.pegSolitaireTitle, Categories.pegSolitaire);
        addCrossPromo(menuItems, 4, StringRes.ticTacToeTitle, Categories.ticTacToe);
        addCrossPromo(menuItems, 40, StringRes.ringsTitle, Categories.rings);
        addCrossPromo(menuItems, 41, StringRes.blastTitle, Categories.blast);
        addCrossPromo(menuItems, 27, StringRes.pipeFlowTitle, Categories.pipeFlow);
        addCrossPromo(menuItems, 36, StringRes.unblockTitle, Categories.unblock);
        addCrossPromo(menuItems, 22, StringRes.worldExplorerTitle, Categories.worldExplorer);
        addCrossPromo(menuItems, 20, StringRes.minesweeperTitle, Categories.minesweeper);
        addCrossPromo(menuItems, 39, StringRes.tanksTitle, Categories.tanks);
        addCrossPromo(menuItems, 9, StringRes.fifteenTitle, Categories.fifteen);
        addCrossPromo(menuItems, 15, StringRes.mathTitle, Categories.math);
        addCrossPromo(menuItems, 23, StringRes.anagramTitle, Categories.anagram);
        addCrossPromo(menuItems, 25, StringRes.queensTitle, Categories.queens);
        addCrossPromo(menuItems, 3, StringRes.hangmanTitle, Categories.hangman);
        addCrossPromo(menuItems, 5, StringRes.dictionaryTitle, Categories.dictionary);
        addCrossPromo(menuItems, 18, StringRes.wordsTitle, Categories.words);
        addCrossPromo(menuItems, 16, StringRes.iconsTitle, Categories.icons);
        addCrossPromo(menuItems, 26, StringRes.flagsTitle, Categories.flags);
        addCrossPromo(menuItems, 29, StringRes.rpsTitle, Categories.rps);
        addCrossPromo(menuItems, 8, StringRes.memoryTitle, Categories.memory);
        addCrossPromo(menuItems, 7, StringRes.wheelOfLuckTitle, Categories.wheelOfLuck);
        addCrossPromo(menuItems, 11, StringRes.jigsawAnimalsTitle, Categories.jigsawAnimals);
        addCrossPromo(menuItems, 12, StringRes.jigsawCitiesTitle, Categories.jigsawCities);
        addCrossPromo(menuItems, 13, StringRes.jigsawFlowersTitle, Categories.jigsawFlowers);
        addCrossPromo(menuItems, 14, StringRes.jigsawLandscapesTitle, Categories.jigsawLandscapes);
        addCrossPromo(menuItems, 19, StringRes.boxToppleTitle, Categories.boxTopple);
        addCrossPromo(menuItems, 21, StringRes.piggyJumpTitle, Categories.piggyJump);
    }

    /**
     * Pausing a banner hides the container and overlay as INVISIBLE, which resumeAds looks for
     * when restoring them. The unmute at the end runs whether or not AdMob is enabled; ironSource
     * views are not paused here.
     */
    public void pauseAds(Activity activity) {
        if (GameRegistry.getInstance().isAdMobEnabled()) {
            try {
                if (bannerAd != null) {
                    bannerAd.pause();
                    if (adContainer != null) adContainer.setVisibility(View.INVISIBLE);
                    if (adOverlay != null) adOverlay.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) { }
            try {
                if (directSaleBannerAd != null) {
                    directSaleBannerAd.pause();
                    if (adContainer != null) adContainer.setVisibility(View.INVISIBLE);
                    if (adOverlay != null) adOverlay.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) { }
            try {
                if (nativeAd1a != null) nativeAd1a.pause();
            } catch (Exception e) { }
            try {
                if (nativeAd1b != null) nativeAd1b.pause();
            } catch (Exception e) { }
            try {
                if (nativeAd2a != null) nativeAd2a.pause();
            } catch (Exception e) { }
            try {
                if (nativeAd2b != null) nativeAd2b.pause();
            } catch (Exception e) { }
            try {
                if (rewardedVideoAd != null) rewardedVideoAd.pause(activity);
            } catch (Exception e) { }
        }
        setMuted(false);
    }

    public void resumeAds(Activity activity) {
        if (GameRegistry.getInstance().isAdMobEnabled()) {
            try {
                if (bannerAd != null) {
                    // Visibility is restored only when it is INVISIBLE, as pauseAds leaves it, and
                    // the banner has loaded at least once. A container that applyAdConfig set to
                    // GONE stays hidden.
                    if (adContainer != null && adContainer.getVisibility() == View.INVISIBLE && bannerAd != null && bannerAd.getTag() != null)
                        adContainer.setVisibility(View.VISIBLE);
                    if (adOverlay != null && adOverlay.getVisibility() == View.INVISIBLE && bannerAd != null && bannerAd.getTag() != null)
                        adOverlay.setVisibility(View.VISIBLE);
                    bannerAd.resume();
                }
            } catch (Exception e) { }
            try {
                if (directSaleBannerAd != null) {
                    if (adContainer != null && adContainer.getVisibility() == View.INVISIBLE && directSaleBannerAd != null && directSaleBannerAd.getTag() != null)
                        adContainer.setVisibility(View.VISIBLE);
                    if (adOverlay != null && adOverlay.getVisibility() == View.INVISIBLE && directSaleBannerAd != null && directSaleBannerAd.getTag() != null)
                        adOverlay.setVisibility(View.VISIBLE);
                    directSaleBannerAd.resume();
                }
            } catch (Exception e) { }
            try {
                if (nativeAd1a != null) {
                    nativeAd1a.resume();
                }
            } catch (Exception e) { }
            try {
                if (nativeAd1b != null) {
                    nativeAd1b.resume();
                }
            } catch (Exception e) { }
            try {
                if (nativeAd2a != null) {
                    nativeAd2a.resume();
                }
            } catch (Exception e) { }
            try {
                if (nativeAd2b != null) {
                    nativeAd2b.resume();
                }
            } catch (Exception e) { }
            try {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.resume(activity);
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Stores the screen's ad views for every other method to use and wires the house-ad button.
     * The click listener captures the fragment manager to show the dialog. Call it before
     * applyAdConfig, so the banner and house ad have views to go into.
     */
    public void bindViews(final FragmentManager fragmentManager, RelativeLayout layout, Button button, ImageView imageView, View overlay) {
        try {
            adContainer = layout;
            adOverlay = overlay;
            houseAdButton = button;
            adPlaceholder = imageView;
            if (adPlaceholder != null) {
                // swallows clicks on the placeholder
                adPlaceholder.setOnClickListener(new View.OnClickListener() { public void onClick(View view) { } });
            }
            if (houseAdButton != null) {
                houseAdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (houseAdButton != null) {
                                // The tag holds the id set by applyAdConfig. If no id was set,
                                // unboxing null throws, and the catch leaves the click without
                                // effect.
                                int id = (int) houseAdButton.getTag();
                                Analytics.getInstance().logEvent("house_ad", "view", GameNames.gameName(id));
                                // A clicked id leaves the rotation, so it is not offered again
                                // until the rotation is rebuilt. The button stays hidden until the
                                // next applyAdConfig.
                                if (houseAdShuffled.contains(id)) {
                                    houseAdButton.setVisibility(View.GONE);
                                    houseAdShuffled.remove(Integer.valueOf(id));
                                }
                                // Any existing fragment under the same tag is removed in the same
                                // transaction, so at most one house-ad dialog is shown.
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                Fragment prev = fragmentManager.findFragmentByTag("dialog");
                                if (prev != null) {
                                    transaction.remove(prev);
                                }
                                HouseAdDialog newFragment = HouseAdDialog.newInstance(id);
                                newFragment.show(transaction, "dialog");
                            }
                        } catch (Exception e) { }
                    }
                });
            }
        } catch (Exception e) { }
    }

    /**
     * Fills a house-ad dialog's title and description for a game id. Titles are upper-cased with
     * Locale.ENGLISH so casing does not change with the device language, as it would for the
     * Turkish dotless i. Ids 6 and 10 share one sequel description; unknown ids leave both views
     * unchanged, and any exception is ignored.
     */
    public void setHouseAdText(Fragment fragment, int houseAdId, TextView titleView, TextView descriptionView) {
        try {
            switch (houseAdId) {
                case 1:
                    titleView.setText(fragment.getText(StringRes.crosswordsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.crosswordsDescription);
                    break;
                case 34:
                    titleView.setText(fragment.getText(StringRes.kakuroTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.kakuroDescription);
                    break;
                case 2:
                    titleView.setText(fragment.getText(StringRes.wordSearchTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.wordSearchDescription);
                    break;
                case 6:
                    titleView.setText(fragment.getText(StringRes.wordSearch2Title).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.wordSearchSequelDescription);
                    break;
                case 10:
                    titleView.setText(fragment.getText(StringRes.wordSearch3Title).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.wordSearchSequelDescription);
                    break;
                case 38:
                    titleView.setText(fragment.getText(StringRes.wordSearchSnakeTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.wordSearchSnakeDescription);
                    break;
                case 3:
                    titleView.setText(fragment.getText(StringRes.hangmanTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.hangmanDescription);
                    break;
                case 4:
                    titleView.setText(fragment.getText(StringRes.ticTacToeTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.ticTacToeDescription);
                    break;
                case 5:
                    titleView.setText(fragment.getText(StringRes.dictionaryTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.dictionaryDescription);
                    break;
                case 7:
                    titleView.setText(fragment.getText(StringRes.wheelOfLuckTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.wheelOfLuckDescription);
                    break;
                case 8:
                    titleView.setText(fragment.getText(StringRes.memoryTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.memoryDescription);
                    break;
                case 9:
                    titleView.setText(fragment.getText(StringRes.fifteenTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.fifteenDescription);
                    break;
                case 11:
                    titleView.setText(fragment.getText(StringRes.jigsawAnimalsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.jigsawAnimalsDescription);
                    break;
                case 12:
                    titleView.setText(fragment.getText(StringRes.jigsawCitiesTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.jigsawCitiesDescription);
                    break;
                case 13:
                    titleView.setText(fragment.getText(StringRes.jigsawFlowersTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.jigsawFlowersDescription);
                    break;
                case 14:
                    titleView.setText(fragment.getText(StringRes.jigsawLandscapesTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.jigsawLandscapesDescription);
                    break;
                case 15:
                    titleView.setText(fragment.getText(StringRes.mathTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.mathDescription);
                    break;
                case 16:
                    titleView.setText(fragment.getText(StringRes.iconsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.iconsDescription);
                    break;
                case 17:
                    titleView.setText(fragment.getText(StringRes.sudokuTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.sudokuDescription);
                    break;
                case 18:
                    titleView.setText(fragment.getText(StringRes.wordsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.wordsDescription);
                    break;
                case 19:
                    titleView.setText(fragment.getText(StringRes.boxToppleTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.boxToppleDescription);
                    break;
                case 20:
                    titleView.setText(fragment.getText(StringRes.minesweeperTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.minesweeperDescription);
                    break;
                case 21:
                    titleView.setText(fragment.getText(StringRes.piggyJumpTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.piggyJumpDescription);
                    break;
                case 22:
                    titleView.setText(fragment.getText(StringRes.worldExplorerTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.worldExplorerDescription);
                    break;
                case 23:
                    titleView.setText(fragment.getText(StringRes.anagramTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.anagramDescription);
                    break;
                case 25:
                    titleView.setText(fragment.getText(StringRes.queensTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.queensDescription);
                    break;
                case 26:
                    titleView.setText(fragment.getText(StringRes.flagsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.flagsDescription);
                    break;
                case 27:
                    titleView.setText(fragment.getText(StringRes.pipeFlowTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.pipeFlowDescription);
                    break;
                case 29:
                    titleView.setText(fragment.getText(StringRes.rpsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.rpsDescription);
                    break;
                case 30:
                    titleView.setText(fragment.getText(StringRes.pegSolitaireTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.pegSolitaireDescription);
                    break;
                case 36:
                    titleView.setText(fragment.getText(StringRes.unblockTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.unblockDescription);
                    break;
                case 39:
                    titleView.setText(fragment.getText(StringRes.tanksTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.tanksDescription);
                    break;
                case 40:
                    titleView.setText(fragment.getText(StringRes.ringsTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.ringsDescription);
                    break;
                case 41:
                    titleView.setText(fragment.getText(StringRes.blastTitle).toString().toUpperCase(Locale.ENGLISH));
                    descriptionView.setText(StringRes.blastDescription);
                    break;
            }
        } catch (Exception e) { }
    }

    /**
     * Returns true only when an interstitial was actually shown. The counter increases on every
     * call, even in ad-free mode, and resets to 0 after a show.
     */
    public boolean showInterstitial(Activity activity, boolean force) {
        interstitialCounter++;
        if (AppConfig.isAdFree()) return false;

        if (GameRegistry.getInstance().isAdMobEnabled()) {
            try {
                // With frequency 3, calls one and two do nothing, and the third passes because 3 %
                // 3 == 0. If the ad is not loaded, the counter drops back to 2, so the next call
                // tries again. force skips the frequency test but not the loaded check. A
                // frequency of 0 throws ArithmeticException when force is false, and the catch
                // turns that into no ad.
                InterstitialAd ad = useDirectSaleInterstitial() ? directSaleInterstitialAd : interstitialAd;
                if (ad != null && !AppConfig.interstitialBlocked && (force || interstitialCounter % GameRegistry.getInstance().getInterstitialFrequency() == 0)) {
                    if (ad.isLoaded()) {
                        ad.show();
                        interstitialCounter = 0;
                        return true;
                    } else {
                        // When AdMob's gate passes but its ad is not loaded, the method returns
                        // here, so ironSource is not tried on that call. ironSource is reached
                        // when AdMob is disabled, has no interstitial object, or AdMob's frequency
                        // test did not pass.
                        interstitialCounter--;
                        return false;
                    }
                }
            } catch (Exception e) { }
        }

        if (GameRegistry.getInstance().isIronSourceEnabled()) {
            try {
                if (force || interstitialCounter % GameRegistry.getInstance().getInterstitialFrequency() == 0) {
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                        interstitialCounter = 0;
                        return true;
                    } else {
                        // Not ready: the counter steps back so the next call meets the frequency
                        // again, and the method falls through to return false.
                        interstitialCounter--;
                    }
                }
            } catch (Exception e) { }
        }

        return false;
    }

    /**
     * Places a native express view into a list row for a configured position, or hides the row.
     * Odd slots 1 to 7 use group 1, even slots 2 to 8 use group 2, and slot 0 or any slot above 8
     * gets no view. With positions [3, 10, 17], first display gives position 3 view 1a, position
     * 10 view 2a, and position 17 view 1b.
     */
    public void showNativeAd(final LinearLayout nativeLayout, final FrameLayout nativeContainer, int position) {
        try {
            // Hiding the outer layout is enough when ads are off or native is disabled for this
            // screen; the container is left as it was.
            if (AppConfig.isAdFree() || nativeContainer == null || nativeLayout == null || !showNative) {
                if (nativeLayout != null) {
                    nativeLayout.setVisibility(View.GONE);
                }
                return;
            }

            NativeExpressAdView ad = null;
            switch (AdManager.getInstance().getNativeAdSlot(position)) {
                case 1:
                case 3:
                case 5:
                case 7:
                    // The toggle flips on every call for its group, even when the chosen view has
                    // not loaded, so the alternation continues regardless of load state.
                    ad = nativeToggle1 ? nativeAd1a : nativeAd1b;
                    nativeToggle1 = !nativeToggle1;
                    break;
                case 2:
                case 4:
                case 6:
                case 8:
                    ad = nativeToggle2 ? nativeAd2a : nativeAd2b;
                    nativeToggle2 = !nativeToggle2;
                    break;
            }
            // A view can have only one parent, so it is detached from its previous row before
            // being added here. Showing a native ad also hides the banner container and overlay.
            if (ad != null && ad.getTag() != null) {
                nativeLayout.setVisibility(View.VISIBLE);
                nativeContainer.setVisibility(View.VISIBLE);
                nativeContainer.removeAllViews();
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeAllViews();
                }
                nativeContainer.addView(ad);
                if (adContainer != null) adContainer.setVisibility(View.GONE);
                if (adOverlay != null) adOverlay.setVisibility(View.GONE);
            } else {
                nativeLayout.setVisibility(View.GONE);
                nativeContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On any failure, the row is hidden so an empty or half-built ad area is not shown.
            if (nativeLayout != null) nativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the video only if the SDK reports it loaded; otherwise nothing happens. The reward
     * itself is granted later, in onRewarded.
     */
    public void showRewardedVideo() {
        try {
            if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            }
        } catch (Exception e) { }
    }

    /**
     * prepareAds, onStartAds and onStopAds have empty bodies, so lifecycle calls routed to them do
     * nothing.
     */
    public void prepareAds(Activity activity) {}
    /**
     * Returns false on every call, so applyAdConfig always places bannerAd rather than the
     * direct-sale banner.
     */
    public boolean isDirectSale() { return false; }
    /**
     * Returns false on every call, so showInterstitial always picks interstitialAd.
     */
    public boolean useDirectSaleInterstitial() { return false; }
    public void onStartAds(Activity activity) {}
    public void onStopAds(Activity activity) {}
}
