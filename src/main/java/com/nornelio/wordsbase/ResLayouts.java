/*
 * Layout ids for the pack list, taken from R.layout.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Layout resource ids for the pack list.
 */
public final class ResLayouts
{
    /**
     * Named nativeAdRow but holds R.layout.hint_row, so editing the ad row means editing hint_row.
     */
    public static final int nativeAdRow = R.layout.hint_row;
    public static final int packHeader = R.layout.pack_header;
    public static final int packRow = R.layout.pack_row;
    public static final int selectPackFragment = R.layout.select_pack_fragment;
}
