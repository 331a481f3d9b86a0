/*
 * Shows a yes/no dialog asking whether the user enjoys the app, with its texts in the language
 * passed to newInstance. newInstance sets the base class's static typefaces and stores the
 * language code in the arguments. onCreateView reads the code back, derives the locale, and
 * applies the typefaces and localized strings. Declining, by the no button or by cancelling, turns
 * off the feedback preference and logs a "no" event. The yes button is handed to the base
 * OkClickListener.
 */
package com.nornelio.wordsbase.dialogs;

import android.content.DialogInterface;
import android.graphics.Typeface;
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
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.prefs.Preferences;

public class EnjoyFeedbackDialog extends BaseDialogFragment {

    private TextView messageView = null;
    private Button yesButton = null;
    private Button noButton = null;

    public EnjoyFeedbackDialog() {
        super();
    }

    public static EnjoyFeedbackDialog newInstance(Typeface bold, Typeface regular, int language) {

        EnjoyFeedbackDialog fragment = new EnjoyFeedbackDialog();

        // The typefaces are static fields of the base class, so the latest newInstance call sets
        // them for every dialog that reads them. Only the language goes into the per-instance
        // arguments.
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

        // The preference is written only while the fragment is attached to an activity, but the
        // analytics event below is logged either way.
        if (getActivity() != null) {
            Preferences.getInstance().setShouldShowFeedback(false);
        }

        // Cancelling logs the same "no" event as the no button, so both count as a decline.
        Analytics.getInstance().logEvent("feedback", "enjoy", "no", 0.0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.dialog_feedback, container, false);

        ThemeApplier.getInstance().applyBackground(view);

        // Get locale
        int languageCode = getArguments().getInt("language");
        // The locale is kept in the base field so the setTextFromResource calls at the end can all
        // read it.
        locale = LanguageUtils.getLocale(languageCode);

        // Message
        messageView = view.findViewById(ViewIds.messageView);
        if (regularTypeface != null) {
            messageView.setTypeface(regularTypeface);
        }

        // Buttons
        noButton = view.findViewById(ViewIds.negativeButton);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.getInstance().setShouldShowFeedback(false);

                // Analytics
                Analytics.getInstance().logEvent("feedback", "enjoy", "no", 0.0);

                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        if (regularTypeface != null) {
            noButton.setTypeface(regularTypeface);
        }

        yesButton = view.findViewById(ViewIds.positiveButton);
        yesButton.setOnClickListener(new OkClickListener());
        if (regularTypeface != null) {
            yesButton.setTypeface(regularTypeface);
        }

        // Set strings
        setTextFromResource(locale, messageView, StringRes.enjoyMessage, false);
        setTextFromResource(locale, yesButton, StringRes.positiveLabel, true);
        setTextFromResource(locale, noButton, StringRes.negativeLabel, true);

        return view;
    }
}
