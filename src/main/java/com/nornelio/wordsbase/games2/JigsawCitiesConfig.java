/*
 * Fills one game's settings into fields inherited from GameConfig, all inside a no-argument
 * constructor. The GameConfig constructor and its field initializers run before this body, so each
 * value assigned here replaces the parent's value for that field. Any field not named here keeps
 * its GameConfig value.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class JigsawCitiesConfig extends GameConfig {
    
    /**
     * Static and final, so it is set once when the class initializes and can be read as
     * JigsawCitiesConfig.ANIM_RES without building a config.
     */
    final public static int ANIM_RES = AnimRes.jigsawCities;

    public JigsawCitiesConfig() {

        activityName = "JigsawPuzzleCities";
        packageName = "com.nornelio.jigsaw.cities";

        textParts = ConfigTextParts.jigsawCitiesPart1 + ConfigTextParts.jigsawCitiesPart2 + ConfigTextParts.jigsawCitiesPart3 + ConfigTextParts.jigsawCitiesPart4;
        titleRes = StringRes.jigsawCitiesTitle;
        category = Categories.jigsawCities;
        // The flowers and landscapes configs use 13 and 14, so the three jigsaw configs hold
        // consecutive values.
        sortIndex = 12;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // Chained assignment runs right to left: adsPlacement takes the literal first, then
        // adsSource, adsGroup, adsTag and adsTagPrefix each take that same string reference.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "jigsaw_cities_ads";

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
        descriptionRes = StringRes.jigsawCitiesDescription;

        showProgress = true;
        // A new one-element array is made for each instance, so writing levelRes[0] on one config
        // leaves every other config's array alone.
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
