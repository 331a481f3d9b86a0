/*
 * Caches a one-entry list holding a refreshed Refreshable, built on the first call that finds the
 * list empty.
 */
package com.nornelio.wordsbase.seedlists;

import android.content.Context;

import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;

public class SeedListBuilder {

    private static ArrayList<Refreshable> items = new ArrayList<Refreshable>();

    public static ArrayList<Refreshable> buildItems(Context context) {

        // Clearing the list from outside triggers a rebuild on the next call.
        if(items.size() == 0) {

            Refreshable world = new Refreshable(6, 0, 4);
            world.refresh();
            items.add(world);
        }

        return items;
    }
}
