/*
 * Fills a GameConfig with one jigsaw variant's settings inside the constructor. The parent
 * constructor runs first, so the assignments here override its values, and any field not assigned
 * keeps the parent's value. Apart from names, resource ids, the ad label and sortIndex, the
 * assignments match the cities config, showLevels included.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class JigsawLandscapesConfig extends GameConfig {
    
    /**
     * Static final id that is set at class initialization; callers can read it without
     * constructing the config.
     */
    final public static int ANIM_RES = AnimRes.jigsawLandscapes;

    public JigsawLandscapesConfig() {

        activityName = "JigsawPuzzleLandscapes";
        packageName = "com.nornelio.jigsaw.landscapes";

        textParts = ConfigTextParts.jigsawLandscapesPart1 + ConfigTextParts.jigsawLandscapesPart2 + ConfigTextParts.jigsawLandscapesPart3 + ConfigTextParts.jigsawLandscapesPart4;
        titleRes = StringRes.jigsawLandscapesTitle;
        category = Categories.jigsawLandscapes;
        // Continues the run 12, 13, 14 shared with the cities and flowers configs.
        sortIndex = 14;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // Chained assignment gives adsPlacement the literal, and each field to its left copies
        // that same reference, ending with adsTagPrefix.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "jigsaw_landscapes_ads";

        themeRes = StringRes.theme;
        showHints = true;
        showTimer = true;
        showScore = true;
        showLevels = true;
        showMenu = true;

        backgroundRes = StringRes.background;
        hintRes = StringRes.jigsawActionHint;
        resetRes = StringRes.jigsawActionReset;
        shareRes = StringRes.jigsawActionShare;

        startIconId = DrawableIds.startIcon;
        endIconId = DrawableIds.endIcon;
        helpIconId = DrawableIds.helpIcon;

        showHelp = true;
        showSound = true;
        showPause = true;
        showRestart = true;
        showShare = true;
        showRating = false;
        showTutorial = true;

        okButtonRes = StringRes.jigsawOk;
        cancelButtonRes = StringRes.jigsawCancel;
        layoutId = LayoutIds.jigsaw;
        descriptionRes = StringRes.jigsawLandscapesDescription;

        showProgress = true;
        // The array has length 1 and is new per instance, so levelRes[0] is the only valid index.
        levelRes = new int[]{StringRes.jigsawLevel};

        allowLandscape = false;
        allowPortrait = false;

        winTextRes = StringRes.jigsawWin;
        loseTextRes = StringRes.jigsawLose;
        drawTextRes = StringRes.jigsawDraw;
        finishTextRes = StringRes.jigsawFinish;

        useCustomFont = false;

    }

}
