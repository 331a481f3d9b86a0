/*
 * Sets one arithmetic game's settings by assigning inherited GameConfig fields in the constructor,
 * overriding the values the parent constructor left. It sets a number-pad flag, four color
 * resource ids and its own background id. Undo, hints, again and skip are all disabled.
 * allowLandscape is assigned, but allowPortrait is not, so allowPortrait keeps its GameConfig
 * value.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class MathGameConfig extends GameConfig {
    
    /**
     * Static final animation id, readable without an instance.
     */
    final public static int ANIM_RES = AnimRes.mathGame;

    public MathGameConfig() {

        activityName = "MathGame";
        packageName = "com.nornelio.math";

        // Combined with + from four ConfigTextParts values in order one to four.
        textParts = ConfigTextParts.mathGamePart1 + ConfigTextParts.mathGamePart2 + ConfigTextParts.mathGamePart3 + ConfigTextParts.mathGamePart4;
        titleRes = StringRes.mathGameTitle;
        category = Categories.math;
        sortIndex = 15;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // The chained assignment stores the same literal in all five ad fields, starting from
        // adsPlacement.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "math_ads";

        themeRes = StringRes.theme;
        showNumberPad = true;
        showTimer = true;
        showScore = true;
        showLevels = true;

        backgroundRes = StringRes.mathBackground;
        hintRes = StringRes.actionHint;
        resetRes = StringRes.actionReset;
        shareRes = StringRes.actionShare;
        extraActionRes = StringRes.mathExtraAction;

        allowUndo = false;
        allowHints = false;
        showShare = true;

        okButtonRes = StringRes.mathOk;
        cancelButtonRes = StringRes.mathCancel;

        // Four color resource ids, for primary, secondary, accent and text. None of the other
        // configs in this package listing assign primaryColorRes, accentColorRes or textColorRes.
        primaryColorRes = StringRes.mathPrimaryColor;
        secondaryColorRes = StringRes.mathSecondaryColor;
        accentColorRes = StringRes.mathAccentColor;
        textColorRes = StringRes.mathTextColor;

        layoutId = LayoutIds.mathGame;
        descriptionRes = StringRes.mathGameDescription;

        allowAgain = false;
        showProgress = true;

        allowSkip = false;
        allowLandscape = false;

        useCustomFont = false;

    }

}
