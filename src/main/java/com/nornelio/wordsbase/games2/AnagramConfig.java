/*
 * Sets up the anagram game's settings by writing fields inherited from GameConfig in the
 * no-argument constructor, so every new AnagramConfig carries the same values. The static gameKind
 * can be read from the class without creating an instance.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class AnagramConfig extends GameConfig {

    public static final int gameKind = AnimRes.anagram;

    public AnagramConfig() {
        packageName = "com.nornelio.anagram";
        name = "AnagramGame";

        // textParts is rebuilt from the four anagram ConfigTextParts constants each time an
        // instance is constructed.
        textParts = ConfigTextParts.anagramPart1 + ConfigTextParts.anagramPart2 + ConfigTextParts.anagramPart3 + ConfigTextParts.anagramPart4;

        titleRes = StringRes.anagramTitle;
        categoryRes = Categories.anagram;

        sortOrder = 23;

        showInterstitial = false;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

        levelCount = 1;

        hasStore = true;

        hasTutorial = true;

        analyticsKey = "YOUR_APP_KEY";

        // All five ad tags hold the same string, so no difficulty or language gets its own tag
        // here.
        adsTagAll = "anagram_ads";
        adsTagEasy = "anagram_ads";
        adsTagMedium = "anagram_ads";
        adsTagHard = "anagram_ads";
        adsTagEnglish = "anagram_ads";

        headerTextRes = StringRes.anagramHeaderText;
        buttonRes1 = StringRes.anagramButton1;
        buttonRes4 = StringRes.anagramButton4;

        hasStoreSupport = true;
        hasNotifications = true;
        hasSwipe = true;

        hasProgress = true;

        dialogRes1 = StringRes.anagramDialog1;
        dialogRes2 = StringRes.anagramDialog2;

        layoutRes = LayoutIds.anagram;

        statsRes = StringRes.anagramStats;
        hasDaily = true;
        hasCloud = true;
        shareRes = StringRes.anagramShare;
        rateRes = StringRes.anagramRate;

        // A new one-element array is created per instance, so instances do not share it.
        hintIconRes = new int[] {StringRes.hintIcon};

        hasAdsInGame = false;

        hasHelp = false;
        hintRes3 = StringRes.anagramHint3;
        hintRes2 = StringRes.anagramHint2;

        menuRes = StringRes.anagramMenu;
        menuRes2 = StringRes.anagramMenu2;

        infoRes = StringRes.anagramInfo;

        hasMultiplayer = true;

        order = new int[] {2, 3, 1} ;
        // orderShort refers to the very array that order holds, not a copy, so changing an element
        // through one field shows up through the other.
        orderShort = order;
    }

}
