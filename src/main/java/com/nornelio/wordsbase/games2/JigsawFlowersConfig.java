/*
 * Sets one jigsaw variant's settings by assigning inherited GameConfig fields in the constructor,
 * after the parent constructor has already run. The values match the cities and landscapes configs
 * except for the names, ids, ad label and sortIndex.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class JigsawFlowersConfig extends GameConfig {
    
    /**
     * Static and final, so it is fixed at class initialization and readable without an instance.
     */
    final public static int ANIM_RES = AnimRes.jigsawFlowers;

    public JigsawFlowersConfig() {

        activityName = "JigsawPuzzleFlowers";
        packageName = "com.nornelio.jigsaw.flowers";

        // The four ConfigTextParts values are combined with + in order one to four, once per
        // construction.
        textParts = ConfigTextParts.jigsawFlowersPart1 + ConfigTextParts.jigsawFlowersPart2 + ConfigTextParts.jigsawFlowersPart3 + ConfigTextParts.jigsawFlowersPart4;
        titleRes = StringRes.jigsawFlowersTitle;
        category = Categories.jigsawFlowers;
        sortIndex = 13;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // All five ad fields end up holding the same string, because the chained assignment passes
        // the rightmost value leftward.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "jigsaw_flowers_ads";

        themeRes = StringRes.theme;
        showHints = true;
        showTimer = true;
        showScore = true;
        // Unlike the cities and landscapes configs, there is no showLevels assignment before this
        // line, so showLevels keeps whatever GameConfig gives it.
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
        descriptionRes = StringRes.jigsawFlowersDescription;

        showProgress = true;
        // Each construction allocates its own one-element array holding StringRes.jigsawLevel.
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
