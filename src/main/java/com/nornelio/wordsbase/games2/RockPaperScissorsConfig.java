/*
 * Configures the rock-paper-scissors game by writing inherited GameConfig fields in the
 * constructor: identity and description, text resource ids, ad and analytics keys, and feature
 * switches. Unlike the pipe-flow config, store support is fixed to true rather than read from a
 * flag. The game-specific switch hasTimerRps is cleared here.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.GameIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class RockPaperScissorsConfig extends GameConfig {

    /**
     * Copied from GameIds, so the number is kept in that shared table.
     */
    public static final int gameId = GameIds.rockPaperScissors;
    
    public RockPaperScissorsConfig() {
        packageName = "com.nornelio.rps";
        internalName = "RockPaperScissors";
        // Concatenates the four description parts in order at construction.
        description = ConfigTextParts.rockPaperScissorsPart1 +
                ConfigTextParts.rockPaperScissorsPart2 + ConfigTextParts.rockPaperScissorsPart3 +
                ConfigTextParts.rockPaperScissorsPart4;
        titleTextId = StringRes.rockPaperScissorsTitle;
        category = Categories.rps;
        sortOrder = 29;
        showBanner = false;
        admobAppId = "ADMOB_APP_ID_PLACEHOLDER";
        bannerAdUnitId = "BANNER_AD_UNIT_ID_PLACEHOLDER";
        interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";
        hintLimit = 3;
        showInterstitial = true;
        adsEnabled = true;

        analyticsId = "ANALYTICS_APP_KEY_PLACEHOLDER";
        // One key string serves all five ad slots.
        adsKeyMain = "rps_ads";
        adsKeyHints = "rps_ads";
        adsKeyReward = "rps_ads";
        adsKeyInfo = "rps_ads";
        adsKeyExtra = "rps_ads";

        infoTextId = StringRes.infoText;
        hasLeaderboard = true;
        hasShare = true;
        hasSound = true;
        hasMusic = true;
        rateTextId = StringRes.rateText;
        shareTextId = StringRes.shareText;
        helpTextId = StringRes.helpText;
        menuTextId = StringRes.rockPaperScissorsMenu;
        hasCounter = false;
        hasTimerRps = false;
        hasStatistics = true;
        hasHistory = true;
        storeSupported = true;
        hasVibration = true;
        backTextId = StringRes.rockPaperScissorsBack;
        layoutId = LayoutIds.rockPaperScissors;
        sectionRes = StringRes.rockPaperScissorsSection;
        hasDemo = false;
        hasRating = true;
        wordsTextId = StringRes.rockPaperScissorsWords;
        wordsTextId2 = StringRes.rockPaperScissorsWords2;
        // Two-element array in which index 0 holds the first colour resource and index 1 the
        // second, so code reading it by position sees them in this order.
        colorIds = new int[] {StringRes.rockPaperScissorsColor1, StringRes.rockPaperScissorsColor2};
        hasDemoTwo = false;
        hasLevelSelect = false;
        hasSkip = false;

    }
}
