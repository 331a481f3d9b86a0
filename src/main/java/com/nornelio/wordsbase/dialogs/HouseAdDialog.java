package com.nornelio.wordsbase.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.ViewIds;
import com.nornelio.wordsbase.common.BaseDialogFragment;
import com.nornelio.wordsbase.games.GameNames;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.ThemeApplier;

/**
 * Dialog that shows one house ad, chosen by id, with a download button that opens a market intent.
 */
public class HouseAdDialog extends BaseDialogFragment {

    private ImageView adImage = null;
    private TextView titleView = null;
    private TextView bodyView = null;
    private Button downloadButton = null;
    /**
     * Read from the arguments in onCreateView, so each instance keeps its own ad id, also when it
     * is recreated.
     */
    private int adId;

    public HouseAdDialog() {
        super();
    }

    /**
     * The id is stored in the arguments Bundle, so it is part of the fragment's saved state.
     */
    public static HouseAdDialog newInstance(int id) {
        HouseAdDialog fragment = new HouseAdDialog();

        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancelling, by back press or an outside touch, is tracked separately from the download
        // click.
        Analytics.getInstance().logEvent("house_ad", "cancel", GameNames.gameName(adId));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.dialog_house_ad, container, false);

        ThemeApplier.getInstance().applyTheme(view);

        adId = getArguments().getInt("id");

        adImage = view.findViewById(ViewIds.houseAdImage);

        if (adImage != null) {
            // An image of 0 means no image resource, so the layout's default image is kept.
            if (AdManager.getInstance().getHouseAdImage(adId) != 0) {
                adImage.setImageResource(AdManager.getInstance().getHouseAdImage(adId));
            }
        }

        titleView = view.findViewById(ViewIds.houseAdTitle);
        if (regularTypeface != null) {
            titleView.setTypeface(regularTypeface);
        }

        bodyView = view.findViewById(ViewIds.houseAdBody);
        if (regularTypeface != null) {
            bodyView.setTypeface(boldTypeface);
        }

        downloadButton = view.findViewById(ViewIds.downloadButton);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics
                Analytics.getInstance().logEvent("house_ad", "download", GameNames.gameName(adId));

                // buildMarketIntent may return null, and then nothing is launched, but the dialog
                // is still dismissed below. So is it when no store app opens the link.
                Intent intent = AdManager.getInstance().buildMarketIntent(adId, "floating", "in_app");
                if (intent != null) {
                    try {
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }

                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });

        if (regularTypeface != null) {
            downloadButton.setTypeface(regularTypeface);
        }

        // Customize in-app ad
        AdManager.getInstance().setHouseAdText(this, adId, titleView, bodyView);

        // Set strings
        setTextFromResource(locale, downloadButton, StringRes.downloadLabel, true);

        return view;
    }
}
