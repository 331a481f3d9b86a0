/*
 * Builds the pipe-flow game's settings: the constructor writes values into many fields inherited
 * from GameConfig, including StringRes text ids, layout and category ids, feature switches, ad and
 * analytics keys, and a hint-pack table. Java runs the GameConfig constructor first, so each
 * assignment here overrides the base value, and any field not assigned keeps it. Store support is
 * the one value taken from a method call.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.GameIds;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.TextIds;
import com.nornelio.wordsbase.common.FlagReader;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class ColorPipesConfig extends GameConfig {

    /**
     * Readable without an instance; the number itself lives in the shared GameIds table.
     */
    public static final int gameId = GameIds.colorPipes;
    
    public ColorPipesConfig() {
        packageName = "com.nornelio.pipeflow";
        internalName = "ColorPipes1";
        // Joins the four text parts in order 1 to 4 each time an instance is built, so reordering
        // the operands reorders the text.
        description = ConfigTextParts.colorPipesPart1 + 
                ConfigTextParts.colorPipesPart2 + ConfigTextParts.colorPipesPart3 +
                ConfigTextParts.colorPipesPart4;
        titleTextId = StringRes.colorPipesTitle;
        category = Categories.pipeFlow;
        sortOrder = 27;
        showBanner = false;
        admobAppId = "ADMOB_APP_ID_PLACEHOLDER";
        bannerAdUnitId = "BANNER_AD_UNIT_ID_PLACEHOLDER";
        interstitialAdUnitId = "INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";
        hintLimit = 5;
        showInterstitial = true;
        adsEnabled = true;

        analyticsId = "ANALYTICS_APP_KEY_PLACEHOLDER";
        // All five ad keys carry the same string, which is also the last entry of hintKeys below.
        adsKeyMain = "flow_ads";
        adsKeyHints = "flow_ads";
        adsKeyReward = "flow_ads";
        adsKeyInfo = "flow_ads";
        adsKeyExtra = "flow_ads";

        infoTextId = StringRes.infoText;
        hasLeaderboard = true;
        hasShare = true;
        hasSound = true;
        hasMusic = true;
        hasTutorial = true;
        rateTextId = StringRes.rateText;
        shareTextId = StringRes.shareText;
        helpTextId = StringRes.helpText;
        exitTextId = StringRes.exitText;
        hasQuitButton = true;
        hintsSetting = StringRes.colorPipesHintsSetting;
        hasGameOver = true;
        boardSizeId = StringRes.colorPipesHintsSetting;
        soundTextId = StringRes.colorPipesSound;
        musicTextId = StringRes.colorPipesMusic;
        // Evaluated on each construction and stored, so an existing instance keeps the value it
        // read when it was built.
        storeSupported = FlagReader.isFlagEnabled("STORE_SUPPORT");
        hasProgress = true;
        hasScore = true;
        hasPause = true;
        hasRestart = true;
        hasResume = true;
        titleLayoutId = StringRes.colorPipesTitleLayout;
        backTextId = StringRes.colorPipesBack;
        // Previous takes the game's back text; next has its own.
        prevTextId = StringRes.colorPipesBack;
        nextTextId = StringRes.colorPipesNext;
        layoutId = LayoutIds.colorPipes;
        hasAchievements = true;
        hasBestScore = true;
        debugMode = false;
        textIdsSource = TextIds.colorPipes;
        // hintKeys and hintValues line up by index: flow_hints1 to 3, flow_hints2 to 10,
        // flow_hints3 to 20, flow_hints4 to 50 and flow_ads to 0, so a new key needs a value at
        // the same position.
        hintKeys = new String[] {"flow_hints1","flow_hints2",
                "flow_hints3","flow_hints4","flow_ads"};
        hintValues = new String[] {"3","10","20","50","0"};
        hintKeyDefault = "flow_hints4";
        hintKeyAlt = "flow_hints3";
        // Index 3 selects flow_hints4 with value 50, the same key as hintKeyDefault, while
        // hintKeyAlt flow_hints3 sits at index 2 with value 20.
        defaultHintIndex = 3;
        minHints = 1;
        notifyIdA = 1913;
        notifyIdB = 1914;
        sectionRes = StringRes.colorPipesSection;
        hasSocial = true;
        hasLanguage = false;
        hasFeedback = true;
        hasRating = true;
        hasTips = true;
        hasPrivacy = true;
        wordsTextId = StringRes.colorPipesWords;
        wordsTextId2 = StringRes.colorPipesWords2;
        titleTextId2 = StringRes.colorPipesTitle2;
        titleTextId3 = StringRes.colorPipesTitle3;
        headerTextId = StringRes.colorPipesHeader;
        footerTextId = StringRes.colorPipesFooter;
        bannerTextId = StringRes.colorPipesBanner;
        hasLevelSelect = false;
        startTextId = StringRes.colorPipesStart;
        endTextId = StringRes.colorPipesEnd;
        hintTextId = StringRes.colorPipesHint;
        columns = 1;
        rows = 1;
        tutorialTextId = StringRes.colorPipesTutorial;
        hasSkip = false;

    }
}
