package com.nornelio.wordsbase;

import com.nornelio.flags.R;

/**
 * Animation resource ids for the pack list transitions.
 */
public final class ResAnims
{
    public static final int fragmentEnter = R.anim.slide_in_right;
    public static final int fragmentExit = R.anim.slide_out_left;
    public static final int fragmentPopEnter = R.anim.slide_in_left;
    public static final int fragmentPopExit = R.anim.slide_out_right;
}
