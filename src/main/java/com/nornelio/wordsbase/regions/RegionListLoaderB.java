/*
 * Creates a world entry and five continent entries at list positions 0 to 5. Each continent is
 * filled through its matching add call, then named, refreshed and added. Once all are filled,
 * their boards are appended to the world entry. Only a call that finds the list empty builds it;
 * every later call returns the cached list.
 */
package com.nornelio.wordsbase.regions;

import android.content.Context;

import com.nornelio.wordsbase.countries.CountryLists;
import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;

/**
 * Builds the same six regions as RegionListLoader, but fills them from CountryLists. It keeps its
 * own static list.
 */
public class RegionListLoaderB {

    /**
     * An empty list means not yet built; clearing it from outside makes the next call build again.
     */
    private static ArrayList<Refreshable> regions = new ArrayList<Refreshable>();

    public static ArrayList<Refreshable> getRegions(Context context) {

        //Built only once, on the first call
        if(regions.size() == 0) {

            //World
            Refreshable world = new Refreshable(6, 0, 4);
            world.setNames("WORLD", "MUNDO", "MUNDO");
            world.refresh();
            // World joins the list before any fill call; if one throws, the list stays non-empty
            // and is never rebuilt.
            regions.add(world);

            //Continent list
            Refreshable africa = new Refreshable(6, 1, 4);
            // The third argument equals the region's list position and its second constructor
            // argument: 1 for Africa.
            CountryLists.addAfricanCountries(context, africa.getBoards(), 1);
            africa.setNames("Africa", "\u00c1frica", "\u00c1frica");
            africa.refresh();
            regions.add(africa);

            Refreshable america = new Refreshable(6, 2, 4);
            CountryLists.addAmericanCountries(context, america.getBoards(), 2);
            america.setNames("America", "Am\u00e9rica", "Am\u00e9rica");
            america.refresh();
            regions.add(america);

            Refreshable asia = new Refreshable(6, 3, 4);
            CountryLists.addAsianCountries(context, asia.getBoards(), 3);
            asia.setNames("Asia", "\u00c1sia", "Asia");
            asia.refresh();
            regions.add(asia);

            Refreshable europe = new Refreshable(6, 4, 4);
            CountryLists.addEuropeanCountries(context, europe.getBoards(), 4);
            europe.setNames("Europe", "Europa", "Europa");
            europe.refresh();
            regions.add(europe);

            Refreshable oceania = new Refreshable(6, 5, 4);
            CountryLists.addOceanianCountries(context, oceania.getBoards(), 5);
            oceania.setNames("Oceania", "Oceania", "Oceania");
            oceania.refresh();
            regions.add(oceania);

            //Populate the world with all countries
            world.getBoards().addAll(africa.getBoards());
            // Appends start only after all five continents are filled; e.g. continents holding 3,
            // 4, 2, 5 and 1 boards add 15 to the world, Africa's first.
            world.getBoards().addAll(america.getBoards());
            world.getBoards().addAll(asia.getBoards());
            world.getBoards().addAll(europe.getBoards());
            world.getBoards().addAll(oceania.getBoards());
        }

        return regions;
    }
}
