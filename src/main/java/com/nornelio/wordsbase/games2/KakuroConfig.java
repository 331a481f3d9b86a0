/*
 * Fills a GameConfig with one puzzle game's settings inside the constructor. It turns on far more
 * display flags than the jigsaw configs do. It also sets coins, notes, lives, undo, check, erase
 * and auto-notes flags, along with many numbered help title and text resource ids. The parent
 * constructor runs before this body, so every assignment here overrides the parent's value for
 * that field, and a field assigned twice ends with its last value. Fields not assigned, such as
 * backgroundRes, keep their GameConfig values.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class KakuroConfig extends GameConfig {
    
    /**
     * Static and final, so it is set once at class initialization and can be read without creating
     * a KakuroConfig.
     */
    final public static int ANIM_RES = AnimRes.kakuro;

    public KakuroConfig() {

        activityName = "Kakuro";
        packageName = "com.nornelio.kakuro";

        // The four ConfigTextParts entries are combined with + in order one to four, each time a
        // config is constructed.
        textParts = ConfigTextParts.kakuroPart1 + ConfigTextParts.kakuroPart2 + ConfigTextParts.kakuroPart3 + ConfigTextParts.kakuroPart4;
        titleRes = StringRes.kakuroTitle;
        category = Categories.kakuro;
        // This is the largest sortIndex among the configs in this package listing, where the
        // others range from 8 to 30.
        sortIndex = 34;

        showAds = false;
        adAppId = "YOUR_ADMOB_APP_ID";
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adFrequency = 1;
        hasRewardAds = true;

        showCoins = true;

        hasStats = true;
        analyticsKey = "YOUR_APP_KEY";
        // Right-to-left chained assignment leaves all five ad fields holding the same string.
        adsTagPrefix = adsTag = adsGroup = adsSource = adsPlacement = "kakuro_ads";

        themeRes = StringRes.theme;
        showSkip = true;
        showUndo = true;
        showTimer = true;
        showScore = true;
        showLevels = true;
        showHighlights = true;
        showErrors = true;

        // These three use the shared actionHint/actionReset/actionShare ids instead of
        // game-specific ones, and the math config uses the same three.
        hintRes = StringRes.actionHint;
        resetRes = StringRes.actionReset;
        shareRes = StringRes.actionShare;
        retryRes = StringRes.kakuroRetry;
        menuRes = StringRes.kakuroMenu;

        // Three extra resource ids, for a setting, an action and an option, that the jigsaw
        // configs do not assign.
        extraSettingRes = StringRes.kakuroExtraSetting;
        extraActionRes = StringRes.kakuroExtraAction;
        extraOptionRes = StringRes.kakuroExtraOption;

        showSound = true;
        showTimerBar = true;
        showCombo = true;
        showTutorial = true;
        showProgressBar = true;
        showRestart = true;

        showNotes = true;
        showLives = true;
        showGameOver = true;

        tipRes = StringRes.kakuroTip;
        okButtonRes = StringRes.kakuroOk;
        cancelButtonRes = StringRes.kakuroCancel;
        layoutId = LayoutIds.kakuro;
        descriptionRes = StringRes.kakuroDescription;

        allowSkip = false;
        showProgress = true;
        showGrid = true;
        showCounter = true;
        showBoard = true;
        showMoves = true;
        showScoreBoard = true;
        showSpeedControl = true;
        showPreview = true;
        showGuide = true;
        showSolution = true;
        showCheck = true;
        showErase = true;
        showAutoNotes = true;

        // Help title and text fields are filled from kakuro StringRes entries in sequence. Any
        // help field not assigned in this block keeps the value GameConfig gave it.
        helpTitle3Res = StringRes.kakuroHelpTitle3;
        helpText3Res = StringRes.kakuroHelpText3;
        helpTitle5Res = StringRes.kakuroHelpTitle5;
        helpText5Res = StringRes.kakuroHelpText5;
        helpTitle6Res = StringRes.kakuroHelpTitle6;
        helpText6Res = StringRes.kakuroHelpText6;
        helpTitle7Res = StringRes.kakuroHelpTitle7;
        helpText7Res = StringRes.kakuroHelpText7;
        helpTitle8Res = StringRes.kakuroHelpTitle8;
        helpText8Res = StringRes.kakuroHelpText8;
        helpTitle9Res = StringRes.kakuroHelpTitle9;
        helpText9Res = StringRes.kakuroHelpText9;
        helpTitle17Res = StringRes.kakuroHelpTitle17;
        helpText24Res = StringRes.kakuroHelpText24;
        helpTitle9Res = StringRes.kakuroHelpTitle9;
        helpText9Res = StringRes.kakuroHelpText9;
        helpTitle10Res = StringRes.kakuroHelpTitle10;
        helpText10Res = StringRes.kakuroHelpText10;
        helpTitle11Res = StringRes.kakuroHelpTitle11;
        helpText11Res = StringRes.kakuroHelpText11;
        helpText12Res = StringRes.kakuroHelpText12;
        helpTitle12Res = StringRes.kakuroHelpTitle12;
        helpText13Res = StringRes.kakuroHelpText13;
        helpText14Res = StringRes.kakuroHelpText14;
        helpTitle14Res = StringRes.kakuroHelpTitle14;
        helpText16Res = StringRes.kakuroHelpText16;
        helpText17Res = StringRes.kakuroHelpText17;
        helpText18Res = StringRes.kakuroHelpText18;
        helpText19Res = StringRes.kakuroHelpText19;
        helpText20Res = StringRes.kakuroHelpText20;
        helpText21Res = StringRes.kakuroHelpText21;

        allowLandscape = false;
        allowPortrait = false;

        // The win, lose and draw texts, the message and the finish text all come from
        // kakuro-specific string ids.
        winTextRes = StringRes.kakuroWin;
        loseTextRes = StringRes.kakuroLose;
        drawTextRes = StringRes.kakuroDraw;
        messageRes = StringRes.kakuroMessage;
        finishTextRes = StringRes.kakuroFinish;

        useCustomFont = false;

    }

}
