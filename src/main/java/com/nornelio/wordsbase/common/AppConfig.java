package com.nornelio.wordsbase.common;

import com.nornelio.wordsbase.billing.PurchaseStore;

/**
 * Build switches of this release: the free, ad-supported, full version with every debug and
 * access switch off. storeSupport and debuggable are set at start-up. What the user has bought is
 * read from PurchaseStore.
 */
public class AppConfig {

    // Features of the free build
    public static boolean adsEnabled = true;
    /**
     * Plain static fields, not volatile: a change made on one thread has no guaranteed visibility
     * on another.
     */
    public static boolean houseAdsEnabled = true;
    public static boolean crossPromoEnabled = true;
    public static boolean storeEnabled = true;
    public static boolean restoreEnabled = true;
    public static boolean showExtras = true;
    public static boolean isFreeBuild = true;
    public static boolean multiLanguage = true;
    public static boolean headerEnabled = true;
    public static boolean showHeader = true;
    public static boolean topBarEnabled = true;
    public static boolean effectsSupported = true;
    public static boolean hideSubtitles = false;
    public static boolean interstitialBlocked = false;
    public static boolean updateCheckDisabled = false;

    /**
     * Narrowed at start-up by the STORE_SUPPORT build flag and the store check.
     */
    public static boolean storeSupport = false;

    /**
     * Read from the installed application's flags at start-up.
     */
    public static boolean debuggable = false;

    // Access: everything stays locked until bought
    public static boolean unlockAll = false;

    // Debug and test switches
    public static boolean debug = false;
    public static boolean debugMode = false;
    public static boolean debugSolve = false;
    public static boolean debugRandomHints = false;
    public static boolean testMode = false;
    public static boolean screenshotMode = false;
    public static boolean uncheckMode = false;
    public static boolean noUpdateMode = false;
    public static boolean showAllWords = false;
    public static boolean autoSolveRandom = false;
    public static boolean dimHintCard = false;
    public static boolean showSolutions = false;
    public static boolean showFaces = false;
    public static boolean randomProgress = false;
    public static boolean randomStart = false;
    public static boolean firstDebugFlag = false;
    public static boolean secondDebugFlag = false;
    public static boolean thirdDebugFlag = false;
    public static boolean fourthDebugFlag = false;
    public static boolean fifthDebugFlag = false;
    public static boolean sixthDebugFlag = false;
    public static boolean seventhDebugFlag = false;
    public static boolean eighthDebugFlag = false;
    public static boolean ninthDebugFlag = false;
    public static boolean tenthDebugFlag = false;
    public static boolean eleventhDebugFlag = false;
    public static boolean twelfthDebugFlag = false;
    public static boolean thirteenthDebugFlag = false;
    public static boolean fourteenthDebugFlag = false;
    public static boolean fifteenthDebugFlag = false;
    public static boolean sixteenthDebugFlag = false;

    private static boolean multiplayer = false;

    /** The "all" product is owned, as ItemManager reads it. */
    public static boolean hasFullAccess() {
        // Compared with the key because getAllUnlock returns "" when no owned id contains "all".
        return PurchaseStore.getInstance().getAllUnlock().equals("all");
    }

    /**
     * Premium and full access are the same purchase.
     */
    public static boolean isPremium() {
        return hasFullAccess();
    }

    /** An ad-removal product is owned, as ItemManager reads it. */
    public static boolean isAdFree() {
        // True as soon as any owned id contains "ads", e.g. "flags_ads".
        return PurchaseStore.getInstance().getAdsUnlock().equals("ads");
    }

    /**
     * Always false: this build is the full version.
     */
    public static boolean isReducedVersion() {
        return false;
    }

    /**
     * Always false whatever the debuggable field says. That field is set on its own at start-up.
     */
    public static boolean isDebugBuild() {
        return false;
    }

    /**
     * Whether the game was started for a multiplayer match.
     */
    public static void setMultiplayer(boolean enabled) {
        // Only stored here; the class offers no getter for it.
        multiplayer = enabled;
    }
}
