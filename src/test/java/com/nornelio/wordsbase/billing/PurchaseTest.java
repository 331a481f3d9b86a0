/*
 * Checks how purchase ownership reaches ItemManager's unlock flags by three routes. The first sets
 * PurchaseStore directly. The second launches a purchase through BackupRestorer and collects the
 * result in a BillingCallback. The third marks a product owned in BillingService and runs restore.
 * tearDown clears unlock_all ownership and the callback, so no test sees another's purchase state.
 */
package com.nornelio.wordsbase.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nornelio.wordsbase.ads.BackupRestorer;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.billing.store.BillingService;
import com.nornelio.wordsbase.grid.Difficulty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @After
    public void tearDown() {
        BillingService.setOwned("flags_unlock_all", false);
        BackupRestorer.getInstance().setBillingCallback(null);
    }

    @Test
    public void unlockFlagsComeFromThePurchaseStore() {
        PurchaseStore.getInstance().setOwned(Arrays.asList("flags_unlock_easy"));
        // Flags are derived from PurchaseStore only when updateUnlockFlags is called. Owning just
        // the easy product unlocks EASY but not MEDIUM.
        ItemManager.getInstance().updateUnlockFlags();
        assertTrue(ItemManager.getInstance().isUnlocked(Difficulty.EASY));
        assertFalse(ItemManager.getInstance().isUnlocked(Difficulty.MEDIUM));
    }

    @Test
    public void aPurchaseThroughTheStoreEndsUnpaid() {
        // Both values start true, so the assertion passes only if the callback ran and wrote false
        // into each.
        final boolean[] result = {true, true};
        BackupRestorer.getInstance().setBillingCallback(new BillingCallback() {
            @Override
            public void onBillingPurchaseResult(boolean purchasedPremium, boolean purchaseAdRemoval) {
                result[0] = purchasedPremium;
                result[1] = purchaseAdRemoval;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BackupRestorer.getInstance().launchPurchase(activity, "flags_unlock_all", false);
        // Idling the main looper delivers the posted purchase result to the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new boolean[] {false, false}, result);
        assertFalse(ItemManager.getInstance().hasAnyUnlock());
        assertFalse(ItemManager.getInstance().isUnlocked(Difficulty.EASY));
    }

    @Test
    public void aProductSetOwnedByTheTestUnlocks() {
        BillingService.setOwned("flags_unlock_all", true);
        // restore reads the ownership set above into ItemManager. unlock_all opens both the EASY
        // and the HARD levels.
        BackupRestorer.getInstance().restore(RuntimeEnvironment.getApplication(), false);
        assertTrue(ItemManager.getInstance().isUnlocked(Difficulty.EASY));
        assertTrue(ItemManager.getInstance().isUnlocked(Difficulty.HARD));
    }
}
