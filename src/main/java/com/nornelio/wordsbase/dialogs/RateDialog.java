/*
 * Asks the user to rate the app and, on acceptance, opens the store page for the app's package.
 * newInstance sets the base class's static typefaces and stores the language code. onCreateView
 * reads the code, derives the locale, and fills the shared feedback layout with the rate message
 * and labels. The rate button, the not-now button and a cancel each turn off the feedback
 * preference, a cancel only while attached to an activity. Each also logs a "rate" event, with
 * 100.0 for yes and 0.0 for no.
 */
package com.nornelio.wordsbase.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.ViewIds;
import com.nornelio.wordsbase.common.BaseDialogFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.prefs.Preferences;

public class RateDialog extends BaseDialogFragment {

    private TextView messageView = null;
    private Button rateButton = null;
    private Button notNowButton = null;

    public RateDialog() {
        super();
    }

    public static RateDialog newInstance(Typeface bold, Typeface regular, int language) {

        RateDialog fragment = new RateDialog();

        // These assignments reach the static fields of the base class, so they apply to every
        // dialog that reads them.
        boldTypeface = bold;
        regularTypeface = regular;

        Bundle args = new Bundle();
        args.putInt("language", language);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The preference is written only while attached to an activity, but the event below is
        // logged either way, so a cancel counts as the same decline as not now.
        if (getActivity() != null) {
            Preferences.getInstance().setShouldShowFeedback(false);
        }

        Analytics.getInstance().logEvent("feedback", "rate", "no", 0.0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The dialog reuses the enjoy-feedback dialog's layout and view ids; only the message
        // resource and the click handlers differ.
        View view = inflater.inflate(LayoutIds.dialog_feedback, container, false);

        ThemeApplier.getInstance().applyBackground(view);

        // Get locale
        int languageCode = getArguments().getInt("language");
        locale = LanguageUtils.getLocale(languageCode);

        // Message
        messageView = view.findViewById(ViewIds.messageView);
        if (regularTypeface != null) {
            messageView.setTypeface(regularTypeface);
        }

        // Buttons
        notNowButton = view.findViewById(ViewIds.negativeButton);
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics
                Analytics.getInstance().logEvent("feedback", "rate", "no", 0.0);

                Preferences.getInstance().setShouldShowFeedback(false);

                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        if (regularTypeface != null) {
            notNowButton.setTypeface(regularTypeface);
        }

        rateButton = view.findViewById(ViewIds.positiveButton);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent("feedback", "rate", "yes", 100.0);
                // The preference is cleared before the store is opened, so it stays off even when
                // no store app can take the intent.
                Preferences.getInstance().setShouldShowFeedback(false);

                // The market scheme URI opens the store page for this app's own package name.
                // Without a store app that opens it, nothing is opened and the dialog still closes.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GameRegistry.getInstance().getPackageName()));
                try {
                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }

                // The dialog is closed after the launch attempt whether or not it succeeded; if
                // the fragment has no dialog, this step is skipped.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        if (regularTypeface != null) {
            rateButton.setTypeface(regularTypeface);
        }

        // Set strings
        setTextFromResource(locale, messageView, StringRes.rateMessage, false);
        setTextFromResource(locale, rateButton, StringRes.positiveLabel, true);
        setTextFromResource(locale, notNowButton, StringRes.negativeLabel, true);

        return view;
    }
}
