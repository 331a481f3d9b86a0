/*
 * Holds one process-wide list of Refreshable items; getItems ignores its context and returns that
 * same mutable list.
 */
package com.nornelio.wordsbase.holders;

import android.content.Context;

import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;

public class HeldItemsA {
    private static ArrayList<Refreshable> items = new ArrayList<Refreshable>();

    public static ArrayList<Refreshable> getItems(Context context){
        return(items);
    }

}
