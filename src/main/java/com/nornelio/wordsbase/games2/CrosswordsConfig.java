/*
 * Configures the crosswords game: the constructor writes each setting into fields inherited from
 * GameConfig, so a new CrosswordsConfig is fully set up once construction returns, and gameKind is
 * a static constant available without an instance. Its five ad tag fields each get a different
 * string.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.SoundIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class CrosswordsConfig extends GameConfig {

    public static final int gameKind = AnimRes.crosswords;

    public CrosswordsConfig() {
        packageName = "com.nornelio.crosswords";
        name = "Crosswords";

        textParts = ConfigTextParts.crosswordsPart1 + ConfigTextParts.crosswordsPart2 + ConfigTextParts.crosswordsPart3 + ConfigTextParts.crosswordsPart4;

        titleRes = StringRes.crosswordsTitle;
        categoryRes = Categories.crosswords;

        sortOrder = 1;

        showInterstitial = false;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

        levelCount = 1;

        hasStore = true;

        hasTutorial = true;

        analyticsKey = "YOUR_APP_KEY";

        // Each tier gets its own tag here, so the all, easy, medium, hard and English tag fields
        // never share a value.
        adsTagAll = "crosswords_all";
        adsTagEasy = "crosswords_easy";
        adsTagMedium = "crosswords_medium";
        adsTagHard = "crosswords_hard";
        adsTagEnglish = "crosswords_english";

        iconRes = StringRes.crosswordsIcon;

        hasTimer = false;

        hasLeaderboard = true;

        hasShare = true;
        hasRate = true;
        hasFeedback = true;

        hasDailyBonus = true;

        // promoRes, promoTextRes and descriptionRes take shared StringRes entries rather than
        // crosswords-specific ones.
        promoRes = StringRes.promo;
        promoTextRes = StringRes.promoText;
        descriptionRes = StringRes.description;
        premiumRes = StringRes.crosswordsPremium;

        hasHintButton = true;
        hintRes = StringRes.crosswordsHint;
        hasTimerBar = true;
        buttonRes3 = StringRes.crosswordsButton3;

        buttonRes4 = StringRes.crosswordsButton4;
        buttonRes2 = StringRes.crosswordsButton2;

        hasStoreSupport = true;
        hasNotifications = true;
        hasCoinsShop = true;
        hasRatingDialog = false;
        hasLaunchAd = true;
        hasSwipe = true;
        hasProgress = true;

        // soundA and soundB both get SoundIds.crosswords, so either field yields the same id.
        soundA = SoundIds.crosswords;
        soundB = SoundIds.crosswords;

        dialogRes1 = StringRes.crosswordsDialog1;
        dialogRes2 = StringRes.crosswordsDialog2;
        dialogRes5 = StringRes.crosswordsDialog5;
        dialogRes4 = StringRes.crosswordsDialog4;
        dialogRes6 = StringRes.crosswordsDialog6;
        dialogRes7 = StringRes.crosswordsDialog7;

        layoutRes = LayoutIds.crosswords;

        statsRes = StringRes.crosswordsStats;

        hasCloud = true;
        hasPremiumCloud = true;

        hasHard = true;

        hasDaily = true;

        shareRes = StringRes.crosswordsShare;
        wordRes1 = StringRes.crosswordsWord1;
        wordRes2 = StringRes.crosswordsWord2;
        rateRes = StringRes.crosswordsRate;
        wordRes4 = StringRes.crosswordsWord4;
        wordRes3 = StringRes.crosswordsWord3;

        // A fresh one-element array is built per instance, so no two configs share it.
        hintIconRes = new int[] {StringRes.hintIcon};

        hasAdsInGame = false;

        hasHelp = false;
        hintRes3 = StringRes.crosswordsHint3;
        hintRes2 = StringRes.crosswordsHint2;

        menuRes = StringRes.crosswordsMenu;
        menuRes2 = StringRes.crosswordsMenu2;
        menuRes3 = StringRes.crosswordsMenu3;

        infoRes = StringRes.crosswordsInfo;

        hasMultiplayer = true;

        // orderShort is a separate array equal to order without its last entry, 1, so changing one
        // leaves the other untouched.
        order = new int[] {9, 2, 3, 13, 4, 1};
        orderShort = new int[] {9, 2, 3, 13, 4};
    }

}
