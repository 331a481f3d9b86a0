/*
 * Exposes a single GameConfig, created once when the class loads, through a singleton whose
 * methods mostly return one config field each. The private constructor builds that config by
 * passing a fixed number to createGame, so every accessor answers for that one game. A few
 * accessors add logic: the reduced-version checks in getBestScoreLabel and getExtraResources, the
 * effects check in isBlurEffectEnabled, and the array lookups through contains and supportsOption.
 * The only write to the shared config is onLevelListShown clearing startPack. The Android Context
 * is stored separately and stays null until setContext is called.
 */
package com.nornelio.wordsbase.games;

import android.content.Context;

import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.games2.AnagramConfig;
import com.nornelio.wordsbase.games2.BlockBlastConfig;
import com.nornelio.wordsbase.games2.BoxToppleConfig;
import com.nornelio.wordsbase.games2.ColorPipesConfig;
import com.nornelio.wordsbase.games2.ColorRingsConfig;
import com.nornelio.wordsbase.games2.CrosswordsConfig;
import com.nornelio.wordsbase.games2.DictionaryGameConfig;
import com.nornelio.wordsbase.games2.EightQueensConfig;
import com.nornelio.wordsbase.games2.FifteenPuzzleConfig;
import com.nornelio.wordsbase.games2.FlagsQuizConfig;
import com.nornelio.wordsbase.games2.HangmanConfig;
import com.nornelio.wordsbase.games2.IconsQuizConfig;
import com.nornelio.wordsbase.games2.JigsawCitiesConfig;
import com.nornelio.wordsbase.games2.JigsawFlowersConfig;
import com.nornelio.wordsbase.games2.JigsawLandscapesConfig;
import com.nornelio.wordsbase.games2.JigsawPuzzleAnimalsConfig;
import com.nornelio.wordsbase.games2.KakuroConfig;
import com.nornelio.wordsbase.games2.MathGameConfig;
import com.nornelio.wordsbase.games2.MemoryGameConfig;
import com.nornelio.wordsbase.games2.Minesweeper3DConfig;
import com.nornelio.wordsbase.games2.PegSolitaireConfig;
import com.nornelio.wordsbase.games2.PiggyJumpConfig;
import com.nornelio.wordsbase.games2.RockPaperScissorsConfig;
import com.nornelio.wordsbase.games2.SudokuConfig;
import com.nornelio.wordsbase.games2.TanksConfig;
import com.nornelio.wordsbase.games2.TicTacToeConfig;
import com.nornelio.wordsbase.games2.TrafficConfig;
import com.nornelio.wordsbase.games2.WheelOfLuckConfig;
import com.nornelio.wordsbase.games2.WordSearch1Config;
import com.nornelio.wordsbase.games2.WordSearch2Config;
import com.nornelio.wordsbase.games2.WordSearch3Config;
import com.nornelio.wordsbase.games2.WordSearchSnakeConfig;
import com.nornelio.wordsbase.games2.WordsConfig;
import com.nornelio.wordsbase.games2.WorldExplorerConfig;
import com.nornelio.wordsbase.grid.LanguageUtils;

import java.util.ArrayList;

/**
 * Accessors that read the config dereference game without a check. If the constructor's number had
 * no case in createGame, each of those calls would throw a NullPointerException. getInstance,
 * createGame, the context pair, isDebugMode, isDemoMode and contains do not touch the config.
 */
public class GameRegistry {
    /**
     * Built by the static initializer when the class is first used, so getInstance needs no lazy
     * creation or locking. Every caller gets this same object, and nothing in the class assigns
     * the field again.
     */
    private static volatile GameRegistry instance = new GameRegistry();

    /**
     * Assigned once in the constructor and shared by every caller of the singleton. Accessors read
     * its fields at call time, so a write to the config, such as the one onLevelListShown makes,
     * is seen by all later reads from anywhere in the app.
     */
    private GameConfig game = null;
    /**
     * Kept apart from the config: it is null until setContext runs, and then holds whatever was
     * passed last.
     */
    private Context context = null;

    private GameRegistry() {
        // The fixed number picks the game: createGame(26) returns a FlagsQuizConfig, so every
        // accessor describes that game. Changing the number changes the whole app's configuration
        // at once. It must be a number createGame has a case for; 24, for example, would leave
        // game null and make every config accessor throw.
        int num = 26;
        game = createGame(num);
    }

    /**
     * Builds a new config object on each call and never touches the singleton, so callers can
     * create other games' configs without changing what the accessors return. The cases match
     * GameNames.gameName number for number, so a game added here needs the same number added there
     * for its name to resolve.
     */
    public static GameConfig createGame(int num) {
        switch (num) {
            case 1: return new CrosswordsConfig();
            case 2: return new WordSearch1Config();
            case 3: return new HangmanConfig();
            case 4: return new TicTacToeConfig();
            case 5: return new DictionaryGameConfig();
            case 6: return new WordSearch2Config();
            case 7: return new WheelOfLuckConfig();
            case 8: return new MemoryGameConfig();
            case 9: return new FifteenPuzzleConfig();
            case 10: return new WordSearch3Config();
            case 11: return new JigsawPuzzleAnimalsConfig();
            case 12: return new JigsawCitiesConfig();
            case 13: return new JigsawFlowersConfig();
            case 14: return new JigsawLandscapesConfig();
            case 15: return new MathGameConfig();
            case 16: return new IconsQuizConfig();
            case 17: return new SudokuConfig();
            case 18: return new WordsConfig();
            case 19: return new BoxToppleConfig();
            case 20: return new Minesweeper3DConfig();
            case 21: return new PiggyJumpConfig();
            case 22: return new WorldExplorerConfig();
            case 23: return new AnagramConfig();
            case 25: return new EightQueensConfig();
            case 26: return new FlagsQuizConfig();
            case 27: return new ColorPipesConfig();
            case 29: return new RockPaperScissorsConfig();
            case 30: return new PegSolitaireConfig();
            case 34: return new KakuroConfig();
            case 36: return new TrafficConfig();
            case 38: return new WordSearchSnakeConfig();
            case 39: return new TanksConfig();
            case 40: return new ColorRingsConfig();
            case 41: return new BlockBlastConfig();
        }
        // Numbers outside the cases give null, and callers must check for it before reading
        // fields. Examples are 24, 28, 31 to 33, 35, 37, zero, negatives or anything above 41.
        return null;
    }

    /**
     * Always returns the object the static initializer made; there is no argument or setter that
     * selects a different game.
     */
    public static GameRegistry getInstance()
    {
        return instance;
    }
    
    /**
     * Most accessors from here on return a single config field unchanged, read at call time. Where
     * a method's name differs from the field it reads, the field named in its body is the one to
     * set in the game's config class.
     */
    public int getPlayIcon() { return game.playIcon; }
    public int getRestartIcon() { return game.restartIcon; }
    public int getUndoIcon() { return game.undoIcon; }
    public int getHintIcon() { return game.hintIcon; }
    public int getSettingsIcon() { return game.settingsIcon; }
    public int getStatsIcon() { return game.statsIcon; }
    public int getShareIcon() { return game.shareIcon; }
    public int getHelpIcon() { return game.helpIcon; }
    /**
     * Reads gameLayout, which is a separate field from the layoutRes behind getLayoutId further
     * down. The config sets the two independently.
     */
    public int getGameLayout() { return game.gameLayout; }
    public int getResultLayout() { return game.resultLayout; }
    public int getKeyLayout() { return game.keyLayout; }
    public int getSettingsLayout() { return game.settingsLayout; }
    public int getToolbarLayout() { return game.toolbarLayout; }
    public int getFooterLayout() { return game.footerLayout; }
    public int getGridItemLayout() { return game.gridItemLayout; }
    public int getLevelLayout() { return game.levelLayout; }
    public int getCellLayout() { return game.cellLayout; }
    public int getHeaderLayout() { return game.headerLayout; }
    public int getListItemLayout() { return game.listItemLayout; }
    public int getStatsLayout() { return game.statsLayout; }
    public int getBoardLayout() { return game.boardLayout; }
    public int getSplashLayout() { return game.splashLayout; }
    public int getWordLayout() { return game.wordLayout; }
    public int getHelpLayout() { return game.helpLayout; }
    public int getDialogLayout() { return game.dialogLayout; }
    public int getKeyboardLayout() { return game.keyboardLayout; }
    public int getEmptyLayout() { return game.emptyLayout; }
    public int getCategoryLayout() { return game.categoryLayout; }
    public int getMenuLayout() { return game.menuLayout; }
    /**
     * The small, medium and large grid sizes are returned as set, with no check here that they
     * rise in that order. The same holds for the minimum and maximum word lengths below, so a
     * config has to keep each pair consistent itself.
     */
    public int getMediumGridSize() { return game.mediumGridSize; }
    /**
     * Only the argument decides the branch; the loaded game's own number is not consulted.
     * getModeTitle(9) returns fifteenPuzzleModeTitle, while getModeTitle(26) or any other number
     * returns modeTitle, both from the same loaded config.
     */
    public int getModeTitle(int gameNumber) {
        // 9 is the fifteen puzzle's game number
        if (gameNumber == 9) return game.fifteenPuzzleModeTitle;
        return game.modeTitle;
    }
    public int getMaxWordLength() { return game.maxWordLength; }
    public int getLargeGridSize() { return game.largeGridSize; }
    public int getSmallGridSize() { return game.smallGridSize; }
    public int getMinWordLength() { return game.minWordLength; }
    public int getExpertLabel() { return game.expertLabel; }
    public int getHardLabel() { return game.hardLabel; }
    public int getMediumLabel() { return game.mediumLabel; }
    public int getEasyLabel() { return game.easyLabel; }
    /**
     * getLetters, getVowels and getConsonants read three independent strings. Nothing here checks
     * that the vowels and consonants together make up the letters.
     */
    public String getLetters() { return game.letters; }
    public int getMaxPlayers() { return game.maxPlayers; }
    public int getSelectedCellColor() { return game.selectedCellColor; }
    public int getHighlightColor() { return game.highlightColor; }
    public int getCellColor() { return game.cellColor; }
    public int getBoardColor() { return game.boardColor; }
    public int getPrimaryColor() { return game.primaryColor; }
    public int getSecondaryColor() { return game.secondaryColor; }
    public int getAccentColor() { return game.accentColor; }
    public String getShortBoardName() { return game.shortBoardName; }
    public boolean hasProVersion() { return game.hasProVersion; }
    public int getProVersionLabel() { return game.proVersionLabel; }
    public int getMoreGamesIcon() { return game.moreGamesIcon; }
    public int getRateIcon() { return game.rateIcon; }
    /**
     * The game's title string, used as the app name in the toolbar, the drawer and the promo
     * header.
     */
    public int getGameTitle() { return game.titleRes; }
    public int getThemeColor() { return game.themeColor; }
    public String getDefaultLanguage() { return game.defaultLanguage; }
    public String getVowels() { return game.vowels; }
    public String getConsonants() { return game.consonants; }
    public String getTitleFontName() { return game.titleFontName; }
    public String getBoardFontName() { return game.boardFontName; }
    public String getFontName() { return game.fontName; }
    /**
     * Returns the array object the config holds, so writing into it changes what later calls
     * return to every caller. The other array accessors in this class behave the same way.
     */
    public int[] getGameColors() { return game.gameColors; }
    public String getGameName() { return game.gameName; }
    public int[] getThemeColors() { return game.themeColors; }
    public int getHighlightImage() { return game.highlightImage; }
    public int getMarkerImage() { return game.markerImage; }
    public int getSplashImage() { return game.splashImage; }
    public int getTileImage() { return game.tileImage; }
    public int getCellImage() { return game.cellImage; }
    public int getBackgroundImage() { return game.backgroundImage; }
    public int getPieceImage() { return game.pieceImage; }
    public int getBoardImage() { return game.boardImage; }
    public int getEmptyImage() { return game.emptyImage; }
    public int getSelectionImage() { return game.selectionImage; }
    public int getScoreLabel() { return game.scoreLabel; }
    public int getMapImage() { return game.mapImage; }
    public int getCheckImage() { return game.checkImage; }
    public int getCardBackImage() { return game.cardBackImage; }
    public int getCardFrontImage() { return game.cardFrontImage; }
    public int getCrossImage() { return game.crossImage; }
    public int getArrowImage() { return game.arrowImage; }
    public int getWheelImage() { return game.wheelImage; }
    public int getHeaderImage() { return game.headerImage; }
    public int getLockImage() { return game.lockImage; }
    public int getMedalImage() { return game.medalImage; }
    public int getStarImage() { return game.starImage; }
    public int getCoinImage() { return game.coinImage; }
    public int getFlagImage() { return game.flagImage; }
    public int getShadowImage() { return game.shadowImage; }
    /**
     * In the reduced version the label is always StringRes.best_score, whatever the config sets;
     * otherwise the config's bestScoreLabel is used. AppConfig.isReducedVersion is asked on every
     * call, so the result follows its current answer.
     */
    public int getBestScoreLabel() { return AppConfig.isReducedVersion() ? StringRes.best_score : game.bestScoreLabel; }
    public int getFrameImage() { return game.frameImage; }
    public int getButtonImage() { return game.buttonImage; }
    public int getTrophyImage() { return game.trophyImage; }
    public int getMovesLabel() { return game.movesLabel; }
    public int getFooterImage() { return game.footerImage; }
    public int getTimeLabel() { return game.timeLabel; }
    public int getWinLabel() { return game.winLabel; }
    public int getShareLabel() { return game.shareLabel; }
    public int getUndoLabel() { return game.undoLabel; }
    public int getAchievementsLabel() { return game.achievementsLabel; }
    public int getStatisticsLabel() { return game.statisticsLabel; }
    public int getSettingsLabel() { return game.settingsLabel; }
    public int getLeaderboardsLabel() { return game.leaderboardsLabel; }
    public int getHelpLabel() { return game.helpLabel; }
    public int getLoseLabel() { return game.loseLabel; }
    public int getNewGameLabel() { return game.newGameLabel; }
    public int getHintLabel() { return game.hintLabel; }
    public int getPrivacyLabel() { return game.privacyLabel; }
    public int getRestartLabel() { return game.restartLabel; }
    public int getAboutLabel() { return game.aboutLabel; }
    public int getRateLabel() { return game.rateLabel; }
    public int getExitLabel() { return game.exitLabel; }
    public int getPreviousLabel() { return game.previousLabel; }
    public int getLevelsLabel() { return game.levelsLabel; }
    public int getNextLabel() { return game.nextLabel; }
    public int getCheckLabel() { return game.checkLabel; }
    public int getMoreGamesLabel() { return game.moreGamesLabel; }
    public int getContinueLabel() { return game.continueLabel; }
    public int getSolveLabel() { return game.solveLabel; }
    public int getPlayLabel() { return game.playLabel; }
    /**
     * The dictionary file and the word list file behind getWordListFile are two separate names in
     * the config. Which one a game loads is decided by its caller, together with the hasDictionary
     * and hasWords flags.
     */
    public String getDictionaryFile() { return game.dictionaryFile; }
    public int getWordCount() { return game.wordCount; }
    /**
     * getStartingCoins and getInitialCredits further down read different fields, startingCoins and
     * initialCredits. The two start amounts are therefore set independently.
     */
    public int getStartingCoins() { return game.startingCoins; }
    /**
     * maxHints and the hintCount behind getHintCount are separate fields. Nothing here checks that
     * the count stays within the maximum.
     */
    public int getMaxHints() { return game.maxHints; }
    public int getLevelCount() { return game.levelCount; }
    public String getWordListFile() { return game.wordListFile; }
    public int getHintCount() { return game.hintCount; }
    public int getLevelsPerPage() { return game.levelsPerPage; }
    /**
     * Names and keys come from two arrays returned as the config holds them. Callers pair them by
     * index, and nothing here checks that the two lengths match.
     */
    public String[] getCategoryNames() { return game.categoryNames; }
    public String[] getCategoryKeys() { return game.categoryKeys; }
    public int getBoardWidth() { return game.boardWidth; }
    public int getBoardHeight() { return game.boardHeight; }
    /**
     * The game number is the one createGame picked this config by; the configs hold it as
     * sortOrder.
     */
    public int getGameId() { return game.sortOrder; }
    public String getGameKey() { return game.gameKey; }
    public String getHelpText() { return game.helpText; }
    public String getRulesText() { return game.rulesText; }
    public String getPreferencesName() { return game.preferencesName; }
    public int getIconRes() { return game.iconRes; }
    public int getLogoRes() { return game.logoRes; }
    public int getBackgroundRes() { return game.backgroundRes; }
    public String getLeaderboardId() { return game.leaderboardId; }
    public String getAchievementsId() { return game.achievementsId; }
    public String getShareText() { return game.shareText; }
    /**
     * Replaces the caller's list contents rather than adding to them. Existing entries are removed
     * first, then one LanguageUtils per entry of the config's languages array is appended in array
     * order. With an empty languages array the list ends up empty; the list argument itself must
     * not be null.
     */
    public void fillLanguages(ArrayList<LanguageUtils> langs) {
        langs.clear();
        for (int i = 0; i < game.languages.length; i++) {
            langs.add(new LanguageUtils(game.languages[i]));
        }
    }
    /**
     * The reduced version gets a new zero-length array on each call, which loops simply skip. The
     * full version gets the config's own extraResources array as it stands.
     */
    public int[] getExtraResources() {
        if (AppConfig.isReducedVersion()) return new int[0];
        return game.extraResources;
    }
    public int getSecondaryTextColor() { return game.secondaryTextColor; }
    public int getPrimaryTextColor() { return game.primaryTextColor; }
    public int getCorrectColor() { return game.correctColor; }
    public int getWrongColor() { return game.wrongColor; }
    public int getHintColor() { return game.hintColor; }
    public int getDisabledColor() { return game.disabledColor; }
    public int getButtonColor() { return game.buttonColor; }
    public int getButtonTextColor() { return game.buttonTextColor; }
    public int getDialogColor() { return game.dialogColor; }
    public int getDialogTextColor() { return game.dialogTextColor; }

    /**
     * Null until setContext has been called; the registry never sets it on its own.
     */
    public Context getContext() { return context; }
    /**
     * Each call replaces the stored Context, and passing null clears it. The singleton keeps the
     * reference for the life of the process or until it is replaced.
     */
    public void setContext(Context context) { this.context = context; }

    /**
     * hasOnlineFeatures and supportsOnlinePlayers further down read separate fields, so neither
     * implies the other here.
     */
    public boolean hasOnlineFeatures() { return game.hasOnlineFeatures; }
    /**
     * Both conditions must hold. A config that enables blur still reports false when
     * AppConfig.effectsSupported is false, and the reverse is also true.
     */
    public boolean isBlurEffectEnabled() {
        return game.blurEffectEnabled && AppConfig.effectsSupported;
    }
    public boolean hasWords() { return game.hasWords; }
    public boolean hasLevels() { return game.hasLevels; }
    public boolean hasScore() { return game.hasScore; }
    /**
     * Scans supportedOptions front to back and stops at the first match. For supportedOptions {2,
     * 5}, supportsOption(5) returns true on the second step and supportsOption(3) returns false
     * after both; an empty array always gives false.
     */
    public boolean supportsOption(int option) {
        for (int i = 0; i < game.supportedOptions.length; i++) {
            if (game.supportedOptions[i] == option) return true;
        }
        return false;
    }
    /**
     * Reads showAchievements, a different field from the hasAchievements that showAchievements()
     * further down reads, so the two can disagree. The same split exists between
     * shouldShowLeaderboards and showLeaderboards.
     */
    public boolean shouldShowAchievements() { return game.showAchievements; }
    public boolean shouldShowShare() { return game.showShare; }
    public boolean shouldShowLeaderboards() { return game.showLeaderboards; }
    public boolean shouldShowRate() { return game.showRate; }
    public boolean shouldShowStatistics() { return game.showStatistics; }
    public boolean shouldShowTutorial() { return game.showTutorial; }
    public boolean shouldShowHelp() { return game.showHelp; }
    public boolean shouldShowSettings() { return game.showSettings; }
    public boolean shouldShowMoreGames() { return game.showMoreGames; }
    public boolean shouldShowCoins() { return game.showCoins; }
    public boolean shouldShowPurchases() { return game.showPurchases; }
    public boolean shouldShowAds() { return game.showAds; }
    public boolean shouldShowDailyChallenge() { return game.showDailyChallenge; }
    public boolean hasMusic() { return game.hasMusic; }
    public boolean hasThemes() { return game.hasThemes; }
    public boolean hasLanguages() { return game.hasLanguages; }
    public boolean hasHints() { return game.hasHints; }
    /**
     * hasTimer, showTimer further down and supportsTimerMode are three separate flags. None of
     * them is derived from another here.
     */
    public boolean hasTimer() { return game.hasTimer; }
    public boolean shouldShowCategories() { return game.showCategories; }
    public boolean allowsPause() { return game.allowPause; }
    public boolean allowsRestart() { return game.allowRestart; }
    public boolean allowsUndo() { return game.allowUndo; }
    public boolean allowsSave() { return game.allowSave; }
    public boolean allowsMultiplayer() { return game.allowMultiplayer; }
    public boolean hasVibration() { return game.hasVibration; }
    public boolean allowsZoom() { return game.allowZoom; }
    public boolean allowsFullscreen() { return game.allowFullscreen; }
    public boolean allowsLandscape() { return game.allowLandscape; }
    public boolean allowsRotation() { return game.allowRotation; }
    public boolean allowsAnimations() { return game.allowAnimations; }
    public boolean allowsCustomGame() { return game.allowCustomGame; }
    public boolean isDifficultySelectEnabled() { return game.difficultySelectEnabled; }
    public boolean isSoundEffectsEnabled() { return game.soundEffectsEnabled; }
    public boolean isStarsEnabled() { return game.starsEnabled; }
    public boolean isRemindersEnabled() { return game.remindersEnabled; }
    public boolean isProgressEnabled() { return game.progressEnabled; }
    public boolean isNotesEnabled() { return game.notesEnabled; }
    public boolean isRandomLevelsEnabled() { return game.randomLevelsEnabled; }
    public boolean isLevelSelectEnabled() { return game.levelSelectEnabled; }
    public boolean isErrorDisplayEnabled() { return game.errorDisplayEnabled; }
    public boolean isRevealWordEnabled() { return game.revealWordEnabled; }
    public boolean isHighlightWordsEnabled() { return game.highlightWordsEnabled; }
    public boolean isSolveEnabled() { return game.solveEnabled; }
    public boolean isRevealLetterEnabled() { return game.revealLetterEnabled; }
    public boolean isAutoCheckEnabled() { return game.autoCheckEnabled; }
    /**
     * usesCustomFont does not check that the font name strings above are set. Those names come
     * back exactly as the config holds them.
     */
    public boolean usesCustomFont() { return game.useCustomFont; }
    public boolean usesBoardBorder() { return game.useBoardBorder; }
    public boolean usesDarkTheme() { return game.useDarkTheme; }
    public boolean isBestTimeEnabled() { return game.bestTimeEnabled; }
    public boolean isBestScoreEnabled() { return game.bestScoreEnabled; }
    public boolean isDailyRewardEnabled() { return game.dailyRewardEnabled; }
    public boolean isInterstitialAdsEnabled() { return game.interstitialAdsEnabled; }
    public boolean isBannerAdsEnabled() { return game.bannerAdsEnabled; }
    public boolean isRemoveAdsEnabled() { return game.removeAdsEnabled; }
    public boolean isCloudSaveEnabled() { return game.cloudSaveEnabled; }
    /**
     * Reads hasNotifications, which is separate from the hasLocalNotifications behind hasReminder.
     * The config sets the two independently.
     */
    public boolean isNotificationsEnabled() { return game.hasNotifications; }
    public boolean isKeyboardEnabled() { return game.keyboardEnabled; }
    public boolean isConfettiEnabled() { return game.confettiEnabled; }
    public boolean isParticlesEnabled() { return game.particlesEnabled; }
    public boolean isSwipeEnabled() { return game.swipeEnabled; }
    public boolean isRewardedAdsEnabled() { return game.rewardedAdsEnabled; }
    public boolean hasDictionary() { return game.hasDictionary; }
    public boolean hasSound() { return game.hasSound; }
    public boolean hasWidget() { return game.hasWidget; }
    public boolean isLanguageSelectEnabled() { return game.languageSelectEnabled; }
    public boolean isCategorySelectEnabled() { return game.categorySelectEnabled; }
    public boolean supportsOnlinePlayers() { return game.supportsOnlinePlayers; }
    public boolean supportsTimerMode() { return game.supportsTimerMode; }
    public boolean supportsTwoPlayers() { return game.supportsTwoPlayers; }
    public boolean supportsChallengeMode() { return game.supportsChallengeMode; }
    public boolean supportsArcadeMode() { return game.supportsArcadeMode; }
    public boolean supportsComputerPlayer() { return game.supportsComputerPlayer; }
    public boolean supportsClassicMode() { return game.supportsClassicMode; }
    public boolean supportsImageHints() { return game.supportsImageHints; }
    public boolean supportsClues() { return game.supportsClues; }
    public boolean supportsTextHints() { return game.supportsTextHints; }
    public boolean supportsPictures() { return game.supportsPictures; }
    public boolean supportsAnagrams() { return game.supportsAnagrams; }
    public boolean supportsFlags() { return game.supportsFlags; }
    public boolean supportsColors() { return game.supportsColors; }
    public boolean supportsNumbers() { return game.supportsNumbers; }
    public boolean supportsMaps() { return game.supportsMaps; }
    public boolean supportsShapes() { return game.supportsShapes; }
    public boolean supportsBent() { return game.supportsBent; }
    public boolean supportsReversed() { return game.supportsReversed; }
    public boolean supportsDiagonal() { return game.supportsDiagonal; }
    public boolean supportsZenMode() { return game.supportsZenMode; }
    public boolean supportsSnake() { return game.supportsSnake; }
    public boolean supportsHorizontal() { return game.supportsHorizontal; }
    public boolean supportsVertical() { return game.supportsVertical; }
    public boolean hasMoves() { return game.hasMoves; }
    /**
     * The four availability flags are independent of the visible, hidden and locked flags for
     * easy, medium and hard further down. Nothing here reconciles the two groups.
     */
    public boolean isEasyModeAvailable() { return game.easyModeAvailable; }
    public boolean isMediumModeAvailable() { return game.mediumModeAvailable; }
    public boolean isHardModeAvailable() { return game.hardModeAvailable; }
    public boolean isExpertModeAvailable() { return game.expertModeAvailable; }
    /**
     * Both return a constant false and read no config field, so no game config can turn these
     * modes on through this class.
     */
    public boolean isDebugMode() { return false; }
    public boolean isDemoMode() { return false; }

    /**
     * The package the store, the integrity check and the setup check know this build by.
     */
    public String getPackageName() { return game.packageName; }
    /**
     * These three methods and getPackageName all return the same packageName field. The store,
     * app, game and referrer values therefore can never differ from one another.
     */
    public String getAppPackageName() { return game.packageName; }
    public String getGamePackageName() { return game.packageName; }
    public String getReferrerSource() { return game.packageName; }

    public int getLanguageId() { return game.languageId; }
    /**
     * Reads hasLanguage, a separate field from the hasLanguages behind hasLanguages(). The two
     * flags are not kept in sync here.
     */
    public boolean isMultiLanguage() { return game.hasLanguage; }

    /**
     * The game screen's layout; the configs hold it as layoutRes.
     */
    public int getLayoutId() { return game.layoutRes; }
    public int getLayoutVariant() { return game.layoutVariant; }

    /**
     * Reads adsEnabled, while the banner, interstitial and rewarded flags and isAdFree are
     * separate fields. Nothing here combines them, so each caller decides how they interact.
     */
    public boolean isAdMobEnabled() { return game.adsEnabled; }
    public String getAdMobAppId() { return game.admobAppId; }
    public String getBannerAdUnitId() { return game.admobBannerId; }
    public String getInterstitialAdUnitId() { return game.admobInterstitialId; }
    /**
     * Returns adFrequency unchanged. No bounds are applied here, so a zero or negative value
     * reaches the caller exactly as the config set it.
     */
    public int getInterstitialFrequency() { return game.adFrequency; }
    public String getRewardedVideoAdUnitId() { return game.rewardedVideoAdUnitId; }
    public String getDirectSaleBannerAdUnitId() { return game.directSaleBannerAdUnitId; }
    public String getDirectSaleInterstitialAdUnitId() { return game.directSaleInterstitialAdUnitId; }
    public String getNative1AdUnitId() { return game.native1AdUnitId; }
    /**
     * Each native ad slot has its own unit id and height pair, returned as set. No height is
     * derived from the slot's id.
     */
    public int getNative1AdHeight() { return game.native1AdHeight; }
    public String getNative2AdUnitId() { return game.native2AdUnitId; }
    public int getNative2AdHeight() { return game.native2AdHeight; }

    /**
     * The list positions of the ad rows. The pack and level lists insert their empty rows at these
     * positions and AdManager tells the rows apart by the same list.
     */
    public int[] getNativeAdPositions() { return game.nativeAdPositions; }
    public boolean isAdaptiveBanner() { return game.adaptiveBanner; }

    /**
     * The second ad network (ironSource) is keyed by the config's analyticsKey.
     */
    public boolean isIronSourceEnabled() { return game.ironSourceEnabled; }
    public String getIronSourceAppKey() { return game.analyticsKey; }
    public boolean isFooterEnabled() { return game.footerEnabled; }
    public boolean showBanner() { return game.showBanner; }
    public boolean showBottomBar() { return game.showBottomBar; }
    /**
     * Reads hasStartAd, while isInterstitialAdsEnabled reads a different field. A start ad is
     * therefore configured independently of the general interstitial flag.
     */
    public boolean showInterstitialOnStart() { return game.hasStartAd; }
    public boolean isAdFree() { return game.adFree; }
    public boolean isPromoEnabled() { return game.promoEnabled; }
    public boolean isPromoHeaderEnabled() { return game.promoHeaderEnabled; }
    public int getPromoCount() { return game.promoCount; }
    public String getPromoOffer() { return game.promoOffer; }
    public int[] getCrossPromoIds() { return game.crossPromoIds; }
    public boolean isHousePromoEnabled() { return game.housePromoEnabled; }
    public int[] getHouseAppIds() { return game.houseAppIds; }
    /**
     * isShoppingSupported reads hasStoreSupport and hasShoppingList reads hasStore. These two
     * store flags and storeAlwaysShown are set independently.
     */
    public boolean isShoppingSupported() { return game.hasStoreSupport; }
    public boolean isStoreAlwaysShown() { return game.storeAlwaysShown; }
    public boolean hasShoppingList() { return game.hasStore; }

    /**
     * The store products are the config's hint labels, and their quantities the hint counts at the
     * same index; the featured and recommended ids are the top and bottom labels.
     */
    public String[] getProductIds() { return game.hintLabels; }
    public String[] getProductNames() { return game.hintCounts; }
    public String getFeaturedProductId() { return game.hintLabelTop; }
    public String getRecommendedProductId() { return game.hintLabelBottom; }
    public String getPurchaseProductId() { return game.purchaseProductId; }
    public String getPremiumSku() { return game.premiumSku; }
    /**
     * Reads premiumRes, while getPremiumSku and getPurchaseProductId read two other fields that
     * the config sets independently.
     */
    public int getBuyTitleRes() { return game.premiumRes; }
    public boolean hasPaidGames() { return game.hasPaidGames; }
    public boolean isBuyPromoEnabled() { return game.buyPromoEnabled; }
    public int[] getPurchasedPacks() { return game.purchasedPacks; }
    public int getInitialCredits() { return game.initialCredits; }
    public int getCreditsPlural() { return game.creditsPlural; }
    public int getCreditsEarnedKey() { return game.creditsEarnedKey; }
    public int getCreditsSpentKey() { return game.creditsSpentKey; }
    /**
     * The four item limits are returned as set; no ordering or range is enforced here.
     */
    public int getItem1Limit() { return game.item1Limit; }
    public int getItem2Limit() { return game.item2Limit; }
    public int getItem3Limit() { return game.item3Limit; }
    public int getItem4Limit() { return game.item4Limit; }
    public int getStartValue() { return game.startValue; }
    public int getDefaultValue() { return game.defaultValue; }
    public boolean isPiracyCheckEnabled() { return game.piracyCheckEnabled; }
    public boolean showSignIn() { return game.showSignIn; }
    /**
     * Reads hasAchievements, unlike shouldShowAchievements above, which reads showAchievements.
     * showLeaderboards below likewise reads hasLeaderboard rather than showLeaderboards.
     */
    public boolean showAchievements() { return game.hasAchievements; }
    public boolean showLeaderboards() { return game.hasLeaderboard; }
    /**
     * An int, unlike the string that getLeaderboardId returns from leaderboardId. The two are
     * separate fields.
     */
    public int getDefaultLeaderboardId() { return game.defaultLeaderboardId; }
    public boolean isLogoVisible() { return game.logoVisible; }
    public boolean isBackVisible() { return game.backVisible; }
    public boolean shouldShowMenuIcon() { return game.showMenuIcon; }
    /**
     * Reads hasSettings, which is separate from the showSettings behind shouldShowSettings, so the
     * menu entry and the settings flag can disagree.
     */
    public boolean hasSettingsMenu() { return game.hasSettings; }
    public String getNotificationId() { return game.notificationId; }
    public int getNotificationTextRes() { return game.notificationTextRes; }
    public boolean hasTopBar() { return game.hasTopBar; }
    public int getPlayTextRes() { return game.playTextRes; }
    public int getMoreTextRes() { return game.moreTextRes; }
    public boolean isMoreEnabled() { return game.moreEnabled; }
    public boolean isResumeEnabled() { return game.resumeEnabled; }
    public int getLogoAnimationRes() { return game.logoAnimationRes; }

    /**
     * True when the language's packs open straight from the main menu.
     */
    public boolean hasDirectPacks(int language) { return contains(game.directPackLanguages, language); }
    public boolean hasSharedPacks() { return game.hasSharedPacks; }
    public boolean isUnlocked() { return game.unlocked; }

    /**
     * True when the language gets only the restricted card on the difficulty screen.
     */
    public boolean isLanguageRestricted(int language) { return contains(game.restrictedLanguages, language); }

    /**
     * True for the language or list ids whose subtitles show no level name.
     */
    public boolean isUnleveled(int id) { return contains(game.unleveledIds, id); }

    /**
     * Toolbar titles of the menu screens, the list screens and the shopping screen.
     */
    public int getStatusTitle() { return game.statusTitle; }
    public int getListTitle() { return game.listTitle; }
    public int getPriceTitle() { return game.priceTitle; }
    public int getVariantOneCount() { return game.variantOneCount; }
    public int getVariantTwoCount() { return game.variantTwoCount; }
    /**
     * Each mode comes as a plain flag and a Special flag held in separate fields. Neither accessor
     * consults the other.
     */
    public boolean isPackMode() { return game.packMode; }
    public boolean isPackModeSpecial() { return game.packModeSpecial; }
    public boolean isLevelSelectMode() { return game.levelSelectMode; }
    public boolean isLevelSelectModeSpecial() { return game.levelSelectModeSpecial; }
    public boolean isDirectLevelMode() { return game.directLevelMode; }
    public boolean isDirectLevelModeSpecial() { return game.directLevelModeSpecial; }
    public boolean isSizedMode() { return game.sizedMode; }
    public boolean isSizedModeSpecial() { return game.sizedModeSpecial; }
    public boolean hasSizeSelector() { return game.hasSizeSelector; }
    /**
     * The default board size is not clamped to the minimum and maximum below. A config must keep
     * it within them itself.
     */
    public int getDefaultBoardSize() { return game.defaultBoardSize; }
    public int getMinBoardSize() { return game.minBoardSize; }
    public int getMaxBoardSize() { return game.maxBoardSize; }
    public boolean isScoreLoadingEnabled() { return game.scoreLoadingEnabled; }
    /**
     * The visible, hidden and locked flags for each tier are separate config fields with no
     * derivation between them. A tier can therefore report both visible and hidden, and callers
     * must decide which one wins.
     */
    public boolean isEasyVisible() { return game.easyVisible; }
    public boolean isMediumVisible() { return game.mediumVisible; }
    public boolean isHardVisible() { return game.hardVisible; }
    public boolean isEnglishVisible() { return game.englishVisible; }
    public boolean isNoneVisible() { return game.noneVisible; }
    public boolean isEasyHidden() { return game.easyHidden; }
    public boolean isMediumHidden() { return game.mediumHidden; }
    public boolean isHardHidden() { return game.hardHidden; }
    public boolean isEnglishHidden() { return game.englishHidden; }
    public boolean isNoneHidden() { return game.noneHidden; }
    public boolean isEasyLocked() { return game.easyLocked; }
    public boolean isMediumLocked() { return game.mediumLocked; }
    public boolean isHardLocked() { return game.hardLocked; }
    public boolean isEnglishLocked() { return game.englishLocked; }
    public boolean isNoneLocked() { return game.noneLocked; }
    public String getEasyLockMessage() { return game.easyLockMessage; }
    public String getMediumLockMessage() { return game.mediumLockMessage; }
    public String getHardLockMessage() { return game.hardLockMessage; }
    public String getEnglishLockMessage() { return game.englishLockMessage; }
    public String getNoneLockMessage() { return game.noneLockMessage; }
    public int getEasyIconRes() { return game.easyIconRes; }
    public int getMediumIconRes() { return game.mediumIconRes; }
    public int getHardIconRes() { return game.hardIconRes; }
    public int getEnglishIconRes() { return game.englishIconRes; }
    public int getNoneIconRes() { return game.noneIconRes; }
    public int getFirstCountRes() { return game.firstCountRes; }
    public int getSecondCountRes() { return game.secondCountRes; }
    public int getThirdCountRes() { return game.thirdCountRes; }
    public int getFourthCountRes() { return game.fourthCountRes; }
    public int getFifthCountRes() { return game.fifthCountRes; }
    public int getFirstPercentRes() { return game.firstPercentRes; }
    public int getSecondPercentRes() { return game.secondPercentRes; }
    public int getThirdPercentRes() { return game.thirdPercentRes; }
    public int getFourthPercentRes() { return game.fourthPercentRes; }
    public int getFifthPercentRes() { return game.fifthPercentRes; }
    /**
     * The Alt set mirrors the five count and five percent values above with its own fields.
     * Nothing here chooses between the two sets.
     */
    public int getAltFirstCountRes() { return game.altFirstCountRes; }
    public int getAltSecondCountRes() { return game.altSecondCountRes; }
    public int getAltThirdCountRes() { return game.altThirdCountRes; }
    public int getAltFourthCountRes() { return game.altFourthCountRes; }
    public int getAltFifthCountRes() { return game.altFifthCountRes; }
    public int getAltFirstPercentRes() { return game.altFirstPercentRes; }
    public int getAltSecondPercentRes() { return game.altSecondPercentRes; }
    public int getAltThirdPercentRes() { return game.altThirdPercentRes; }
    public int getAltFourthPercentRes() { return game.altFourthPercentRes; }
    public int getAltFifthPercentRes() { return game.altFifthPercentRes; }

    /**
     * One setting for the header row of the language, pack, image and level lists.
     */
    public boolean isHeaderEnabled() { return game.headerEnabled; }
    public boolean isTimeVisible() { return game.timeVisible; }
    public int getCompletedLabelRes() { return game.completedLabelRes; }
    /**
     * showsLevelNames is one flag for every list, while isUnleveled above excludes individual ids.
     * Nothing here combines the two, so callers consult them separately.
     */
    public boolean showsLevelNames() { return game.showsLevelNames; }
    public int getLevelLabel() { return game.levelLabel; }
    public int getNotPlayedLabel() { return game.notPlayedLabel; }
    /**
     * Returns startPack as it currently stands in the shared config. onLevelListShown sets it to 0
     * and nothing in this class restores it. A caller that needs the configured start pack must
     * read it before that call; after it, every call returns 0.
     */
    public int getStartPack() { return game.startPack; }
    public boolean isGridEdgeSpacing() { return game.gridEdgeSpacing; }
    public boolean isGameViewActive() { return game.gameViewActive; }
    public boolean showTimer() { return game.showTimer; }
    public boolean showSubtitle() { return game.showSubtitle; }
    public boolean autoSave() { return game.autoSave; }
    public boolean fastRefresh() { return game.fastRefresh; }
    public boolean canCheckWord() { return game.canCheckWord; }

    /**
     * In-game menu items and buttons.
     */
    public boolean hasCheckButton() { return game.showCheck; }
    public boolean hasAssist() { return game.hasAssist; }
    public boolean hasUndo() { return game.hasUndo; }
    public boolean hasErase() { return game.hasErase; }
    public boolean hasReset() { return game.hasReset; }
    /**
     * Read on its own, so it returns the config's value even when hasReset is false.
     */
    public boolean showResetAsAction() { return game.showResetAsAction; }
    public boolean hasNext() { return game.hasNext; }
    public boolean hasPrevious() { return game.hasPrevious; }
    public boolean hasNotes() { return game.hasNotes; }
    public boolean hasThemeToggle() { return game.hasThemeToggle; }
    public boolean hasQuickSettings() { return game.hasQuickSettings; }
    public boolean keyPreview() { return game.keyPreview; }
    public boolean singleUseKeys() { return game.singleUseKeys; }
    /**
     * hasTutorial, tutorialInMenu and alwaysShowTutorial are separate from the showTutorial behind
     * shouldShowTutorial. Each returns its own field, and no precedence is applied among them.
     */
    public boolean hasTutorial() { return game.hasTutorial; }
    public boolean tutorialInMenu() { return game.tutorialInMenu; }
    public boolean alwaysShowTutorial() { return game.alwaysShowTutorial; }
    public boolean customTutorialText() { return game.customTutorialText; }
    public int getTutorialTitle() { return game.tutorialTitle; }
    /**
     * Reads tutorialTextId. getTutorialTitle and getTutorialCreditsText read their own fields, and
     * customTutorialText is only a flag returned as is.
     */
    public int getTutorialText() { return game.tutorialTextId; }
    public int getTutorialCreditsText() { return game.tutorialCreditsText; }
    public boolean showTipOnStart() { return game.showTipOnStart; }
    public int getTipText() { return game.tipRes; }
    public boolean showFooterText() { return game.showFooterText; }
    public int getFooterTextRes() { return game.footerTextId; }
    public int getNextLevelTextRes() { return game.nextTextId; }
    public int getLoadingTextRes() { return game.loadingTextRes; }
    public int getSavingTextRes() { return game.savingTextRes; }
    public int getResetConfirmText() { return game.resetConfirmText; }
    public int getSolveConfirmText() { return game.solveConfirmText; }
    /**
     * Reads menuTitleRes, which is not the titleRes behind getGameTitle. The two titles are set
     * separately.
     */
    public int getTitleRes() { return game.menuTitleRes; }
    public int getFirstRowLabelRes() { return game.firstRowLabelRes; }
    public int getSecondRowLabelRes() { return game.secondRowLabelRes; }
    public int getThirdRowLabelRes() { return game.thirdRowLabelRes; }
    public int getFourthRowLabelRes() { return game.fourthRowLabelRes; }
    public boolean hasExtendedStats() { return game.hasExtendedStats; }

    /**
     * Settings entries: each has a title, a summary (0 keeps the preference screen's text) and a
     * switch that removes the entry when false.
     */
    public int getNightModeTitle() { return game.nightModeTitle; }
    public int getNightModeSummary() { return game.nightModeSummary; }
    public boolean hasNightMode() { return game.hasNightMode; }
    public int getTimerTitle() { return game.timerTitle; }
    public int getTimerSummary() { return game.timerSummary; }
    public int getSoundTitle() { return game.soundTextId; }
    public int getSoundSummary() { return game.soundSummary; }
    public int getVibrateTitle() { return game.vibrateTitle; }
    public int getVibrateSummary() { return game.vibrateSummary; }
    public int getGridTitle() { return game.gridTitle; }
    public int getGridSummary() { return game.gridSummary; }
    public boolean hasGrid() { return game.showGrid; }
    public int getSelectFirstTitle() { return game.selectFirstTitle; }
    /**
     * The select-first entry has two summaries read from separate fields, one for each choice.
     * Picking between them is left to the caller; the pencil, keyboard and consent entries work
     * the same way.
     */
    public int getSelectFirstSelectSummary() { return game.selectFirstSelectSummary; }
    public int getSelectFirstDefaultSummary() { return game.selectFirstDefaultSummary; }
    public boolean hasSelectFirst() { return game.hasSelectFirst; }
    public int getPencilModeTitle() { return game.pencilModeTitle; }
    public int getPencilAutomaticSummary() { return game.pencilAutomaticSummary; }
    public int getPencilStandardSummary() { return game.pencilStandardSummary; }
    public boolean hasPencilMode() { return game.hasPencilMode; }
    public int getKeyboardTitle() { return game.keyboardTitle; }
    /**
     * The keyboard entry has five summaries, each a field of its own. None falls back to another
     * here, so a config that leaves one at 0 gets the preference screen's text for that choice.
     */
    public int getKeyboardAutomaticSummary() { return game.keyboardAutomaticSummary; }
    public int getKeyboardThreeRowsSummary() { return game.keyboardThreeRowsSummary; }
    public int getKeyboardTwoRowsSummary() { return game.keyboardTwoRowsSummary; }
    public int getKeyboardTwoRowsSpecialSummary() { return game.keyboardTwoRowsSpecialSummary; }
    public int getKeyboardOneRowSummary() { return game.keyboardOneRowSummary; }
    public int getKeyboardOneRowSpecialSummary() { return game.keyboardOneRowSpecialSummary; }
    public boolean hasKeyboardConfiguration() { return game.hasKeyboardConfiguration; }
    public int getColorCompletedTitle() { return game.colorCompletedTitle; }
    public int getColorCompletedSummary() { return game.colorCompletedSummary; }
    public boolean hasColorCompleted() { return game.hasColorCompleted; }
    public int getColorDirectionTitle() { return game.colorDirectionTitle; }
    public int getColorDirectionSummary() { return game.colorDirectionSummary; }
    public boolean hasColorDirection() { return game.hasColorDirection; }
    public int getColorErrorTitle() { return game.colorErrorTitle; }
    public int getColorErrorSummary() { return game.colorErrorSummary; }
    public boolean hasColorError() { return game.hasColorError; }
    public int getColorSelectedTitle() { return game.colorSelectedTitle; }
    public int getColorSelectedSummary() { return game.colorSelectedSummary; }
    public boolean hasColorSelected() { return game.hasColorSelected; }
    public int getColorOptionsTitle() { return game.colorOptionsTitle; }
    public int getColorOptionsSummary() { return game.colorOptionsSummary; }
    public boolean hasColorOptions() { return game.hasColorOptions; }
    public int getCheckTitle() { return game.checkTitle; }
    public int getCheckSummary() { return game.checkSummary; }
    public boolean hasCheck() { return game.hasCheck; }
    public int getNumberCountTitle() { return game.numberCountTitle; }
    public int getNumberCountSummary() { return game.numberCountSummary; }
    public boolean hasNumberCount() { return game.hasNumberCount; }
    public int getBiggerNumbersTitle() { return game.biggerNumbersTitle; }
    public int getBiggerNumbersSummary() { return game.biggerNumbersSummary; }
    public boolean hasBiggerNumbers() { return game.hasBiggerNumbers; }
    public int getPermanentAutofillTitle() { return game.permanentAutofillTitle; }
    public int getPermanentAutofillSummary() { return game.permanentAutofillSummary; }
    public boolean hasPermanentAutofill() { return game.hasPermanentAutofill; }
    public int getJumpTitle() { return game.jumpTitle; }
    public int getJumpSummary() { return game.jumpSummary; }
    public boolean hasJump() { return game.hasJump; }
    public int getReminderTitle() { return game.reminderTitle; }
    public int getReminderSummary() { return game.reminderSummary; }
    /**
     * The reminder entry is described by three independent fields: reminderDefault here,
     * hasLocalNotifications behind hasReminder, and reminderAvailable. Nothing in this class
     * combines them.
     */
    public boolean getReminderDefault() { return game.reminderDefault; }
    public boolean hasReminder() { return game.hasLocalNotifications; }
    public boolean isReminderAvailable() { return game.reminderAvailable; }
    public int getRestoreTitle() { return game.restoreTitle; }
    public int getRestoreSummary() { return game.restoreSummary; }
    public boolean hasRestore() { return game.hasRestore; }
    public int getResetTitle() { return game.resetTitle; }
    public int getResetSummary() { return game.resetSummary; }
    public int getPrivacyTitle() { return game.privacyTitle; }
    public int getPrivacySummary() { return game.privacySummary; }
    public boolean hasPrivacy() { return game.hasPrivacy; }
    public int getLicenseTitle() { return game.licenseTitle; }
    public int getLicenseSummary() { return game.licenseSummary; }
    /**
     * Returns the config's own array of license text ids. As with the other array accessors,
     * writes into it are seen by later calls.
     */
    public int[] getLicenseTexts() { return game.licenseTexts; }
    public boolean hasLicense() { return game.hasLicense; }
    public int getConsentTitle() { return game.consentTitle; }
    /**
     * The given and not-given summaries are two fields, and hasConsentOption below is the switch
     * that keeps or removes the whole entry.
     */
    public int getConsentGivenSummary() { return game.consentGivenSummary; }
    public int getConsentNotGivenSummary() { return game.consentNotGivenSummary; }
    public boolean hasConsentOption() { return game.hasConsentOption; }

    /**
     * The start pack only applies to the first level list shown.
     */
    public void onLevelListShown() { game.startPack = 0; }

    /**
     * Linear scan used by hasDirectPacks, isLanguageRestricted and isUnleveled. It returns true at
     * the first element equal to value and false after the last one. For values {1, 4},
     * contains(values, 4) is true and contains(values, 2) is false; an empty array gives false and
     * a duplicate entry changes nothing.
     */
    private static boolean contains(int[] values, int value) {
        // A null array throws a NullPointerException on values.length. Each config must therefore
        // give these arrays a value, an empty one if no id applies.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) return true;
        }
        return false;
    }
}
