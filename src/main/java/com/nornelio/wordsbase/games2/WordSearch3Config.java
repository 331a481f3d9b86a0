/*
 * Configures the third word search game: the constructor fills inherited GameConfig fields, and
 * gameKind equals the other word search configs' AnimRes.wordSearch. Its settings mirror
 * WordSearch2Config except for the package name, game name, text parts, title, category, sort
 * order and ad tag string.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class WordSearch3Config extends GameConfig {

    public static final int gameKind = AnimRes.wordSearch;

    public WordSearch3Config() {
        packageName = "com.nornelio.wordsearch3";
        name = "WordSearch3";

        textParts = ConfigTextParts.wordSearch3Part1 + ConfigTextParts.wordSearch3Part2 + ConfigTextParts.wordSearch3Part3 + ConfigTextParts.wordSearch3Part4;

        titleRes = StringRes.wordSearch3Title;
        categoryRes = Categories.wordSearch3;

        sortOrder = 10;

        showInterstitial = false;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

        levelCount = 3;

        hasStore = true;

        hasTutorial = true;

        analyticsKey = "YOUR_APP_KEY";

        // The same tag string is written to all five ad tag fields.
        adsTagAll = "wordsearch3_ads";
        adsTagEasy = "wordsearch3_ads";
        adsTagMedium = "wordsearch3_ads";
        adsTagHard = "wordsearch3_ads";
        adsTagEnglish = "wordsearch3_ads";

        hasSound = true;

        hasShare = true;
        hasRate = true;
        hasFeedback = true;
        hasHelpScreen = true;

        promoRes = StringRes.wordSearchPromo;
        promoTextRes = StringRes.wordSearchPromoText;
        descriptionRes = StringRes.wordSearchDescription;
        // themeRes1, themeRes2 and themeRes3 all take wordSearchTheme.
        themeRes1 = StringRes.wordSearchTheme;
        themeRes2 = StringRes.wordSearchTheme;
        themeRes3 = StringRes.wordSearchTheme;

        hasStoreSupport = true;
        hasNotifications = true;
        hasSwipe = true;

        hasProgress = true;

        hasLoginBonus = true;
        hasBonus = true;

        // As in WordSearch2Config, dialogRes3 is skipped while dialogRes1, 2, 4, 5, 6 and 7 are
        // filled.
        dialogRes1 = StringRes.wordSearchDialog1;
        dialogRes2 = StringRes.wordSearchDialog2;
        dialogRes5 = StringRes.wordSearchDialog5;
        dialogRes4 = StringRes.wordSearchDialog4;
        dialogRes6 = StringRes.wordSearchDialog6;
        dialogRes7 = StringRes.wordSearchDialog7;

        layoutRes = LayoutIds.wordSearch;

        statsRes = StringRes.wordSearchStats;

        hasCoins = true;
        hasCloud = true;
        hasSync = true;
        hasDaily = true;

        shareRes = StringRes.wordSearchShare;
        helpRes = StringRes.wordSearchHelp;
        rateRes = StringRes.wordSearchRate;
        aboutRes = StringRes.wordSearchAbout;

        // Each instance gets its own one-element hint icon array.
        hintIconRes = new int[] {StringRes.hintIcon};

        hasAdsInGame = false;

        hasHelp = false;
        hintRes2 = StringRes.wordSearchHint2;
        hintRes3 = StringRes.wordSearchHint3;

        menuRes2 = StringRes.wordSearchMenu2;

        infoRes = StringRes.wordSearchInfo;

        hasMultiplayer = true;

        // order has the same content as WordSearch2Config's, 42 entries covering 1 to 42 once
        // each, but it is a distinct array, so editing one does not affect the other.
        order = new int[] {6, 7, 34, 35, 36, 8, 9, 10, 11, 2, 3, 38, 13, 37, 42, 15, 17, 18, 4, 32, 39, 33, 19, 20, 21, 16, 22, 23, 41, 24, 1, 25, 26, 5, 27, 28, 29, 12, 30, 40, 31, 14};
    }


}
