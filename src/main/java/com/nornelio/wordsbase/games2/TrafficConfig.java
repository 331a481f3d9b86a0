/*
 * Configures the traffic game through its constructor, which assigns inherited GameConfig fields.
 * One setting, hasStoreSupport, is read from a runtime flag rather than fixed, and the hint
 * settings come as a label array and a count array of equal length. gameKind is a static constant
 * readable from the class.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.TextIds;
import com.nornelio.wordsbase.common.FlagReader;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class TrafficConfig extends GameConfig {

    public static final int gameKind = AnimRes.traffic;

    public TrafficConfig() {
        packageName = "com.nornelio.unblock";
        name = "Traffic";

        textParts = ConfigTextParts.trafficPart1 + ConfigTextParts.trafficPart2 + ConfigTextParts.trafficPart3 + ConfigTextParts.trafficPart4;

        titleRes = StringRes.trafficTitle;
        categoryRes = Categories.unblock;

        sortOrder = 36;

        showInterstitial = false;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

        // levelCount is 5 here, against 1 in the anagram, crosswords and wheel of luck configs.
        levelCount = 5;

        hasStore = true;

        hasTutorial = true;

        analyticsKey = "YOUR_APP_KEY";

        adsTagAll = "traffic_ads";
        adsTagEasy = "traffic_ads";
        adsTagMedium = "traffic_ads";
        adsTagHard = "traffic_ads";
        adsTagEnglish = "traffic_ads";

        headerRes = StringRes.trafficHeader;

        hasLeaderboard = true;

        hasShare = true;
        hasRate = true;
        hasFeedback = true;

        promoRes = StringRes.promo;
        promoTextRes = StringRes.promoText;
        descriptionRes = StringRes.description;

        hintRes = StringRes.trafficHint;
        hasTimerBar = true;
        buttonRes4 = StringRes.trafficHint;

        buttonRes1 = StringRes.trafficButton1;
        buttonRes2 = StringRes.trafficButton2;

        // FlagReader is queried each time a TrafficConfig is constructed, so this field holds the
        // STORE_SUPPORT flag as it was at that moment and this class never refreshes it.
        hasStoreSupport = FlagReader.isFlagEnabled("STORE_SUPPORT");

        hasLocalNotifications = true;
        hasSwipeNavigation = true;

        hasNotifications = true;

        hasRatingPrompt = true;

        hasTrial = false;

        dialogRes1 = StringRes.trafficDialog1;
        dialogRes2 = StringRes.trafficDialog2;
        dialogRes3 = StringRes.trafficDialog2;

        layoutRes = LayoutIds.traffic;

        hasSplashAd = true;

        hasBonusHints = true;
        hasLoginReward = false;

        defaultTextRes = TextIds.trafficDefault;

        // hintLabels and hintCounts each hold five entries; matched by position, traffic_hints1
        // sits with "3", traffic_hints2 with "10", traffic_hints3 with "20", traffic_hints4 with
        // "50" and traffic_ads with "0". Counts are stored as strings, not numbers.
        hintLabels = new String[] {
                "traffic_hints1",
                "traffic_hints2",
                "traffic_hints3",
                "traffic_hints4",
                "traffic_ads",
        };
        hintCounts = new String[] {
                "3",
                "10",
                "20",
                "50",
                "0",
        };

        // hintIndex 3 is the position of "traffic_hints4" in hintLabels, the same label as
        // hintLabelTop, while hintLabelBottom names the entry at position 2.
        hintLabelTop = "traffic_hints4";
        hintLabelBottom = "traffic_hints3";
        hintIndex = 3;
        hintStep = 1;

        eventIdA = 2713;
        eventIdB = 2714;

        statsRes = StringRes.trafficStats;
        hasCoins = true;
        hasCloud = true;
        hasSync = true;
        hasDebug = false;
        shareRes = StringRes.trafficShare;
        rateRes = StringRes.trafficRate;
        helpRes = StringRes.trafficHelp;
        aboutRes = StringRes.trafficAbout;
        feedbackRes = StringRes.feedback;

        hasAdsInGame = false;

        hintRes2 = StringRes.trafficHint2;
        hintRes3 = StringRes.trafficHint3;

        scoreLimit = 1;

        infoRes = StringRes.trafficInfo;
        infoRes2 = StringRes.trafficInfo2;

        hasMultiplayer = false;
    }

}
