package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.TextIds;
import com.nornelio.wordsbase.common.FlagReader;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Configuration for the flags quiz: a flag or a map with four answers per round, in two modes and
 * six regions.
 */
public class FlagsQuizConfig extends GameConfig {

    /**
     * Every field not set here keeps GameConfig's default.
     */
    public FlagsQuizConfig() {
        packageName = "com.nornelio.flags";
        name = "FlagsQuiz";

        titleRes = StringRes.flagsTitle;
        categoryRes = Categories.flags;

        sortOrder = 26;

        statsRes = StringRes.flagsDescription;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
        adsEnabled = true;
        // An interstitial may show after every finished game.
        adFrequency = 1;
        nativeAdPositions = new int[] {};
        footerEnabled = true;
        promoEnabled = true;
        crossPromoIds = new int[] {};

        analyticsKey = "YOUR_APP_KEY";

        // The names of the countries exist in these three languages.
        languages = new int[] {1, 2, 3};
        hasLanguage = true;
        showMenuIcon = true;
        directPackLanguages = new int[] {};
        restrictedLanguages = new int[] {};
        unleveledIds = new int[] {};

        statusTitle = StringRes.flagsTitle;
        // The title of the language list (More, or the language item of the toolbar).
        listTitle = StringRes.languagesTitle;
        priceTitle = StringRes.flagsTitle;

        moreEnabled = true;

        // Two cards: the easy card opens the flags, the medium card the maps; each lists the six
        // regions as packs.
        packMode = true;
        easyVisible = true;
        mediumVisible = true;
        firstCountRes = StringRes.flagsModeLabel;
        secondCountRes = StringRes.mapsModeLabel;
        purchasedPacks = new int[] {};
        completedLabelRes = StringRes.packCompletedLabel;

        layoutRes = LayoutIds.flagsQuiz;
        // The quiz writes its title and round into the toolbar itself, so the timer stays out of
        // it and the subtitle is kept. The in-game check, assist, undo, erase, next, previous,
        // notes, quick settings and keyboard items stay off: the game screen has no handler for
        // them in this game. The menu offers the tutorial and the theme toggle; the tutorial also
        // shows before the first game, whose first round waits for it.
        showTimer = false;
        showSubtitle = true;
        hasTutorial = true;
        tutorialInMenu = true;
        tutorialTitle = StringRes.optionTutorial;
        // The tutorial and its credits show the same text.
        tutorialTextId = tutorialCreditsText = StringRes.flagsTutorialText;
        hasThemeToggle = true;
        // The label of the result card, whose tap starts the next game.
        nextTextId = StringRes.flagsNewGame;

        hasStore = true;
        hasStoreSupport = FlagReader.isFlagEnabled("STORE_SUPPORT");
        premiumRes = StringRes.flagsBuyTitle;
        // The id contains "ads", which is how PurchaseStore reports ad removal as owned.
        purchaseProductId = "flags_ads";
        // Product ids and their quantities, paired by index; "flags_ads" removes the ads.
        hintLabels = new String[] {
                "flags_hints1",
                "flags_hints2",
                "flags_hints3",
                "flags_hints4",
                "flags_ads",
        };
        // Each count pairs with the label at the same index and must parse as an integer, e.g.
        // "flags_hints2" adds 10. "0" lets the ad product add no credits.
        hintCounts = new String[] {
                "3",
                "10",
                "20",
                "50",
                "0",
        };
        hintLabelTop = "flags_hints4";
        hintLabelBottom = "flags_hints3";
        piracyCheckEnabled = true;
        // The enjoy/rate prompt (BaseFragment) is offered until it is answered.
        showRate = true;
        // A launch from the daily notification announces the free hints waiting.
        hasNotifications = true;
        notificationId = "flags_daily";
        notificationTextRes = StringRes.notificationText;
        // The shop shows the balance of credits in its title.
        creditsPlural = TextIds.creditsCount;

        showSignIn = true;
        hasAchievements = true;
        // Twelve leaderboards (flags and maps in each region), so none is the default.
        hasLeaderboard = true;
        defaultLeaderboardId = 0;

        // Settings: night mode, restore, reset, privacy, licence and consent. The game-play group
        // stays empty.
        hasSettings = true;
        // Each of these switches turns on one item of the settings list named above.
        hasNightMode = true;
        hasRestore = true;
        // The same switch offers the game menu's restart, which starts the game's clock over.
        hasReset = true;
        resetConfirmText = StringRes.flagsResetConfirm;
        hasPrivacy = true;
        hasLicense = true;
        hasConsentOption = true;
        licenseTexts = new int[] {StringRes.licenseText};

        supportedOptions = new int[] {};
    }

}
