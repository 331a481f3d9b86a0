/*
 * Returns one static Refreshable list on every call, so all callers read and change the same list.
 */
package com.nornelio.wordsbase.plainlists;

import android.content.Context;

import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;

public class PlainListA {

    private static ArrayList<Refreshable> items = new ArrayList<Refreshable>();

    public static ArrayList<Refreshable> getItems(Context context) {

        return items;
    }
}
