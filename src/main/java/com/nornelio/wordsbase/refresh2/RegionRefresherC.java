/*
 * Calls refresh on each Refreshable in a static list, in index order, then hands back that same
 * list.
 */
package com.nornelio.wordsbase.refresh2;

import android.content.Context;

import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;

public class RegionRefresherC {

    private static ArrayList<Refreshable> items = new ArrayList<Refreshable>();

    public static ArrayList<Refreshable> refresh(Context context) {

        // An empty list is returned unchanged.
        for(int i = 0; i < items.size(); i++) {
            items.get(i).refresh();
        }

        return items;
    }
}
