package com.nornelio.wordsbase.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the store reports owned. Each unlock getter gives its key when an owned product id
 * contains it (as the shop tells ad-removal products by "ads"), and "" otherwise.
 */
public class PurchaseStore {

    private static volatile PurchaseStore instance = new PurchaseStore();

    /**
     * Starts empty, so every unlock getter returns "" until setOwned runs.
     */
    private List<String> owned = new ArrayList<String>();

    public static PurchaseStore getInstance() {
        return instance;
    }

    private PurchaseStore() {
    }

    public void setOwned(List<String> productIds) {
        // The list is kept as given, not copied; with null, every getter throws.
        owned = productIds;
    }

    private String getUnlock(String key) {
        for (String id : owned) {
            // Substring match, e.g. an owned "flags_ads" makes getAdsUnlock return "ads". The
            // first match decides.
            if (id.contains(key)) {
                return key;
            }
        }
        return "";
    }

    public String getEasyUnlock() { return getUnlock("easy"); }
    public String getMediumUnlock() { return getUnlock("medium"); }
    public String getHardUnlock() { return getUnlock("hard"); }
    public String getEnglishUnlock() { return getUnlock("english"); }
    public String getAllUnlock() { return getUnlock("all"); }
    public String getAdsUnlock() { return getUnlock("ads"); }
}
