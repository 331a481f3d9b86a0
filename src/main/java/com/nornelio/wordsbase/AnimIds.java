package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Animation resource ids for going back from the settings screen.
 */
public final class AnimIds
{
    public static final int backEnter = R.anim.slide_in_left;
    public static final int backExit = R.anim.slide_out_right;
}
