/*
 * Configures tic-tac-toe by overriding inherited GameConfig fields in the constructor. It points
 * infoTextId at a game-specific string rather than the shared StringRes.infoText used by the other
 * configs. It sets both the composed description text and a descriptionTextId. Of the switches
 * with a Ttt suffix, the timer one is off and the undo one is on.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.GameIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class TicTacToeConfig extends GameConfig {

    public static final int gameId = GameIds.ticTacToe;
    
    public TicTacToeConfig() {
        packageName = "com.nornelio.tictactoe";
        internalName = "TicTacToe";
        // Built from ticTacToePart1 to ticTacToePart4, in order, at construction.
        description = ConfigTextParts.ticTacToePart1 +
                ConfigTextParts.ticTacToePart2 + ConfigTextParts.ticTacToePart3 +
                ConfigTextParts.ticTacToePart4;
        titleTextId = StringRes.ticTacToeTitle;
        category = Categories.ticTacToe;
        // Sort order 4 is the lowest among these configs: sudoku has 17, pipe flow 27,
        // rock-paper-scissors 29 and tanks 39.
        sortOrder = 4;
        showBanner = false;
        admobAppId = "ADMOB_APP_ID_PLACEHOLDER";
        bannerAdUnitId = "BANNER_AD_UNIT_ID_PLACEHOLDER";
        interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";
        hintLimit = 5;
        showInterstitial = true;
        showLeaderboardFlag = true;
        adsEnabled = true;

        analyticsId = "ANALYTICS_APP_KEY_PLACEHOLDER";
        // One key serves all five ad slots.
        adsKeyMain = "tictactoe_ads";
        adsKeyHints = "tictactoe_ads";
        adsKeyReward = "tictactoe_ads";
        adsKeyInfo = "tictactoe_ads";
        adsKeyExtra = "tictactoe_ads";

        infoTextId = StringRes.ticTacToeInfo;
        descriptionTextId = StringRes.ticTacToeDescription;
        hasHints = true;
        hasShare = true;
        hasSound = true;
        hasMusic = true;
        rateTextId = StringRes.rateText;
        shareTextId = StringRes.shareText;
        helpTextId = StringRes.helpText;
        soundTextId = StringRes.ticTacToeSound;
        hasTimerTtt = false;
        hasMoves = false;
        hasCounter = false;
        hasUndoTtt = true;
        titleLayoutId = StringRes.ticTacToeTitleLayout;
        layoutId = LayoutIds.ticTacToe;
        sectionRes = StringRes.ticTacToeSection;
        hasDemo = false;
        hasLanguage = false;
        hasDemoTwo = false;
        hasLevelSelect = false;
        hasSkip = false;

    }
}
