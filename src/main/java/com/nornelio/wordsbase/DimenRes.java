/*
 * Dimension ids from R.dimen under the same names; each is an id, so its size in pixels comes from
 * resolving it through Resources.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes
{
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int imagePadding = R.dimen.imagePadding;
    public static final int itemPadding = R.dimen.itemPadding;
    public static final int scoreTextSize = R.dimen.scoreTextSize;
}
