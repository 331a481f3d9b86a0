package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Theme attributes read for layout sizes.
 */
public final class LayoutMetrics
{
    /**
     * An attribute id, resolved through the theme, not a dimension id.
     */
    public static final int actionBarSize = R.attr.actionBarSize;
}
