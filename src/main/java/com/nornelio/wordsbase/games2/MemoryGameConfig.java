/*
 * Fills a GameConfig with one memory game's settings inside the constructor, overriding the
 * parent's values. Replay is both shown and allowed, while hints, fullscreen, again and skip are
 * disabled. Only one help title and text pair is set. Only landscape orientation is assigned;
 * allowPortrait keeps its GameConfig value.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class MemoryGameConfig extends GameConfig {
    
    /**
     * Static and final, so it is fixed when the class initializes and needs no instance to read.
     */
    final public static int ANIM_RES = AnimRes.memoryGame;

    public MemoryGameConfig() {
        activityName = "MemoryGame";
        packageName = "com.nornelio.memory";
        textParts = ConfigTextParts.memoryGamePart1 + ConfigTextParts.memoryGamePart2 + ConfigTextParts.memoryGamePart3 + ConfigTextParts.memoryGamePart4;
        titleRes = StringRes.memoryGameTitle;
        category = Categories.memory;
        // The smallest sortIndex among the configs in this package listing.
        sortIndex = 8;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // Right-to-left chained assignment gives all five ad fields the same string.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "memory_ads";

        themeRes = StringRes.theme;
        showReplay = true;
        showTimer = true;
        showScore = true;
        showLevels = true;

        hintRes = StringRes.memoryActionHint;
        resetRes = StringRes.memoryActionReset;
        shareRes = StringRes.memoryActionShare;

        allowFullscreen = false;
        allowHints = false;
        showRestart = true;
        showShare = true;

        // Of the four color ids set by the math config, only the secondary one is assigned here.
        secondaryColorRes = StringRes.memorySecondaryColor;

        layoutId = LayoutIds.memoryGame;
        descriptionRes = StringRes.memoryGameDescription;

        allowAgain = false;
        allowReplay = true;
        allowSkip = false;

        helpTitle1Res = StringRes.memoryHelpTitle1;
        helpText1Res = StringRes.memoryHelpText1;

        allowLandscape = false;

        useCustomFont = false;

    }

}
