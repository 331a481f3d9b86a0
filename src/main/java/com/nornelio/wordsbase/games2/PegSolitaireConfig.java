/*
 * Fills a GameConfig with one board game's settings inside the constructor, overriding the
 * parent's values. Hints are shown but not allowed, and replay is allowed. It sets two help title
 * and text pairs, numbers 1 and 7. Among the end-of-game texts, only loseTextRes is assigned, so
 * the win, draw and finish texts keep their GameConfig values.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class PegSolitaireConfig extends GameConfig {
    
    /**
     * Static and final, so it is set once when the class initializes and can be read without
     * constructing the config.
     */
    final public static int ANIM_RES = AnimRes.pegSolitaire;

    public PegSolitaireConfig() {

        activityName = "PegSolitaire";
        packageName = "com.nornelio.pegsolitaire";

        // The four ConfigTextParts values are combined with + in order one to four, once per
        // construction.
        textParts = ConfigTextParts.pegSolitairePart1 + ConfigTextParts.pegSolitairePart2 + ConfigTextParts.pegSolitairePart3 + ConfigTextParts.pegSolitairePart4;
        titleRes = StringRes.pegSolitaireTitle;
        category =  Categories.pegSolitaire;
        sortIndex = 30;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // The chained assignment runs right to left, so all five ad fields hold the same string
        // reference.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "pegsolitaire_ads";

        themeRes = StringRes.theme;
        backgroundRes = StringRes.background;

        showHints = true;
        showTimer = true;
        showScore = true;

        // Only the hint and reset action ids are set; shareRes is not assigned and keeps its
        // GameConfig value.
        hintRes = StringRes.pegSolitaireActionHint;
        resetRes = StringRes.pegSolitaireActionReset;

        showHelp = true;
        allowHints = false;
        showTutorial = true;
        showTimerBar = true;
        showBonus = true;

        okButtonRes = StringRes.pegSolitaireOk;
        cancelButtonRes = StringRes.pegSolitaireCancel;

        layoutId = LayoutIds.pegSolitaire;
        descriptionRes = StringRes.pegSolitaireDescription;

        allowSkip = false;
        allowReplay = true;
        showMoves = true;

        // Titles 1 and 7 are assigned before texts 1 and 7. The order makes no difference, because
        // each line writes a separate field.
        helpTitle1Res = StringRes.pegSolitaireHelpTitle1;
        helpTitle7Res = StringRes.pegSolitaireHelpTitle7;
        helpText1Res = StringRes.pegSolitaireHelpText1;
        helpText7Res = StringRes.pegSolitaireHelpText7;

        allowLandscape = false;
        allowPortrait = false;

        loseTextRes = StringRes.pegSolitaireLose;

        useCustomFont = false;

    }

}
