/*
 * Fills an ArrayList of Board objects that the caller owns, with one entry per country, split by
 * continent across five static methods. Each method makes one Board per hard-coded line and
 * appends it with ArrayList.add. Entries therefore follow whatever the list already holds, in the
 * order of the source lines. The methods share no state and can be called in any order or
 * combination. Calling several on one list joins their groups, so the call order decides the index
 * where each group starts. None of the five methods reads its Context argument.
 */
package com.nornelio.wordsbase.countries;

import android.content.Context;

import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.grid.Board;

import java.util.ArrayList;

/**
 * Builds the country boards for each continent. Each method appends one Board per country to a
 * list the caller supplies. Every method follows the same pattern: the caller's region, a
 * DrawableIds flag, the display name, and two empty strings.
 */
public class CountryLists {

    /**
     * Appends the African boards to the end of list, in the order written here. Nothing already in
     * list is removed or checked, so calling this twice adds every African board a second time.
     * The same region goes to every board. The context argument is not read in this method.
     */
    public static void addAfricanCountries(Context context, ArrayList<Board> list, int region) {
        // On an empty list Algeria lands at index 0, and after this method's 53 adds Zimbabwe is
        // at index 52. On a list that already holds n boards, every index in this group shifts up
        // by n.
        list.add(new Board(region, DrawableIds.algeria, "Algeria", "", ""));
        list.add(new Board(region, DrawableIds.angola, "Angola", "", ""));
        list.add(new Board(region, DrawableIds.benin, "Benin", "", ""));
        list.add(new Board(region, DrawableIds.botswana, "Botswana", "", ""));
        list.add(new Board(region, DrawableIds.burkinaFaso, "Burkina Faso", "", ""));
        list.add(new Board(region, DrawableIds.burundi, "Burundi", "", ""));
        list.add(new Board(region, DrawableIds.cameroon, "Cameroon", "", ""));
        list.add(new Board(region, DrawableIds.capeVerde, "Cape Verde", "", ""));
        list.add(new Board(region, DrawableIds.centralAfricanRepublic, "Central African Republic", "", ""));
        list.add(new Board(region, DrawableIds.chad, "Chad", "", ""));
        list.add(new Board(region, DrawableIds.comoros, "Comoros", "", ""));
        // Ivory Coast is added before Democratic Republic of the Congo, so the group is not in
        // display-name order. Nothing here sorts list, so positions match the order of these lines
        // exactly.
        list.add(new Board(region, DrawableIds.ivoryCoast, "Ivory Coast", "", ""));
        list.add(new Board(region, DrawableIds.democraticRepublicOfTheCongo, "Democratic Republic of the Congo", "", ""));
        list.add(new Board(region, DrawableIds.djibouti, "Djibouti", "", ""));
        list.add(new Board(region, DrawableIds.egypt, "Egypt", "", ""));
        list.add(new Board(region, DrawableIds.equatorialGuinea, "Equatorial Guinea", "", ""));
        list.add(new Board(region, DrawableIds.eritrea, "Eritrea", "", ""));
        list.add(new Board(region, DrawableIds.ethiopia, "Ethiopia", "", ""));
        list.add(new Board(region, DrawableIds.gabon, "Gabon", "", ""));
        list.add(new Board(region, DrawableIds.gambia, "Gambia", "", ""));
        list.add(new Board(region, DrawableIds.ghana, "Ghana", "", ""));
        list.add(new Board(region, DrawableIds.guinea, "Guinea", "", ""));
        list.add(new Board(region, DrawableIds.guineaBissau, "Guinea Bissau", "", ""));
        list.add(new Board(region, DrawableIds.kenya, "Kenya", "", ""));
        list.add(new Board(region, DrawableIds.lesotho, "Lesotho", "", ""));
        list.add(new Board(region, DrawableIds.liberia, "Liberia", "", ""));
        list.add(new Board(region, DrawableIds.libya, "Libya", "", ""));
        list.add(new Board(region, DrawableIds.madagascar, "Madagascar", "", ""));
        list.add(new Board(region, DrawableIds.malawi, "Malawi", "", ""));
        list.add(new Board(region, DrawableIds.mali, "Mali", "", ""));
        list.add(new Board(region, DrawableIds.mauritania, "Mauritania", "", ""));
        list.add(new Board(region, DrawableIds.mauritius, "Mauritius", "", ""));
        list.add(new Board(region, DrawableIds.morocco, "Morocco", "", ""));
        list.add(new Board(region, DrawableIds.mozambique, "Mozambique", "", ""));
        list.add(new Board(region, DrawableIds.namibia, "Namibia", "", ""));
        list.add(new Board(region, DrawableIds.niger, "Niger", "", ""));
        list.add(new Board(region, DrawableIds.nigeria, "Nigeria", "", ""));
        list.add(new Board(region, DrawableIds.republicOfTheCongo, "Republic of the Congo", "", ""));
        list.add(new Board(region, DrawableIds.rwanda, "Rwanda", "", ""));
        // The two Unicode escapes in this literal become the accented letters e-acute and i-acute
        // when Java compiles the source, so the stored name carries accents. An exact string
        // comparison against an unaccented spelling of the name will not match it.
        list.add(new Board(region, DrawableIds.saoTomeAndPrincipe, "Sao Tom\u00e9 and Pr\u00edncipe", "", ""));
        list.add(new Board(region, DrawableIds.senegal, "Senegal", "", ""));
        list.add(new Board(region, DrawableIds.seychelles, "Seychelles", "", ""));
        list.add(new Board(region, DrawableIds.sierraLeone, "Sierra Leone", "", ""));
        list.add(new Board(region, DrawableIds.somalia, "Somalia", "", ""));
        list.add(new Board(region, DrawableIds.southAfrica, "South Africa", "", ""));
        list.add(new Board(region, DrawableIds.sudan, "Sudan", "", ""));
        list.add(new Board(region, DrawableIds.swaziland, "Swaziland", "", ""));
        list.add(new Board(region, DrawableIds.tanzania, "Tanzania", "", ""));
        list.add(new Board(region, DrawableIds.togo, "Togo", "", ""));
        list.add(new Board(region, DrawableIds.tunisia, "Tunisia", "", ""));
        list.add(new Board(region, DrawableIds.uganda, "Uganda", "", ""));
        list.add(new Board(region, DrawableIds.zambia, "Zambia", "", ""));
        // If a Board constructor throws partway through, the boards already added stay in list,
        // because this method neither works on a copy nor removes anything. Inserting or deleting
        // a line here shifts the index of every later board in the group.
        list.add(new Board(region, DrawableIds.zimbabwe, "Zimbabwe", "", ""));
    }

    /**
     * Appends 35 boards for the Americas in source order, each built with the region passed in.
     * Like the African method, it neither clears nor checks list and never reads context, so
     * calling it twice adds each board twice. If it runs after addAfricanCountries on a list that
     * started empty, the first board here lands at index 53.
     */
    public static void addAmericanCountries(Context context, ArrayList<Board> list, int region) {
        // On an empty list this first board takes index 0, and the group ends with Venezuela at
        // index 34.
        list.add(new Board(region, DrawableIds.antiguaAndBarbuda, "Antigua and Barbuda", "", ""));
        list.add(new Board(region, DrawableIds.argentina, "Argentina", "", ""));
        list.add(new Board(region, DrawableIds.bahamas, "Bahamas", "", ""));
        list.add(new Board(region, DrawableIds.barbados, "Barbados", "", ""));
        list.add(new Board(region, DrawableIds.belize, "Belize", "", ""));
        list.add(new Board(region, DrawableIds.bolivia, "Bolivia", "", ""));
        list.add(new Board(region, DrawableIds.brazil, "Brazil", "", ""));
        list.add(new Board(region, DrawableIds.canada, "Canada", "", ""));
        list.add(new Board(region, DrawableIds.chile, "Chile", "", ""));
        list.add(new Board(region, DrawableIds.colombia, "Colombia", "", ""));
        list.add(new Board(region, DrawableIds.costaRica, "Costa Rica", "", ""));
        list.add(new Board(region, DrawableIds.cuba, "Cuba", "", ""));
        list.add(new Board(region, DrawableIds.dominica, "Dominica", "", ""));
        list.add(new Board(region, DrawableIds.dominicanRepublic, "Dominican Republic", "", ""));
        list.add(new Board(region, DrawableIds.ecuador, "Ecuador", "", ""));
        list.add(new Board(region, DrawableIds.elSalvador, "El Salvador", "", ""));
        list.add(new Board(region, DrawableIds.grenada, "Grenada", "", ""));
        list.add(new Board(region, DrawableIds.guatemala, "Guatemala", "", ""));
        list.add(new Board(region, DrawableIds.guyana, "Guyana", "", ""));
        list.add(new Board(region, DrawableIds.haiti, "Haiti", "", ""));
        list.add(new Board(region, DrawableIds.honduras, "Honduras", "", ""));
        list.add(new Board(region, DrawableIds.jamaica, "Jamaica", "", ""));
        list.add(new Board(region, DrawableIds.mexico, "Mexico", "", ""));
        list.add(new Board(region, DrawableIds.nicaragua, "Nicaragua", "", ""));
        list.add(new Board(region, DrawableIds.panama, "Panama", "", ""));
        list.add(new Board(region, DrawableIds.paraguay, "Paraguay", "", ""));
        list.add(new Board(region, DrawableIds.peru, "Peru", "", ""));
        list.add(new Board(region, DrawableIds.saintKittsAndNevis, "Saint Kitts and Nevis", "", ""));
        list.add(new Board(region, DrawableIds.saintLucia, "Saint Lucia", "", ""));
        list.add(new Board(region, DrawableIds.saintVincentAndTheGrenadines, "Saint Vincent and the Grenadines", "", ""));
        list.add(new Board(region, DrawableIds.suriname, "Suriname", "", ""));
        list.add(new Board(region, DrawableIds.trinidadAndTobago, "Trinidad and Tobago", "", ""));
        // United States of America is the 33rd add in this method, so it sits at index 32 when
        // list starts empty.
        list.add(new Board(region, DrawableIds.unitedStatesOfAmerica, "United States of America", "", ""));
        list.add(new Board(region, DrawableIds.uruguay, "Uruguay", "", ""));
        list.add(new Board(region, DrawableIds.venezuela, "Venezuela", "", ""));
    }

    /**
     * Appends 44 boards for Asia in source order, each with the caller's region. It does not
     * clear, deduplicate or read context, so the boards are added again on every call. Calling it
     * after another group method on the same list places these boards directly behind that group.
     */
    public static void addAsianCountries(Context context, ArrayList<Board> list, int region) {
        // On an empty list Afghanistan takes index 0. Each later line here takes the next index,
        // so position equals the line's offset from this one.
        list.add(new Board(region, DrawableIds.afghanistan, "Afghanistan", "", ""));
        list.add(new Board(region, DrawableIds.bahrain, "Bahrain", "", ""));
        list.add(new Board(region, DrawableIds.bangladesh, "Bangladesh", "", ""));
        list.add(new Board(region, DrawableIds.bhutan, "Bhutan", "", ""));
        list.add(new Board(region, DrawableIds.brunei, "Brunei", "", ""));
        list.add(new Board(region, DrawableIds.cambodia, "Cambodia", "", ""));
        list.add(new Board(region, DrawableIds.china, "China", "", ""));
        list.add(new Board(region, DrawableIds.india, "India", "", ""));
        list.add(new Board(region, DrawableIds.indonesia, "Indonesia", "", ""));
        list.add(new Board(region, DrawableIds.iran, "Iran", "", ""));
        list.add(new Board(region, DrawableIds.iraq, "Iraq", "", ""));
        list.add(new Board(region, DrawableIds.israel, "Israel", "", ""));
        list.add(new Board(region, DrawableIds.japan, "Japan", "", ""));
        list.add(new Board(region, DrawableIds.jordan, "Jordan", "", ""));
        list.add(new Board(region, DrawableIds.kazakhstan, "Kazakhstan", "", ""));
        list.add(new Board(region, DrawableIds.kuwait, "Kuwait", "", ""));
        list.add(new Board(region, DrawableIds.kyrgyzstan, "Kyrgyzstan", "", ""));
        list.add(new Board(region, DrawableIds.laos, "Laos", "", ""));
        list.add(new Board(region, DrawableIds.lebanon, "Lebanon", "", ""));
        list.add(new Board(region, DrawableIds.malaysia, "Malaysia", "", ""));
        list.add(new Board(region, DrawableIds.maldives, "Maldives", "", ""));
        list.add(new Board(region, DrawableIds.mongolia, "Mongolia", "", ""));
        list.add(new Board(region, DrawableIds.myanmar, "Myanmar", "", ""));
        list.add(new Board(region, DrawableIds.nepal, "Nepal", "", ""));
        list.add(new Board(region, DrawableIds.northKorea, "North Korea", "", ""));
        list.add(new Board(region, DrawableIds.oman, "Oman", "", ""));
        list.add(new Board(region, DrawableIds.pakistan, "Pakistan", "", ""));
        list.add(new Board(region, DrawableIds.philippines, "Philippines", "", ""));
        list.add(new Board(region, DrawableIds.qatar, "Qatar", "", ""));
        // Russian Federation is added only by this method and not by the European one. One call of
        // each group method on the same list therefore yields a single Russian Federation board,
        // carrying whatever region was passed to this call.
        list.add(new Board(region, DrawableIds.russianFederation, "Russian Federation", "", ""));
        list.add(new Board(region, DrawableIds.saudiArabia, "Saudi Arabia", "", ""));
        list.add(new Board(region, DrawableIds.singapore, "Singapore", "", ""));
        list.add(new Board(region, DrawableIds.southKorea, "South Korea", "", ""));
        list.add(new Board(region, DrawableIds.sriLanka, "Sri Lanka", "", ""));
        list.add(new Board(region, DrawableIds.syria, "Syria", "", ""));
        list.add(new Board(region, DrawableIds.tajikistan, "Tajikistan", "", ""));
        list.add(new Board(region, DrawableIds.thailand, "Thailand", "", ""));
        // East Timor sits between Thailand and Turkmenistan rather than in its display name's
        // alphabetical slot. Its index follows this line's position, not the name.
        list.add(new Board(region, DrawableIds.eastTimor, "East Timor", "", ""));
        list.add(new Board(region, DrawableIds.turkmenistan, "Turkmenistan", "", ""));
        list.add(new Board(region, DrawableIds.unitedArabEmirates, "United Arab Emirates", "", ""));
        list.add(new Board(region, DrawableIds.uzbekistan, "Uzbekistan", "", ""));
        list.add(new Board(region, DrawableIds.vietnam, "Vietnam", "", ""));
        list.add(new Board(region, DrawableIds.yemen, "Yemen", "", ""));
        // Taiwan is the last of the 44 adds, placed after Yemen. Starting from an empty list it
        // ends up at index 43.
        list.add(new Board(region, DrawableIds.taiwan, "Taiwan", "", ""));
    }

    /**
     * Appends 46 boards for Europe in source order, all with the given region. list is neither
     * cleared nor checked and context goes unread, so repeated calls add repeated boards. A list
     * that already holds n entries ends with n + 46.
     */
    public static void addEuropeanCountries(Context context, ArrayList<Board> list, int region) {
        // From an empty list Albania takes index 0 and the group runs to Vatican City at index 45.
        list.add(new Board(region, DrawableIds.albania, "Albania", "", ""));
        list.add(new Board(region, DrawableIds.andorra, "Andorra", "", ""));
        list.add(new Board(region, DrawableIds.armenia, "Armenia", "", ""));
        list.add(new Board(region, DrawableIds.austria, "Austria", "", ""));
        list.add(new Board(region, DrawableIds.belarus, "Belarus", "", ""));
        list.add(new Board(region, DrawableIds.belgium, "Belgium", "", ""));
        list.add(new Board(region, DrawableIds.bosniaAndHerzegovina, "Bosnia and Herzegovina", "", ""));
        list.add(new Board(region, DrawableIds.bulgaria, "Bulgaria", "", ""));
        list.add(new Board(region, DrawableIds.croatia, "Croatia", "", ""));
        list.add(new Board(region, DrawableIds.cyprus, "Cyprus", "", ""));
        list.add(new Board(region, DrawableIds.czechRepublic, "Czech Republic", "", ""));
        list.add(new Board(region, DrawableIds.denmark, "Denmark", "", ""));
        list.add(new Board(region, DrawableIds.estonia, "Estonia", "", ""));
        list.add(new Board(region, DrawableIds.finland, "Finland", "", ""));
        list.add(new Board(region, DrawableIds.france, "France", "", ""));
        list.add(new Board(region, DrawableIds.georgia, "Georgia", "", ""));
        list.add(new Board(region, DrawableIds.germany, "Germany", "", ""));
        list.add(new Board(region, DrawableIds.greece, "Greece", "", ""));
        list.add(new Board(region, DrawableIds.hungary, "Hungary", "", ""));
        list.add(new Board(region, DrawableIds.iceland, "Iceland", "", ""));
        list.add(new Board(region, DrawableIds.ireland, "Ireland", "", ""));
        list.add(new Board(region, DrawableIds.italy, "Italy", "", ""));
        list.add(new Board(region, DrawableIds.latvia, "Latvia", "", ""));
        list.add(new Board(region, DrawableIds.liechtenstein, "Liechtenstein", "", ""));
        list.add(new Board(region, DrawableIds.lithuania, "Lithuania", "", ""));
        list.add(new Board(region, DrawableIds.luxembourg, "Luxembourg", "", ""));
        list.add(new Board(region, DrawableIds.macedonia, "Macedonia", "", ""));
        list.add(new Board(region, DrawableIds.malta, "Malta", "", ""));
        list.add(new Board(region, DrawableIds.moldova, "Moldova", "", ""));
        list.add(new Board(region, DrawableIds.monaco, "Monaco", "", ""));
        list.add(new Board(region, DrawableIds.netherlands, "Netherlands", "", ""));
        list.add(new Board(region, DrawableIds.norway, "Norway", "", ""));
        list.add(new Board(region, DrawableIds.poland, "Poland", "", ""));
        list.add(new Board(region, DrawableIds.portugal, "Portugal", "", ""));
        list.add(new Board(region, DrawableIds.romania, "Romania", "", ""));
        list.add(new Board(region, DrawableIds.sanMarino, "San Marino", "", ""));
        list.add(new Board(region, DrawableIds.serbia, "Serbia", "", ""));
        // Montenegro is added right after Serbia instead of in its alphabetical place. On an empty
        // list Serbia is index 36 and Montenegro 37, and every board from Slovakia on is pushed
        // one slot later than an alphabetical order would give.
        list.add(new Board(region, DrawableIds.montenegro, "Montenegro", "", ""));
        list.add(new Board(region, DrawableIds.slovakia, "Slovakia", "", ""));
        list.add(new Board(region, DrawableIds.slovenia, "Slovenia", "", ""));
        list.add(new Board(region, DrawableIds.spain, "Spain", "", ""));
        list.add(new Board(region, DrawableIds.sweden, "Sweden", "", ""));
        list.add(new Board(region, DrawableIds.switzerland, "Switzerland", "", ""));
        list.add(new Board(region, DrawableIds.ukraine, "Ukraine", "", ""));
        list.add(new Board(region, DrawableIds.unitedKingdom, "United Kingdom", "", ""));
        // Vatican City closes the European group. Any group appended after this call begins at the
        // next index, 46 when list started empty.
        list.add(new Board(region, DrawableIds.vaticanCity, "Vatican City", "", ""));
    }

    /**
     * Appends 14 boards for Oceania in source order, each with the caller's region. Like the other
     * group methods it only adds and never reads context. Two calls on one list give 28 boards,
     * each country appearing twice.
     */
    public static void addOceanianCountries(Context context, ArrayList<Board> list, int region) {
        // Australia is the first of the 14 adds. From an empty list the indices run from 0 for
        // Australia to 13 for Vanuatu, and on a list of n entries they run from n to n + 13.
        list.add(new Board(region, DrawableIds.australia, "Australia", "", ""));
        list.add(new Board(region, DrawableIds.fiji, "Fiji", "", ""));
        list.add(new Board(region, DrawableIds.kiribati, "Kiribati", "", ""));
        list.add(new Board(region, DrawableIds.marshallIslands, "Marshall Islands", "", ""));
        list.add(new Board(region, DrawableIds.micronesia, "Micronesia", "", ""));
        list.add(new Board(region, DrawableIds.nauru, "Nauru", "", ""));
        list.add(new Board(region, DrawableIds.newZealand, "New Zealand", "", ""));
        list.add(new Board(region, DrawableIds.palau, "Palau", "", ""));
        list.add(new Board(region, DrawableIds.papuaNewGuinea, "Papua New Guinea", "", ""));
        list.add(new Board(region, DrawableIds.samoa, "Samoa", "", ""));
        list.add(new Board(region, DrawableIds.solomonIslands, "Solomon Islands", "", ""));
        list.add(new Board(region, DrawableIds.tonga, "Tonga", "", ""));
        list.add(new Board(region, DrawableIds.tuvalu, "Tuvalu", "", ""));
        // After this add, list has grown by exactly 14 since the call began, unless a constructor
        // threw earlier. In that case only the boards before the failing line were appended.
        list.add(new Board(region, DrawableIds.vanuatu, "Vanuatu", "", ""));
    }

}
