package com.nornelio.wordsbase.ads;

import android.app.Activity;
import android.content.Context;

import com.nornelio.wordsbase.billing.BillingCallback;
import com.nornelio.wordsbase.billing.PurchaseStore;
import com.nornelio.wordsbase.billing.inventory.Inventory;
import com.nornelio.wordsbase.billing.inventory.ProductDetails;
import com.nornelio.wordsbase.billing.store.BillingService;

/**
 * The app's billing layer over the store: restore reads what the user owns into PurchaseStore and
 * ItemManager and lists the products; launchPurchase runs a purchase and reports it to the one
 * BillingCallback set.
 */
public class BackupRestorer {

    private static volatile BackupRestorer instance = new BackupRestorer();

    /**
     * Only one callback is held: setting another replaces it, and null silences the reports.
     */
    private BillingCallback billingCallback = null;
    private boolean purchaseInProgress = false;

    public static BackupRestorer getInstance() {
        return instance;
    }

    private BackupRestorer() {
    }

    public void setBillingCallback(BillingCallback callback) {
        billingCallback = callback;
    }

    public boolean isPurchaseInProgress() {
        return purchaseInProgress;
    }

    /**
     * With notify set the callback is told what is owned now: premium ("all") and ad removal.
     */
    public void restore(Context context, boolean notify) {
        // Ownership is stored first so that updateUnlockFlags works from this query's result.
        PurchaseStore.getInstance().setOwned(BillingService.queryOwned());
        ItemManager.getInstance().updateUnlockFlags();

        Inventory inventory = new Inventory();
        // Only the ids ItemManager lists are queried; an id the store does not return gets no
        // entry.
        for (BillingService.Product product : BillingService.queryProducts(ItemManager.getInstance().getProductIds())) {
            inventory.addProduct(new ProductDetails(product.id, product.title, product.price, product.priceMicros));
        }
        // A fresh inventory replaces the old one, so products no longer listed drop out.
        ItemManager.getInstance().setDataSource(inventory);

        if (notify && billingCallback != null) {
            // Premium is the "all" unlock and ad removal the "ads" unlock, both read from the list
            // just stored.
            billingCallback.onBillingPurchaseResult(PurchaseStore.getInstance().getAllUnlock().equals("all"),
                    PurchaseStore.getInstance().getAdsUnlock().equals("ads"));
        }
    }

    /**
     * A bought credit pack (consumable) adds its quantity to the balance and is reported as
     * consumed; any other end, bought or not, restores and reports what is owned.
     */
    public void launchPurchase(Activity activity, String productId, final boolean consumable) {
        // The listener keeps the application context rather than the activity for the later
        // restore.
        final Context context = activity.getApplicationContext();
        purchaseInProgress = true;
        BillingService.launchPurchase(activity, productId, new BillingService.PurchaseListener() {
            @Override
            public void onPurchaseFinished(String id, boolean bought) {
                purchaseInProgress = false;
                if (bought && consumable) {
                    // Ids and quantities pair by index, e.g. "flags_hints2" gives "10". The id
                    // must be listed and its quantity must parse as an integer.
                    int index = ItemManager.getInstance().getProductIds().indexOf(id);
                    ItemManager.getInstance().addCredits(Integer.parseInt(ItemManager.getInstance().getProductQuantities().get(index)));
                    if (billingCallback != null) {
                        billingCallback.onConsumeResult(true, false);
                    }
                } else {
                    // A failed or cancelled purchase, or a non-consumable one, is answered by
                    // reading ownership back from the store.
                    restore(context, true);
                }
            }
        });
    }
}
