// Stand-in for a consent service, which can't be had here: it always answers that no consent is
// required, so no form shows and ads are requested non-personalised.
package com.nornelio.wordsbase.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Consent to personalised ads. No consent service is reached here, so none says consent is needed
 * in this region and none has recorded it: ads are requested non-personalised and no form shows.
 */
public class AdManager2 {

    /**
     * Created when the class loads, so getInstance never returns null and needs no lock.
     */
    private static volatile AdManager2 instance = new AdManager2();

    public static AdManager2 getInstance() {
        return instance;
    }

    private AdManager2() {
    }

    public boolean hasConsent() {
        return false;
    }

    public boolean isConsentRequired(Context context) {
        return false;
    }

    /**
     * The form comes from the consent service.
     */
    public void showConsentForm(Activity activity) {
    }

    /**
     * Asks for consent on start where it is needed and not yet given.
     */
    public void attach(Activity activity) {
        // isConsentRequired always answers false here, so the form never shows; hasConsent is
        // asked only when consent is required.
        if (isConsentRequired(activity) && !hasConsent()) {
            showConsentForm(activity);
        }
    }
}
