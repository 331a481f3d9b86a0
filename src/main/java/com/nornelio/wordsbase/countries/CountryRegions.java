/*
 * Appends Board entries for five regional groups to a list the caller owns. Each static method
 * builds one Board per entry from the region int it was given, a DrawableIds constant and a
 * display name, then adds it in a fixed sequence; in all 221 entries the last two constructor
 * arguments are empty strings. The class holds no state of its own, so the only thing shared
 * between calls is the list, and the caller picks which groups appear and in what order by
 * choosing which methods to call and when. Because every method appends and none replaces, an
 * entry's index is the list's size before the call plus its position inside that method.
 */
package com.nornelio.wordsbase.countries;

import android.content.Context;

import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.grid.Board;

import java.util.ArrayList;

/**
 * Has only static methods and no fields, so there is nothing to construct or initialise first. Two
 * calls that share one list affect each other only through the size the first leaves behind, which
 * sets where the second starts writing.
 */
public class CountryRegions {

	/**
	 * Appends 53 entries to the end of boardList, after anything already there. The same region
	 * value is passed to every Board unchanged, and the last two Board arguments are always empty
	 * strings. The list is only loosely alphabetical: Ivory Coast sits between Comoros and the
	 * Democratic Republic of the Congo. So an index cannot be worked out by sorting names; it
	 * depends on exactly this sequence.
	 */
	public static void addAfrica(Context context, ArrayList<Board> boardList, int region) { 
		// Africa
		boardList.add(new Board(region, DrawableIds.flag_algeria, "Algeria", "" , ""));
		// Algeria, just above, lands at n, where n is boardList's size before the call, and Angola
		// at n + 1. Each later line adds one more, so inserting or removing a line here shifts the
		// index of every later Africa entry and of anything a later call appends.
		boardList.add(new Board(region, DrawableIds.flag_angola, "Angola", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_benin, "Benin", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_botswana, "Botswana", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_burkina_faso, "Burkina Faso", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_burundi, "Burundi", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_cameroon, "Cameroon", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_cape_verde, "Cape Verde", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_central_african_republic, "Central African Republic", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_chad, "Chad", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_comoros, "Comoros", "" , ""));
		// Starting from an empty list, Comoros lands at index 10, Ivory Coast at 11 and Democratic
		// Republic of the Congo at 12. Swapping these lines would swap those indices.
		boardList.add(new Board(region, DrawableIds.flag_ivory_coast, "Ivory Coast", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_democratic_republic_of_the_congo, "Democratic Republic of the Congo", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_djibouti, "Djibouti", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_egypt, "Egypt", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_equatorial_guinea, "Equatorial Guinea", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_eritrea, "Eritrea", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_ethiopia, "Ethiopia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_gabon, "Gabon", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_gambia, "Gambia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_ghana, "Ghana", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_guinea, "Guinea", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_guinea_bissau, "Guinea Bissau", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_kenya, "Kenya", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_lesotho, "Lesotho", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_liberia, "Liberia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_libya, "Libya", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_madagascar, "Madagascar", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_malawi, "Malawi", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_mali, "Mali", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_mauritania, "Mauritania", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_mauritius, "Mauritius", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_morocco, "Morocco", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_mozambique, "Mozambique", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_namibia, "Namibia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_niger, "Niger", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_nigeria, "Nigeria", "" , ""));
		// Republic of the Congo is filed under R, at n + 37, which puts it 25 places after
		// Democratic Republic of the Congo at n + 12. The two Congo entries are not neighbours in
		// the list.
		boardList.add(new Board(region, DrawableIds.flag_republic_of_the_congo, "Republic of the Congo", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_rwanda, "Rwanda", "" , ""));
		// The name is stored exactly as written, with an unaccented "Sao" but an accented é and í.
		// Code that compares names character by character has to use this same spelling to match
		// it.
		boardList.add(new Board(region, DrawableIds.flag_sao_tome_and_principe, "Sao Tomé and Príncipe", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_senegal, "Senegal", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_seychelles, "Seychelles", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_sierra_leone, "Sierra Leone", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_somalia, "Somalia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_south_africa, "South Africa", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_sudan, "Sudan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_swaziland, "Swaziland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_tanzania, "Tanzania", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_togo, "Togo", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_tunisia, "Tunisia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_uganda, "Uganda", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_zambia, "Zambia", "" , ""));
		// Zimbabwe is the 53rd and last Africa entry, at n + 52. A list that was empty before the
		// call holds 53 items when the method returns.
		boardList.add(new Board(region, DrawableIds.flag_zimbabwe, "Zimbabwe", "" , ""));
	}

	/**
	 * Appends 50 entries: 35 countries and then 15 territories, in that fixed order. If boardList
	 * already held n items, the first territory, Anguilla, lands at index n + 35. The region is
	 * forwarded as given to each Board.
	 */
	public static void addAmericas(Context context, ArrayList<Board> boardList, int region) { 
		// America
		boardList.add(new Board(region, DrawableIds.flag_antigua_and_barbuda, "Antigua and Barbuda", "" , ""));
		// Antigua and Barbuda takes n and Argentina n + 1. The 35 countries fill n through n + 34
		// in full-name alphabetical order.
		boardList.add(new Board(region, DrawableIds.flag_argentina, "Argentina", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bahamas, "Bahamas", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_barbados, "Barbados", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_belize, "Belize", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bolivia, "Bolivia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_brazil, "Brazil", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_canada, "Canada", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_chile, "Chile", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_colombia, "Colombia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_costa_rica, "Costa Rica", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_cuba, "Cuba", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_dominica, "Dominica", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_dominican_republic, "Dominican Republic", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_ecuador, "Ecuador", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_el_salvador, "El Salvador", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_grenada, "Grenada", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_guatemala, "Guatemala", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_guyana, "Guyana", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_haiti, "Haiti", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_honduras, "Honduras", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_jamaica, "Jamaica", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_mexico, "Mexico", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_nicaragua, "Nicaragua", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_panama, "Panama", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_paraguay, "Paraguay", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_peru, "Peru", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_saint_kitts_and_nevis, "Saint Kitts and Nevis", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_saint_lucia, "Saint Lucia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_saint_vincent_and_the_grenadines, "Saint Vincent and the Grenadines", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_suriname, "Suriname", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_trinidad_and_tobago, "Trinidad and Tobago", "" , ""));
		// Full-name ordering puts "United States of America" before "Uruguay" ("Un" sorts before
		// "Ur"), so it sits at n + 32, with Uruguay at n + 33 and Venezuela at n + 34.
		boardList.add(new Board(region, DrawableIds.flag_united_states_of_america, "United States of America", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_uruguay, "Uruguay", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_venezuela, "Venezuela", "" , ""));
		// And territories
		boardList.add(new Board(region, DrawableIds.flag_anguilla, "Anguilla", "" , ""));
		// Aruba is at n + 36. Territories are built with the same Board arguments as the
		// countries, so only their position in the list separates a territory from a country.
		boardList.add(new Board(region, DrawableIds.flag_aruba, "Aruba", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bermuda, "Bermuda", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_british_virgin_islands, "British Virgin Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_cayman_islands, "Cayman Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_falkland_islands, "Falkland Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_greenland, "Greenland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_martinique, "Martinique", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_montserrat, "Montserrat", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_puerto_rico, "Puerto Rico", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_saint_pierre_and_miquelon, "Saint Pierre and Miquelon", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_south_georgia, "South Georgia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_turks_and_caicos_islands, "Turks and Caicos Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_united_states_virgin_islands, "United States Virgin Islands", "" , ""));
		// Netherlands Antilles comes after United States Virgin Islands rather than in
		// alphabetical place, which makes it the final entry at n + 49. A list that started empty
		// holds 50 items after this call, or 103 if addAfrica had filled it first.
		boardList.add(new Board(region, DrawableIds.flag_netherlands_antilles, "Netherlands Antilles", "" , ""));
	}

	/**
	 * Appends 48 entries, 43 countries and then 5 territories, and passes region unchanged to each
	 * Board. With n items already in boardList, the territories start at n + 43. A null boardList
	 * throws NullPointerException at the first add, before anything is appended. Calling the
	 * method twice on the same list appends all 48 entries again, because ArrayList accepts
	 * duplicates.
	 */
	public static void addAsia(Context context, ArrayList<Board> boardList, int region) { 
		// Asia
		boardList.add(new Board(region, DrawableIds.flag_afghanistan, "Afghanistan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bahrain, "Bahrain", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bangladesh, "Bangladesh", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bhutan, "Bhutan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_brunei, "Brunei", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_cambodia, "Cambodia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_china, "China", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_india, "India", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_indonesia, "Indonesia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_iran, "Iran", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_iraq, "Iraq", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_israel, "Israel", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_japan, "Japan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_jordan, "Jordan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_kazakhstan, "Kazakhstan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_kuwait, "Kuwait", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_kyrgyzstan, "Kyrgyzstan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_laos, "Laos", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_lebanon, "Lebanon", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_malaysia, "Malaysia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_maldives, "Maldives", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_mongolia, "Mongolia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_myanmar, "Myanmar", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_nepal, "Nepal", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_north_korea, "North Korea", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_oman, "Oman", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_pakistan, "Pakistan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_philippines, "Philippines", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_qatar, "Qatar", "" , ""));
		// Russian Federation is added here, at n + 29, and addEurope does not add it. Its Board
		// therefore carries whatever region value this call received.
		boardList.add(new Board(region, DrawableIds.flag_russian_federation, "Russian Federation", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_saudi_arabia, "Saudi Arabia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_singapore, "Singapore", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_south_korea, "South Korea", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_sri_lanka, "Sri Lanka", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_syria, "Syria", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_tajikistan, "Tajikistan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_thailand, "Thailand", "" , ""));
		// East Timor is filed under T, between Thailand at n + 36 and Turkmenistan at n + 38, so
		// it lands at n + 37. Sorting by display name would move it up between China and India and
		// shift every entry from India through Thailand down by one.
		boardList.add(new Board(region, DrawableIds.flag_east_timor, "East Timor", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_turkmenistan, "Turkmenistan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_united_arab_emirates, "United Arab Emirates", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_uzbekistan, "Uzbekistan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_vietnam, "Vietnam", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_yemen, "Yemen", "" , ""));
		// Territories
		boardList.add(new Board(region, DrawableIds.flag_christmas_island, "Christmas Island", "" , ""));
		// Hong Kong is at n + 44, right after Christmas Island at n + 43. The territory lines run
		// to Tibet at n + 47, so a list that started empty ends with 48 items.
		boardList.add(new Board(region, DrawableIds.flag_hong_kong, "Hong Kong", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_macau, "Macau", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_taiwan, "Taiwan", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_tibet, "Tibet", "" , ""));
	}

	/**
	 * Appends 48 entries, 46 countries and then 2 territories, passing the given region to each
	 * Board. Armenia, Georgia and Cyprus are added here and addAsia does not add them, so their
	 * Boards carry this call's region. With n items already present, the territories begin at n +
	 * 46.
	 */
	public static void addEurope(Context context, ArrayList<Board> boardList, int region) { 
		// Europe
		boardList.add(new Board(region, DrawableIds.flag_albania, "Albania", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_andorra, "Andorra", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_armenia, "Armenia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_austria, "Austria", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_belarus, "Belarus", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_belgium, "Belgium", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bosnia_and_herzegovina, "Bosnia and Herzegovina", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_bulgaria, "Bulgaria", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_croatia, "Croatia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_cyprus, "Cyprus", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_czech_republic, "Czech Republic", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_denmark, "Denmark", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_estonia, "Estonia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_finland, "Finland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_france, "France", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_georgia, "Georgia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_germany, "Germany", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_greece, "Greece", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_hungary, "Hungary", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_iceland, "Iceland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_ireland, "Ireland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_italy, "Italy", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_latvia, "Latvia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_liechtenstein, "Liechtenstein", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_lithuania, "Lithuania", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_luxembourg, "Luxembourg", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_macedonia, "Macedonia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_malta, "Malta", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_moldova, "Moldova", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_monaco, "Monaco", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_netherlands, "Netherlands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_norway, "Norway", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_poland, "Poland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_portugal, "Portugal", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_romania, "Romania", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_san_marino, "San Marino", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_serbia, "Serbia", "" , ""));
		// Montenegro follows Serbia rather than sitting under M, which puts it at n + 37 and
		// Slovakia at n + 38. Sorting alphabetically would move it up near Monaco and renumber
		// every entry in between.
		boardList.add(new Board(region, DrawableIds.flag_montenegro, "Montenegro", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_slovakia, "Slovakia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_slovenia, "Slovenia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_spain, "Spain", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_sweden, "Sweden", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_switzerland, "Switzerland", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_ukraine, "Ukraine", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_united_kingdom, "United Kingdom", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_vatican_city, "Vatican City", "" , ""));
		// Territories
		boardList.add(new Board(region, DrawableIds.flag_faroe_islands, "Faroe Islands", "" , ""));
		// Gibraltar is the last entry, at n + 47. Faroe Islands, just above it, opens the
		// territory block at n + 46, directly after Vatican City at n + 45.
		boardList.add(new Board(region, DrawableIds.flag_gibraltar, "Gibraltar", "" , ""));
	}

	/**
	 * Appends the smallest group, 22 entries: 14 countries and then 8 territories, each Board
	 * built with the given region. Each block here is fully alphabetical, unlike the other four
	 * methods, so name order and index order agree within each block. American Samoa, the first
	 * territory, lands at n + 14.
	 */
	public static void addOceania(Context context, ArrayList<Board> boardList, int region) { 
		// Oceania
		boardList.add(new Board(region, DrawableIds.flag_australia, "Australia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_fiji, "Fiji", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_kiribati, "Kiribati", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_marshall_islands, "Marshall Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_micronesia, "Micronesia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_nauru, "Nauru", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_new_zealand, "New Zealand", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_palau, "Palau", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_papua_new_guinea, "Papua New Guinea", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_samoa, "Samoa", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_solomon_islands, "Solomon Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_tonga, "Tonga", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_tuvalu, "Tuvalu", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_vanuatu, "Vanuatu", "" , ""));
		// Territories 
		boardList.add(new Board(region, DrawableIds.flag_american_samoa, "American Samoa", "" , ""));
		// Cook Islands is at n + 15, right after American Samoa at n + 14, which opens the
		// territory block directly after Vanuatu at n + 13.
		boardList.add(new Board(region, DrawableIds.flag_cook_islands, "Cook Islands", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_french_polynesia, "French Polynesia", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_guam, "Guam", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_niue, "Niue", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_norfolk_island, "Norfolk Island", "" , ""));
		boardList.add(new Board(region, DrawableIds.flag_pitcairn_islands, "Pitcairn Islands", "" , ""));
		// Wallis and Futuna is the final entry, at n + 21. If the five methods ran one after
		// another on an empty list in the order they are declared here, it would land at index
		// 220, the last of 221 items (53 + 50 + 48 + 48 + 22).
		boardList.add(new Board(region, DrawableIds.flag_wallis_and_futuna, "Wallis and Futuna", "" , ""));
	}

}
