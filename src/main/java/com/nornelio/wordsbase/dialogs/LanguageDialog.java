/*
 * Shows a two-button dialog with a message chosen by the caller, localized to a given language.
 * newInstance puts the language code and the message resource id into the arguments and sets the
 * base class's static typefaces. onCreateView reads both ids back, derives the locale, applies the
 * typefaces, and fills in the message and labels. The first button is wired to the base
 * OkClickListener and the second to CancelClickListener, so what they do is decided there.
 */
package com.nornelio.wordsbase.dialogs;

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
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.common.BaseDialogFragment;
import com.nornelio.wordsbase.grid.LanguageUtils;

public class LanguageDialog extends BaseDialogFragment {

    private TextView messageView = null;
    private Button firstButton = null;
    private Button secondButton = null;
    /**
     * Read from the arguments in onCreateView, so each instance keeps its own message, also when it
     * is recreated.
     */
    private int messageRes;

    public LanguageDialog() {
        super();
    }

    /**
     * The typefaces go into static fields, while the language and the message are kept in the
     * arguments and survive recreation.
     */
    public static LanguageDialog newInstance(Typeface customBoldTypeface, Typeface customRegularTypeface, int language, int message) {
        LanguageDialog fragment = new LanguageDialog();

        // Assigning the static typefaces here affects every dialog that reads them, not only this
        // instance.
        boldTypeface = customBoldTypeface;
        regularTypeface = customRegularTypeface;

        Bundle args = new Bundle();
        args.putInt("language", language);
        args.putInt("message", message);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.dialog_language, container, false);

        ThemeApplier.getInstance().applyBackground(view);

        // Get locale
        int languageCode = getArguments().getInt("language");
        // The locale must be set before the setTextFromResource calls at the end, which all take
        // it.
        locale = LanguageUtils.getLocale(languageCode);
        messageRes = getArguments().getInt("message");

        // Message
        messageView = view.findViewById(ViewIds.languageMessageView);
        if (regularTypeface != null) {
            messageView.setTypeface(regularTypeface);
        }

        // Buttons
        firstButton = view.findViewById(ViewIds.firstButton);
        // The first button carries the positive label and the second the negative one, matching
        // their OK and cancel listeners.
        firstButton.setOnClickListener(new OkClickListener());
        if (regularTypeface != null) {
            firstButton.setTypeface(regularTypeface);
        }

        secondButton = view.findViewById(ViewIds.secondButton);
        secondButton.setOnClickListener(new CancelClickListener());
        if (regularTypeface != null) {
            secondButton.setTypeface(regularTypeface);
        }

        // Set strings
        setTextFromResource(locale, firstButton, StringRes.positiveLabel, true);
        setTextFromResource(locale, secondButton, StringRes.negativeLabel, true);
        // The message text comes from the resource id passed by the caller, so one layout serves
        // any message the caller picks.
        setTextFromResource(locale, messageView, messageRes, false);

        return view;
    }
}
