package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.FlagReader;
import com.nornelio.wordsbase.games.GameConfig;

/**
 * Configuration for the flags quiz: a flag or a map with four answers per round, in two modes and
 * six regions.
 */
public class FlagsQuizConfig extends GameConfig {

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
        listTitle = StringRes.menuMoreGames;
        priceTitle = StringRes.store_title;

        moreEnabled = true;
        resumeEnabled = true;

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
        // it and the subtitle is kept. The in-game check, assist, undo, erase, reset, next,
        // previous, notes, theme, quick settings and keyboard items stay off: the game screen has
        // no handler for them in this game.
        showTimer = false;
        showSubtitle = true;

        hasStore = true;
        hasStoreSupport = FlagReader.isFlagEnabled("STORE_SUPPORT");
        premiumRes = StringRes.flagsBuyTitle;
        purchaseProductId = "flags_ads";
        // Product ids and their quantities, paired by index; "flags_ads" removes the ads.
        hintLabels = new String[] {
                "flags_hints1",
                "flags_hints2",
                "flags_hints3",
                "flags_hints4",
                "flags_ads",
        };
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

        showSignIn = true;
        hasAchievements = true;
        // Twelve leaderboards (flags and maps in each region), so none is the default.
        hasLeaderboard = true;
        defaultLeaderboardId = 0;

        // Settings: night mode, restore, reset, privacy, licence and consent. The game-play group
        // stays empty.
        hasSettings = true;
        hasNightMode = true;
        hasRestore = true;
        hasReset = true;
        hasPrivacy = true;
        hasLicense = true;
        hasConsentOption = true;
        licenseTexts = new int[] {StringRes.licenseText};

        supportedOptions = new int[] {};
    }

}
