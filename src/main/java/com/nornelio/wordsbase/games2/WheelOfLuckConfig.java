/*
 * Configures the wheel of luck game by assigning inherited GameConfig fields in the constructor,
 * so every instance ends up with the same values, and gameKind is a class-level constant. It turns
 * on sound, stats, achievements and a start ad, and uses two different sound ids.
 */
package com.nornelio.wordsbase.games2;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.Categories;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.SoundIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.games.ConfigTextParts;
import com.nornelio.wordsbase.games.GameConfig;

public class WheelOfLuckConfig extends GameConfig {

    public static final int gameKind = AnimRes.wheelOfLuck;

    public WheelOfLuckConfig() {
        packageName = "com.nornelio.wheelofluck";
        name = "WheelOfLuck";

        textParts = ConfigTextParts.wheelOfLuckPart1 + ConfigTextParts.wheelOfLuckPart2 + ConfigTextParts.wheelOfLuckPart3 + ConfigTextParts.wheelOfLuckPart4;

        titleRes = StringRes.wheelOfLuckTitle;
        categoryRes = Categories.wheelOfLuck;

        sortOrder = 7;

        showInterstitial = false;

        admobAppId = "YOUR_ADMOB_APP_ID";
        admobBannerId = "YOUR_ADMOB_BANNER_ID";
        admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";

        levelCount = 1;

        hasStore = true;

        hasTutorial = true;

        analyticsKey = "YOUR_APP_KEY";

        // The same tag string goes into all five ad tag fields.
        adsTagAll = "wheelofluck_ads";
        adsTagEasy = "wheelofluck_ads";
        adsTagMedium = "wheelofluck_ads";
        adsTagHard = "wheelofluck_ads";
        adsTagEnglish = "wheelofluck_ads";

        iconRes = StringRes.wheelOfLuckIcon;
        // backgroundAnim comes from AnimRes, the same class that supplies gameKind.
        backgroundAnim = AnimRes.wheelOfLuckBackground;

        hasSound = true;
        hasDailyBonus = true;
        hasStats = true;
        hasAchievements = true;

        premiumRes = StringRes.wheelOfLuckPremium;
        premiumTextRes = StringRes.wheelOfLuckPremiumText;

        hasCoinsShop = true;
        hasRatingDialog = true;

        // soundA and soundB take different SoundIds entries, one per field.
        soundA = SoundIds.wheelOfLuckA;
        soundB = SoundIds.wheelOfLuckB;

        dialogRes1 = StringRes.wheelOfLuckDialog1;
        dialogRes2 = StringRes.wheelOfLuckDialog2;
        dialogRes4 = StringRes.wheelOfLuckDialog4;
        dialogRes6 = StringRes.wheelOfLuckDialog6;
        dialogRes7 = StringRes.wheelOfLuckDialog7;

        layoutRes = LayoutIds.wheelOfLuck;

        hasStartAd = true;
        statsRes = StringRes.wheelOfLuckStats;
        hasPremium = false;
        hasCloud = true;
        hasCloudSync = true;

        shareRes = StringRes.wheelOfLuckShare;
        rateResB = StringRes.wheelOfLuckRateB;
        rateRes = StringRes.wheelOfLuckRate;
        supportRes = StringRes.wheelOfLuckSupport;

        // A new one-element array per instance holds the hint icon id.
        hintIconRes = new int[] {StringRes.hintIcon};

        hasAdsInGame = false;

        hasMultiplayer = true;

        // order has the same sequence as the crosswords config, {9, 2, 3, 13, 4, 1}, but is a
        // separate array; orderShort is not assigned in this constructor.
        order = new int[] {9, 2, 3, 13, 4, 1};
    }

}
