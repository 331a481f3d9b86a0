/*
 * Refreshes every item in one process-wide Refreshable list, in list order, when ItemManager
 * reports id 46 active, then returns that same list.
 */
package com.nornelio.wordsbase.refresh;

import android.content.Context;

import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;

public class FlagRefreshI {
    private static ArrayList<Refreshable> items = new ArrayList<Refreshable>();

    public static ArrayList<Refreshable> loadItems(Context context){

        // refresh every item while this id is active
        if(ItemManager.getInstance().isActive(46)) {
            // Size is reread each pass, so items appended during a refresh are refreshed too.
            for (int i = 0; i < items.size(); i++) {
                Refreshable refreshable = items.get(i);
                refreshable.refresh();
            }
        }

        return(items);
    }

}
