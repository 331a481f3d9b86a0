/*
 * Configures the first word search game: the constructor assigns inherited GameConfig fields.
 * gameKind is AnimRes.wordSearch, the same kind used by WordSearch2Config and WordSearch3Config,
 * so the kind alone does not tell the three apart. Of the three, only this one sets hasSplash,
 * adsCategory, dialogRes3, scoreMax and scoreLimit.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class WordSearch1Config extends GameConfig {

    public static final int gameKind = AnimRes.wordSearch;

    public WordSearch1Config() {
        packageName = "com.nornelio.wordsearch";
        name = "WordSearch1";

        textParts = ConfigTextParts.wordSearch1Part1 + ConfigTextParts.wordSearch1Part2 + ConfigTextParts.wordSearch1Part3 + ConfigTextParts.wordSearch1Part4;

        titleRes = StringRes.wordSearch1Title;
        categoryRes = Categories.wordSearch;

        sortOrder = 2;

        showInterstitial = false;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

        levelCount = 3;

        hasStore = true;

        hasSplash = true;
        hasTutorial = true;

        analyticsKey = "YOUR_APP_KEY";

        adsTagAll = "wordsearch_ads";
        adsTagEasy = "wordsearch_ads";
        adsTagMedium = "wordsearch_ads";
        adsTagHard = "wordsearch_ads";
        adsTagEnglish = "wordsearch_ads";
        // All five ad tags share one string, and adsCategory is set in addition to them.
        adsCategory = "ads";

        hasLeaderboard = true;

        hasShare = true;
        hasRate = true;
        hasFeedback = true;

        promoRes = StringRes.promo;
        promoTextRes = StringRes.promoText;
        descriptionRes = StringRes.description;

        hasHintButton = true;
        hintRes = StringRes.wordSearchHint;

        hasTimerBar = true;
        // buttonRes4 reuses the wordSearchTheme string.
        buttonRes4 = StringRes.wordSearchTheme;

        buttonRes1 = StringRes.wordSearchButton1;
        buttonRes2 = StringRes.wordSearchButton2;

        hasStoreSupport = true;
        hasNotifications = true;
        hasSwipe = true;

        hasProgress = true;

        hasLoginBonus = true;
        hasBonus = true;

        dialogRes1 = StringRes.wordSearchDialog1;
        // dialogRes2 takes a wordSearch1-specific string, unlike dialogRes1, dialogRes4 and
        // dialogRes5, which use the common wordSearch entries.
        dialogRes2 = StringRes.wordSearch1Dialog2;
        dialogRes3 = StringRes.wordSearchDialog3;
        dialogRes5 = StringRes.wordSearchDialog5;
        dialogRes4 = StringRes.wordSearchDialog4;

        layoutRes = LayoutIds.wordSearch;

        statsRes = StringRes.wordSearch1Stats;

        hasCoins = true;
        hasCloud = true;
        hasSync = true;
        hasDaily = true;

        shareRes = StringRes.wordSearchShare;
        helpRes = StringRes.wordSearchHelp;
        rateRes = StringRes.wordSearchRate;
        aboutRes = StringRes.wordSearchAbout;
        feedbackRes = StringRes.feedback;

        // hintIconRes gets a new one-element array for each instance.
        hintIconRes = new int[] {StringRes.hintIcon};

        hasAdsInGame = false;

        hasHelp = false;
        hintRes2 = StringRes.wordSearchHint2;
        hintRes3 = StringRes.wordSearchHint3;

        menuRes2 = StringRes.wordSearchMenu2;

        infoRes = StringRes.wordSearchInfo;

        scoreMax = 100;
        scoreLimit = 500;

        hasMultiplayer = true;

        // order lists each number from 1 to 37 exactly once, 37 entries in all. The crosswords
        // sequence 9, 2, 3, 13, 4, 1 appears within it in the same relative order.
        order = new int[] {6, 7, 34, 35, 36, 8, 9, 10, 11, 2, 3, 13, 37, 15, 17, 18, 4, 32, 33, 19, 20, 21, 16, 22, 23, 24, 1, 25, 26, 5, 27, 28, 29, 12, 30, 31, 14};
    }

}
