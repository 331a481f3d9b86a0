/*
 * Sets up the sudoku game's configuration in the constructor, overriding fields inherited from
 * GameConfig after the base constructor has run. Besides the shared identity, ad and text
 * settings, it turns on many feature switches, among them notes, erase, undo, check and highlight.
 * It also fills a long numbered run of cell text ids plus grid, tile and key label ids.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.GameIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class SudokuConfig extends GameConfig {

    /**
     * Taken from the shared GameIds table and readable without an instance.
     */
    public static final int gameId = GameIds.sudoku;
    
    public SudokuConfig() {
        packageName = "com.nornelio.sudoku";
        internalName = "Sudoku";
        // Joins sudokuPart1 through sudokuPart4 in that order when the object is built.
        description = ConfigTextParts.sudokuPart1 + ConfigTextParts.sudokuPart2 +
                ConfigTextParts.sudokuPart3 + ConfigTextParts.sudokuPart4;
        titleTextId = StringRes.sudokuTitle;
        category = Categories.sudoku;
        sortOrder = 17;
        showBanner = false;
        admobAppId = "ADMOB_APP_ID_PLACEHOLDER";
        bannerAdUnitId = "BANNER_AD_UNIT_ID_PLACEHOLDER";
        interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";
        // Hint limit of 1, where the other configs in this package use 3 or 5.
        hintLimit = 1;
        showInterstitial = true;
        showLeaderboardFlag = true;
        adsEnabled = true;

        analyticsId = "ANALYTICS_APP_KEY_PLACEHOLDER";
        // Every ad slot uses the one key sudoku_ads.
        adsKeyMain = "sudoku_ads";
        adsKeyHints = "sudoku_ads";
        adsKeyReward = "sudoku_ads";
        adsKeyInfo = "sudoku_ads";
        adsKeyExtra = "sudoku_ads";

        infoTextId = StringRes.infoText;
        hasTimer = true;
        hasLeaderboard = true;
        hasShare = true;
        hasSound = true;
        hasMusic = true;
        hasTutorial = true;
        hasSettings = true;
        rateTextId = StringRes.rateText;
        shareTextId = StringRes.shareText;
        helpTextId = StringRes.helpText;

        exitTextId = StringRes.exitText;
        boardSizeId = StringRes.sudokuBoardSize;
        soundTextId = StringRes.sudokuSound;
        musicTextId = StringRes.sudokuMusic;
        // Fixed to true here instead of being read through FlagReader.
        storeSupported = true;
        hasNotes = true;
        hasErase = true;
        hasProgress = true;
        hasRestart = true;
        hasResume = true;
        hasUndo = true;
        hasRetry = true;
        hasNext = true;
        hasReset = true;
        hintIconId = StringRes.sudokuHintIcon;
        backTextId = StringRes.sudokuBack;
        nextTextId = StringRes.sudokuNext;
        layoutId = LayoutIds.sudoku;
        sectionRes = StringRes.sudokuSection;
        hasLanguage = false;
        hasFeedback = true;
        hasCheck = true;
        hasTips = true;
        hasPrivacy = true;
        hasHighlight = true;
        hasPrivacyTwo = true;
        // hasExtraOne to hasExtraSix are on, and hasExtraSeven is off.
        hasExtraOne = true;
        hasExtraTwo = true;
        hasExtraThree = true;
        hasExtraFour = true;
        hasExtraFive = true;
        hasExtraSix = true;
        hasExtraSeven = false;
        hasSocial = true;
        altWordsTextId = StringRes.sudokuAltWords;
        altWordsTextId2 = StringRes.sudokuAltWords2;
        titleTextId2 = StringRes.sudokuTitle2;
        titleTextId3 = StringRes.sudokuTitle3;
        headerTextId = StringRes.sudokuHeader;
        footerTextId = StringRes.sudokuFooter;
        altBannerTextId = StringRes.sudokuAltBanner;
        altBannerTextId2 = StringRes.sudokuAltBanner2;
        gridHintTextId = StringRes.sudokuGridHint;
        gridSizeId = StringRes.sudokuGridSize;
        cellTextId = StringRes.sudokuCell;
        tileTextId = StringRes.sudokuTile;
        gridTextId = StringRes.sudokuGrid;
        gridTextId2 = StringRes.sudokuGrid2;
        gridHintTextId = StringRes.sudokuGridHint;
        gridSizeId = StringRes.sudokuGridSize;
        // cellTextId2 to cellTextId18 each take the StringRes entry with the same number, from 2
        // with sudokuCell2 up to 18 with sudokuCell18, while the unnumbered cellTextId above takes
        // sudokuCell.
        cellTextId2 = StringRes.sudokuCell2;
        cellTextId3 = StringRes.sudokuCell3;
        cellTextId4 = StringRes.sudokuCell4;
        cellTextId5 = StringRes.sudokuCell5;
        cellTextId6 = StringRes.sudokuCell6;
        cellTextId7 = StringRes.sudokuCell7;
        cellTextId8 = StringRes.sudokuCell8;
        cellTextId9 = StringRes.sudokuCell9;
        cellTextId10 = StringRes.sudokuCell10;
        cellTextId11 = StringRes.sudokuCell11;
        cellTextId12 = StringRes.sudokuCell12;
        cellTextId13 = StringRes.sudokuCell13;
        cellTextId14 = StringRes.sudokuCell14;
        cellTextId15 = StringRes.sudokuCell15;
        cellTextId16 = StringRes.sudokuCell16;
        cellTextId17 = StringRes.sudokuCell17;
        cellTextId18 = StringRes.sudokuCell18;
        hasDemoTwo = false;
        hasLevelSelect = false;
        keyIconId = StringRes.sudokuKeyIcon;
        startTextId = StringRes.sudokuStart;
        endTextId = StringRes.sudokuEnd;
        hintTextId = StringRes.sudokuHint;
        // Key labels 4 and 5 are the ones this constructor sets, and any key label field it does
        // not assign keeps its GameConfig value.
        keyLabelId4 = StringRes.sudokuKeyLabel4;
        keyLabelId5 = StringRes.sudokuKeyLabel5;
        hasSkip = false;

    }
}
