package com.nornelio.wordsbase.grid;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.ViewIds;

/**
 * Holder for a native-ad row of the pack and level lists: the row layout, which AdManager shows
 * or hides, and the frame the ad view is put in.
 */
public class HintViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout adRow;
    private final FrameLayout adFrame;

    public HintViewHolder(View itemView, LinearLayout adRow, FrameLayout adFrame) {
        super(itemView);
        this.adRow = adRow;
        this.adFrame = adFrame;
    }

    public static HintViewHolder create(View itemView) {
        // findViewById gives null when the layout lacks an id, and then the matching getter
        // returns null.
        return new HintViewHolder(itemView, itemView.findViewById(ViewIds.adRow), itemView.findViewById(ViewIds.adFrame));
    }

    public LinearLayout getAdRow() {
        return adRow;
    }

    public FrameLayout getAdFrame() {
        return adFrame;
    }
}
