/*
 * Base fragment whose helpers mostly forward to the host activity cast to ActivityMain, with
 * fallbacks when detached: language 2, null resources, action bar and typefaces, or an empty
 * string. onAttach keeps the activity as a PurchaseCallback. Each resume reapplies immersive mode
 * and the theme, refreshes the options menu, may run the enjoy-then-rate feedback prompt and
 * installs a billing callback that only logs. showDialog keeps at most one fragment under the
 * "dialog" tag.
 */
package com.nornelio.wordsbase.common;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nornelio.wordsbase.ActivityMain;
import com.nornelio.wordsbase.LevelFragment;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.BackupRestorer;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.ads.NetworkChecker;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.ads.WindowStyler;
import com.nornelio.wordsbase.billing.BillingCallback;
import com.nornelio.wordsbase.dialogs.EnjoyFeedbackDialog;
import com.nornelio.wordsbase.dialogs.RateDialog;
import com.nornelio.wordsbase.prefs.Preferences;

import java.util.Locale;

/** Base fragment.
 */
public abstract class BaseFragment extends Fragment {
    protected Locale locale = null;
    
    
    /**
     * Detached fragments report 2, the same fallback id the activity uses when the device locale
     * isn't offered.
     */
    public int getLanguage() {
        if (getActivity() == null) {
            return 2;
        } else {
            return ((ActivityMain)getActivity()).getLanguage();
        }
    }
    
    
    public Resources getLocalizedResources(Locale desiredLocale) {
        if (getActivity() == null) {
            return null;
        } else {
            return ((ActivityMain)getActivity()).getLocalizedResources(desiredLocale);
        }
    }
   

    public ActionBar getActionBarCompat() {
        if (getActivity() == null) {
            return null;
        } else {
            return ((ActivityMain)getActivity()).getSupportActionBar();
        }
    }
    
    
    public String getText(Locale locale, int resId) {
        if (getActivity() != null) {
            return ((ActivityMain)getActivity()).getText(locale, resId);
        } else {
            return "";
        }
    }
    

    public Typeface getPrimaryTypeface() {
        if (getActivity() == null) {
            return null;
        }
        return ((ActivityMain)getActivity()).getPrimaryTypeface();
    }
    
    
    public Typeface getSecondaryTypeface() {
        if (getActivity() == null) {
            return null;
        }
        return ((ActivityMain)getActivity()).getSecondaryTypeface();
    }
    
    
    /**
     * The host activity is expected to implement this; onAttach stores it as listener.
     */
    public interface PurchaseCallback {
        void unlockAchievement(int achievementId);
        void setAchievementSteps(int achievementId, int steps);
        void incrementAchievement(int achievementId, int steps);
        void submitScore(int leaderboardId, long score);
        void onItemCount(int eventId, int count);
        boolean isConnected();
    }

    
    /**
     * The host's connection state becomes buildMenu's showExtraGames argument, so the entry it
     * guards is added only while connected.
     */
    public void refreshMenu() {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).buildMenu(((ActivityMain)getActivity()).isConnected());
        }
    }
    
    
    /**
     * Returns false for every key; subclasses override it to claim a key.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }
    
    
    public void setNavigationEnabled(boolean enable) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).setNavigationEnabled(enable);
        }
    }
    
    
    public void setTextResource(TextView textView, int resourceName) {
        // Id 0 leaves the view untouched, unlike setTextFromResource, which clears it to empty
        // text.
        if (textView == null || resourceName == 0) return;
        
        textView.setText(resourceName);
    }
    
    
    public void setPlainText(TextView textView, String text) {
        if (textView == null) return;
        
        textView.setText(text);
    }
    
    
    public void setTextFromResource(Locale locale, TextView textView, int stringId, boolean allCaps) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).setTextFromResource(textView, stringId, allCaps);
        }
    }
    
    
    public void setText(Locale locale, TextView textView, String text, boolean allCaps) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).setText(textView, text, allCaps);
        }
    }
    
    
    public void applyPrimaryTypeface(TextView textView) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).applyPrimaryTypeface(textView);
        }
    }
    
    
    public void applySecondaryTypeface(TextView textView) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).applySecondaryTypeface(textView);
        }
    }
    
    
    public void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    
    protected void showAlert(String subject, String body, int OnSubmitRes, int OnUnsubmitRes) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).showAlert(subject, body, OnSubmitRes, OnUnsubmitRes);
        }
    }
    
    
    
    /**
     * Stays null when the activity doesn't implement PurchaseCallback, because onAttach only
     * prints the failed cast; check before use.
     */
    protected PurchaseCallback listener = null;
 
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (PurchaseCallback) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    } // attach
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Immersive mode is applied at creation and again on every resume.
        WindowStyler.getInstance().applyImmersive(getActivity());
    }
    
    
    /**
     * Kept per fragment instance, so the prompt is shown at most once per instance however often
     * it resumes.
     */
    private boolean dialogShown = false;
    
    
    /** Shows the enjoy-game dialog, followed by the rate dialog when confirmed. */
    private void showFeedbackPrompt() {
        try {
            // The prompt is skipped while a LevelFragment holds the "fragment" tag, and it also
            // needs a network connection and the shouldShowFeedback preference.
            if (getFragmentManager().findFragmentByTag("fragment") instanceof LevelFragment) {
                return; // avoid showing on top of a running game level
            }

            if (getActivity() != null && NetworkChecker.isConnected(getActivity())) {
                if (Preferences.getInstance().shouldShowFeedback()) {
                    // When isPlayServicesAvailable is false or store support is off, the
                    // preference is switched off so the prompt is not tried again.
                    if (!StringCodec.isPlayServicesAvailable(getActivity()) || !AppConfig.storeSupport) {
                        Analytics.getInstance().logEvent("feedback", "unavailable", "n/a");
                        Preferences.getInstance().setShouldShowFeedback(false);
                    } else {
                        if (!dialogShown) {
                            final BaseDialogFragment enjoyFeedbackDialog = EnjoyFeedbackDialog.newInstance(getSecondaryTypeface(), getPrimaryTypeface(), 0);
                            enjoyFeedbackDialog.setOkListener(new BaseDialogFragment.OkListener() {
                                @Override
                                public void onOk() {
                                    // Confirming logs the answer with value 100.0 and opens the
                                    // rate dialog; showDialog first removes whatever still holds
                                    // the "dialog" tag.
                                    Analytics.getInstance().logEvent("feedback", "enjoy", "yes", 100.0);
                                    
                                    RateDialog rateDialog = RateDialog.newInstance(getSecondaryTypeface(), getPrimaryTypeface(), 0);
                                    showDialog(rateDialog);
                                }
                            });
                            showDialog(enjoyFeedbackDialog);
                            
                            // Set even if showDialog hit an error, since that method catches
                            // everything and never throws.
                            dialogShown = true;    
                        }
                    }
                }
            }
            
        } catch (Exception e) {
            
        }
    }
    
    
    @Override
    public void onResume() {
        super.onResume();

	    WindowStyler.getInstance().applyImmersive(getActivity());
        
        // Applies the theme colours and reattaches the activity views; errors are ignored.
        applyTheme();
        
        try {
            if (getActivity() != null) {
                // Asks the activity to rebuild its options menu for the resumed fragment.
                getActivity().invalidateOptionsMenu();
            }
        } catch (Exception e) {
        }
        
        // The feedback prompt runs only when the game registry allows rating.
        if (GameRegistry.getInstance().shouldShowRate()) {
            showFeedbackPrompt();
        }
        
        // A new callback is installed on each resume; it only logs the two purchase flags.
        BackupRestorer.getInstance().setBillingCallback(
                new BillingCallback() {
                        @Override
                        public void onBillingPurchaseResult(boolean purchasedPremium, boolean purchaseAdRemoval) {
                            Logger.debug("onBillingPurchaseResult: "+purchasedPremium+","+purchaseAdRemoval);
                        }
                    }
        ); // setBillingCallback
    } // onResume
    
    
    protected void showDialog(DialogFragment dialog) {
        try {
            // Removing and adding in one transaction keeps a single dialog under the tag. Errors,
            // such as a commit after the state was saved, are swallowed and the dialog is simply
            // not shown.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            final Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            dialog.show(ft, "dialog");
        } catch (Exception e) {

        }
    }

    /**
     * Null unless a subclass sets it; applyTheme passes it to the background and card helpers.
     */
    protected RelativeLayout adContainer = null;

    protected void applyTheme() {
        // All steps share one try, so a failure in any step skips the rest, including attachViews.
        try {
            ThemeApplier.getInstance().applyToolbarTheme();

            ThemeApplier.getInstance().applyPanelBackground(ActivityViews.getInstance().getDividerView());

            ThemeApplier.getInstance().applyAltPanelBackground(AdManager.getInstance().getAdOverlay());

            ThemeApplier.getInstance().applyBackground(adContainer);
            ThemeApplier.getInstance().applyCardsRecursive(adContainer);
            if (getActivity() != null) {
                ((ActivityMain) getActivity()).attachViews();
            }
        } catch (Exception e) {}
    }
}
