/*
 * Keeps the player's credit balance, the purchase-based unlock bitmask and the shop product lists
 * behind one shared instance. The balance is read from and written to BalanceStore as text, and
 * each write notifies BackupManager; spending and earning also report amounts to the current
 * PurchaseCallback. init must run first: it creates the BackupManager, decides whether shopping is
 * on and builds the unlock flags from PurchaseStore. The short methods at the end forward to the
 * main ones.
 */
package com.nornelio.wordsbase.ads;

import android.app.backup.BackupManager;
import android.content.Context;
import android.text.TextUtils;

import com.nornelio.wordsbase.billing.PurchaseStore;
import com.nornelio.wordsbase.billing.inventory.Inventory;
import com.nornelio.wordsbase.billing.inventory.ProductDetails;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.AchievementIds;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.storage.BalanceStore;
import com.nornelio.wordsbase.prefs.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ItemManager {

    private volatile static ItemManager instance = new ItemManager();

    /**
     * Bitmask of unlocks rebuilt by updateUnlockFlags: 1 easy, 2 medium, 4 hard, 8 English, 32
     * ads.
     */
    private int unlockFlags;
    private BackupManager backup_manager;
    private Inventory data_source;
    private boolean shoppingEnabled;

    public int getBonusCredits() { return 0; }
    public boolean isVip() { return false; }

    private String override_ids;
    private String override_names;

    /**
     * A negative value means unset: getLimitFor, getStartValue and getDefaultValue then fall back
     * to the GameRegistry values.
     */
    private int cachedValue1, cachedValue2, cachedValue3;
    private int cachedValue4, cachedValue5, cachedValue6;

    public static ItemManager getInstance() {
        return instance;
    }

    private ItemManager() {
        unlockFlags = -1;
        backup_manager = null;
        data_source = null;
        shoppingEnabled = false;
        override_ids = null;
        override_names = null;

        cachedValue1 = -1;
        cachedValue2 = -1;
        cachedValue3 = -1;
        cachedValue4 = -1;
        cachedValue5 = -1;
        cachedValue6 = -1;
    }

    /**
     * Returns 0 when the stored text is missing or not a number, so a bad stored balance reads as
     * zero instead of throwing.
     */
    private int getBalance() {
        int balance = 0;
        try {
            balance = Integer.parseInt(BalanceStore.getInstance().getBalance());
        } catch (Exception ignored) {
        }
        return balance;
    }

    // a flag of 0 clears all unlocks
    private void addUnlockFlag(int flag) {
        // OR-ing 0 would keep the old bits, so 0 is handled as an assignment that clears the mask.
        if (flag == 0) {
            unlockFlags = flag;
        } else {
            unlockFlags |= flag;
        }
    }

    /**
     * dataChanged asks Android's backup service to schedule a backup of the new balance; before
     * init there is no manager and the value is only stored.
     */
    private void saveBalance(int cash) {
        BalanceStore.getInstance().setBalance(cash);
        try {
            if (backup_manager != null) {
                backup_manager.dataChanged();
            }
        } catch (Exception ignored) {
        }
        Logger.info("balance: " + getBalance());
    }

    public void init(final Context context) {
        backup_manager = new BackupManager(context);
        if (GameRegistry.getInstance().isShoppingSupported()) {
            // Shopping is switched on when no install time is recorded or it is later than the
            // threshold constant; a non-numeric time parses to 0 and leaves the preference as it
            // was.
            String init_time = Preferences.getInstance().getInstallTime();
            long init_calendar = 0;
            try {
                init_calendar = Long.parseLong(init_time);
            } catch (Exception ignored) {
            }
            // enable shopping for new installs
            if (TextUtils.isEmpty(init_time) || init_calendar > 1472904000000L) {
                Logger.info("new install, enable shopping");
                Preferences.getInstance().setShoppingEnabled(true);
            }
        }
        // Read after the preference may have been set above, so this order matters; games without
        // shopping support never enable it.
        shoppingEnabled = GameRegistry.getInstance().isShoppingSupported() && Preferences.getInstance().isShoppingEnabled();
        updateUnlockFlags();
    }

    public void updateUnlockFlags() {
        // Starts from zero so unlocks no longer present in PurchaseStore disappear; the all unlock
        // adds 15, setting the easy, medium, hard and English bits at once.
        addUnlockFlag(0);
        if (PurchaseStore.getInstance().getEasyUnlock().equals("easy")) {
            addUnlockFlag(1);
        }
        if (PurchaseStore.getInstance().getMediumUnlock().equals("medium")) {
            addUnlockFlag(2);
        }
        if (PurchaseStore.getInstance().getHardUnlock().equals("hard")) {
            addUnlockFlag(4);
        }
        if (PurchaseStore.getInstance().getEnglishUnlock().equals("english")) {
            addUnlockFlag(8);
        }
        if (PurchaseStore.getInstance().getAllUnlock().equals("all")) {
            addUnlockFlag(15);
        }
        if (PurchaseStore.getInstance().getAdsUnlock().equals("ads")) {
            addUnlockFlag(32);
        }
    }

    public void setDataSource(Inventory data_source) {
        this.data_source = data_source;
    }

    /**
     * A non-empty comma-separated override_ids takes precedence over the GameRegistry list; for
     * example "a,b" yields [a, b].
     */
    public List<String> getProductIds() {
        ArrayList<String> ids = new ArrayList<String>();
        String[] vals;
        if (!TextUtils.isEmpty(override_ids)) {
            vals = override_ids.split(",");
        } else {
            vals = GameRegistry.getInstance().getProductIds();
        }
        for (int i = 0; i < vals.length; i++) {
            ids.add(vals[i]);
        }
        return ids;
    }

    /**
     * Same override rule as getProductIds, using override_names and the registry product names.
     */
    public List<String> getProductQuantities() {
        ArrayList<String> ids = new ArrayList<String>();
        String[] vals;
        if (!TextUtils.isEmpty(override_names)) {
            vals = override_names.split(",");
        } else {
            vals = GameRegistry.getInstance().getProductNames();
        }
        for (int i = 0; i < vals.length; i++) {
            ids.add(vals[i]);
        }
        return ids;
    }

    public boolean hasCredits(int price) {
        Logger.info("hasCredits: " + price);
        return getBalance() >= price;
    }

    public int getLimitFor(int item) {
        switch (item) {
            case 1: return (cachedValue1 >= 0) ? cachedValue1 : GameRegistry.getInstance().getItem1Limit();
            case 2: return (cachedValue2 >= 0) ? cachedValue2 : GameRegistry.getInstance().getItem2Limit();
            case 3: return (cachedValue3 >= 0) ? cachedValue3 : GameRegistry.getInstance().getItem3Limit();
            case 4: return (cachedValue4 >= 0) ? cachedValue4 : GameRegistry.getInstance().getItem4Limit();
            default: return 0;
        }
    }

    public int getStartValue() {
        return (cachedValue5 >= 0) ? cachedValue5 : GameRegistry.getInstance().getStartValue();
    }

    public int getDefaultValue() {
        return (cachedValue6 >= 0) ? cachedValue6 : GameRegistry.getInstance().getDefaultValue();
    }

    /**
     * Returns null until setDataSource has supplied an inventory.
     */
    public ProductDetails getProductDetails(String id) {
        if (data_source != null) {
            return data_source.getProduct(id);
        }
        return null;
    }

    /**
     * unlockAll in AppConfig opens every level. Easy, medium, hard and English levels each need
     * their own bit, while mixed and custom levels open with any positive mask.
     */
    public boolean isUnlocked(int difficulty) {
        if (AppConfig.unlockAll) {
            return true;
        }
        if (Difficulty.isEasyLevel(difficulty) && (unlockFlags & 1) == 1) {
            return true;
        }
        if (Difficulty.isMediumLevel(difficulty) && (unlockFlags & 2) == 2) {
            return true;
        }
        if (Difficulty.isHardLevel(difficulty) && (unlockFlags & 4) == 4) {
            return true;
        }
        if (Difficulty.isEnglishLevel(difficulty) && (unlockFlags & 8) == 8) {
            return true;
        }
        if (Difficulty.isMixedLevel(difficulty) && unlockFlags > 0) {
            return true;
        }
        if (Difficulty.isCustomLevel(difficulty) && unlockFlags > 0) {
            return true;
        }
        return false;
    }

    public boolean hasAnyUnlock() {
        return unlockFlags > 0;
    }

    /**
     * When the store is always shown, only shoppingEnabled and storeEnabled count; otherwise
     * premium users are also excluded.
     */
    public boolean canShowAds() {
        return (GameRegistry.getInstance().isStoreAlwaysShown()) ? (shoppingEnabled && AppConfig.storeEnabled) : (shoppingEnabled && AppConfig.storeEnabled) && !AppConfig.isPremium();
    }

    public void syncData() {
        AdManager.getInstance().showRewardedVideo();
    }

    /**
     * Spends only when the balance covers the price: with 10 credits, a price of 4 leaves 6 and
     * returns true, while 12 changes nothing and returns false. The amount is reported to the
     * activity callback before the balance is saved.
     */
    public boolean useCredits(int price) {
        if (hasCredits(price)) {
            Logger.info("useCredits: " + price);
            try {
                BaseFragment.PurchaseCallback callback = PlayerIdHolder.getInstance().getActivity();
                if (callback != null) {
                    callback.onItemCount(AchievementIds.getId(GameRegistry.getInstance().getCreditsSpentKey()), price);
                }
            } catch (Exception ignored) {
            }
            saveBalance(getBalance() - price);
            return true;
        }
        Logger.info("useCredits: insufficient balance");
        return false;
    }

    public void addCredits(int cash) {
        Logger.info("addCredits: " + cash);
        try {
            BaseFragment.PurchaseCallback callback = PlayerIdHolder.getInstance().getActivity();
            if (callback != null) {
                callback.onItemCount(AchievementIds.getId(GameRegistry.getInstance().getCreditsEarnedKey()), cash);
            }
        } catch (Exception ignored) {
        }
        saveBalance(getBalance() + cash);
    }

    /**
     * A stored balance of -1 marks credits as never granted. Adding initial + 1 to it stores
     * exactly the initial amount: with 50 initial credits, -1 + 51 = 50, which is also the value
     * returned.
     */
    public int ensureCredits() {
        int balance = getBalance();
        if (balance == -1) {
            Logger.info("adding initial credits");
            balance = GameRegistry.getInstance().getInitialCredits();
            addCredits(balance + 1);
        }
        return balance;
    }

    // The names the callers use for the members above.
    public boolean isActive(int difficulty) { return isUnlocked(difficulty); }
    public void refresh() { updateUnlockFlags(); }
    public boolean isAdsRemoved() { return hasAnyUnlock(); }
    public boolean isCreditsEnabled() { return canShowAds(); }
    public boolean isEnabled() { return canShowAds(); }
    public boolean hasPendingItems() { return canShowAds(); }
    /**
     * getBonusCredits is fixed at 0, so this reports no pending items.
     */
    public int getPendingItemCount() { return getBonusCredits(); }
    public void consumePendingItems(int count) { addCredits(count); }
    public int getTierThreshold(int tier) { return getLimitFor(tier); }
    public int getCost(int item) { return getLimitFor(item); }
    public int getOwnedCount() { return getBalance(); }
    public int getRewardAmount() { return getDefaultValue(); }
    public int getCurrent() { return getStartValue(); }
    public void add(int cash) { addCredits(cash); }
    public void grantReward(int cash) { addCredits(cash); }
    public boolean spend(int price) { return useCredits(price); }
    public void triggerRewardedVideo() { syncData(); }
    public boolean isRewardAvailable() { return AdManager.getInstance().isRewardedReady(); }
    public boolean isPurchaseInProgress() { return BackupRestorer.getInstance().isPurchaseInProgress(); }

}
