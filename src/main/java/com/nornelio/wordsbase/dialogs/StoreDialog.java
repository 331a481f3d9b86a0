/*
 * Builds a store dialog. newInstance records the mode in a static field shared by every instance,
 * and onCreateView later reads it to choose the texts. The view is inflated, themed, given the
 * base class typefaces when they are set, and its OK button is wired to the base class click
 * listener. Cancelling the dialog logs an analytics event.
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
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.common.BaseDialogFragment;

import java.util.Locale;

public class StoreDialog extends BaseDialogFragment {

    /**
     * Static, so whichever mode the most recent newInstance call stored is what any instance reads
     * when it builds its view.
     */
    private static int mode = 0;

    private TextView titleView = null;
    private TextView messageView = null;
    private Button okButton = null;

    public static StoreDialog newInstance(Typeface regularTypeface, Typeface boldTypeface, int which, int mode){
        StoreDialog.mode = mode;
        return(new StoreDialog());
    }

    @Override
    public void onCancel(DialogInterface dialogInterface){
        super.onCancel(dialogInterface);
        Analytics.getInstance().logEvent("store", "dialog", "cancel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(LayoutIds.dialog_store, container, false);

        // The theme is applied to the whole inflated tree before the typeface and text setup
        // below.
        ThemeApplier.getInstance().applyTheme(view);

        titleView = view.findViewById(ViewIds.title);
        // Each view keeps its layout typeface when no regular typeface was set.
        if(BaseDialogFragment.regularTypeface != null){
            titleView.setTypeface(BaseDialogFragment.regularTypeface);
        }

        messageView = view.findViewById(ViewIds.message);
        if(BaseDialogFragment.regularTypeface != null){
            messageView.setTypeface(BaseDialogFragment.boldTypeface);
        }

        okButton = view.findViewById(ViewIds.ok_button);
        okButton.setOnClickListener(new BaseDialogFragment.OkClickListener());
        if(BaseDialogFragment.regularTypeface != null){
            okButton.setTypeface(BaseDialogFragment.regularTypeface);
        }

        // Only mode 7 fills the title and message; other modes leave them as inflated from the
        // layout.
        if(mode == 7){
            // Locale.ENGLISH keeps the uppercasing independent of the device locale's case rules.
            titleView.setText(getText(StringRes.store_title).toString().toUpperCase(Locale.ENGLISH));
            messageView.setText(StringRes.store_message);


        }


        setTextFromResource(locale, okButton, StringRes.ok, true);

        return(view);
    }

}
