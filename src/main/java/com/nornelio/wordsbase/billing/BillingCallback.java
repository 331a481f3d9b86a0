package com.nornelio.wordsbase.billing;

/**
 * Results of a purchase and of a consumed credit pack. Both are empty by default, so a listener
 * overrides only the one it needs.
 */
public interface BillingCallback {

    default void onBillingPurchaseResult(boolean purchasedPremium, boolean purchaseAdRemoval) {
    }

    /**
     * BackupRestorer calls this with true and false after a bought credit pack.
     */
    default void onConsumeResult(boolean success, boolean starDust) {
    }
}
