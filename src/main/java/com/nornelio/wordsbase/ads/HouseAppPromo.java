/*
 * Decides, and caches, whether the house-app promotion is active: it is active only when promotion
 * is enabled in GameRegistry and every listed house app is installed. isEnabled runs
 * checkHouseApps on the first call or after reset and otherwise returns the cached result. Each
 * check logs an analytics event and, when the promotion becomes active, shows a toast once.
 */
package com.nornelio.wordsbase.ads;

import android.widget.Toast;

import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.AppUtils;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.games.GameConfig;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.view.ToastHelper;

public class HouseAppPromo {

    private volatile static HouseAppPromo instance = new HouseAppPromo();

    private boolean enabled;
    private boolean needsCheck;
    private boolean promoShown;

    public static HouseAppPromo getInstance() { return instance; }

    private HouseAppPromo() {
        enabled = false;
        needsCheck = true;
        promoShown = false;
    }

    /**
     * With no ids listed, needsCheck stays true so every isEnabled call checks again, and
     * promoShown is set so no toast appears.
     */
    private boolean checkHouseApps() {
        int[] houseAppIds = GameRegistry.getInstance().getHouseAppIds();
        if (houseAppIds.length <= 0) {
            // no house apps: keep checking and suppress the promo message
            needsCheck = true;
            promoShown = true;
            enabled = false;
            return false;
        }
        needsCheck = false;
        int installedCount = 0;
        for (int i = 0; i < houseAppIds.length; i++) {
            GameConfig houseApp = GameRegistry.createGame(houseAppIds[i]);
            boolean found = AppUtils.isAppInstalled(GameRegistry.getInstance().getContext(), houseApp.packageName);
            installedCount += found ? 1 : 0;
            Logger.debug("check " + houseApp.packageName + " " + AppUtils.isAppInstalled(GameRegistry.getInstance().getContext(), houseApp.packageName));
        }
        // All apps must be installed. For example, two of three installed gives installedCount 2
        // against length 3, so the promo stays inactive.
        if (houseAppIds.length == installedCount) {
            // promoShown limits the toast to one showing; a check that finds an app missing clears
            // it, so the message appears again once all apps are installed.
            if (!promoShown) {
                Logger.debug("show promo message");
                ToastHelper.show(GameRegistry.getInstance().getContext(), StringRes.promoMessage, Toast.LENGTH_LONG, null);
                promoShown = true;
            }
            Logger.debug("check enabled true");
            Analytics.getInstance().logEvent("promo", "house_apps", "active", 100.0);
            enabled = true;
            return true;
        } else {
            Logger.debug("check enabled false");
            Analytics.getInstance().logEvent("promo", "house_apps", "inactive", 0.0);
            promoShown = false;
            enabled = false;
            return false;
        }
    }

    public boolean isEnabled() {
        if (needsCheck) {
            // When promotion is off in GameRegistry, checkHouseApps is skipped and needsCheck
            // stays true, so the next call asks again.
            boolean rc = GameRegistry.getInstance().isHousePromoEnabled() && checkHouseApps();
            Logger.debug("after check, enabled " + rc);
            return rc;
        } else {
            Logger.debug("already checked, enabled " + enabled);
            return enabled;
        }
    }

    /**
     * promoShown is left as it is, so a re-check that still finds every app installed does not
     * repeat the toast.
     */
    public void reset() {
        Logger.debug("reset");
        needsCheck = true;
        enabled = false;
    }

}
