package com.nornelio.wordsbase.countries;

import android.content.Context;

import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.grid.Board;

import java.util.ArrayList;

/**
 * Builds the country boards for each continent. Each method appends one Board per country to a
 * list the caller supplies. Every method follows the same pattern: the caller's difficulty, a
 * DrawableIds flag, the display name, and two empty strings.
 */
public class CountryLists {

    /**
     * Appends the African boards to the end of list, in the order written here. Nothing already in
     * list is removed or checked, so calling this twice adds every African board a second time.
     * The same difficulty goes to every board. The context argument is not read in this method.
     */
    public static void addAfricanCountries(Context context, ArrayList<Board> list, int difficulty) {
        list.add(new Board(difficulty, DrawableIds.algeria, "Algeria", "", ""));
        list.add(new Board(difficulty, DrawableIds.angola, "Angola", "", ""));
        list.add(new Board(difficulty, DrawableIds.benin, "Benin", "", ""));
        list.add(new Board(difficulty, DrawableIds.botswana, "Botswana", "", ""));
        list.add(new Board(difficulty, DrawableIds.burkinaFaso, "Burkina Faso", "", ""));
        list.add(new Board(difficulty, DrawableIds.burundi, "Burundi", "", ""));
        list.add(new Board(difficulty, DrawableIds.cameroon, "Cameroon", "", ""));
        list.add(new Board(difficulty, DrawableIds.capeVerde, "Cape Verde", "", ""));
        list.add(new Board(difficulty, DrawableIds.centralAfricanRepublic, "Central African Republic", "", ""));
        list.add(new Board(difficulty, DrawableIds.chad, "Chad", "", ""));
        list.add(new Board(difficulty, DrawableIds.comoros, "Comoros", "", ""));
        // Placed under C rather than I, so the list is not strictly alphabetical by display name.
        // Anything that sorts by name would move this entry.
        list.add(new Board(difficulty, DrawableIds.ivoryCoast, "Ivory Coast", "", ""));
        list.add(new Board(difficulty, DrawableIds.democraticRepublicOfTheCongo, "Democratic Republic of the Congo", "", ""));
        list.add(new Board(difficulty, DrawableIds.djibouti, "Djibouti", "", ""));
        list.add(new Board(difficulty, DrawableIds.egypt, "Egypt", "", ""));
        list.add(new Board(difficulty, DrawableIds.equatorialGuinea, "Equatorial Guinea", "", ""));
        list.add(new Board(difficulty, DrawableIds.eritrea, "Eritrea", "", ""));
        list.add(new Board(difficulty, DrawableIds.ethiopia, "Ethiopia", "", ""));
        list.add(new Board(difficulty, DrawableIds.gabon, "Gabon", "", ""));
        list.add(new Board(difficulty, DrawableIds.gambia, "Gambia", "", ""));
        list.add(new Board(difficulty, DrawableIds.ghana, "Ghana", "", ""));
        list.add(new Board(difficulty, DrawableIds.guinea, "Guinea", "", ""));
        list.add(new Board(difficulty, DrawableIds.guineaBissau, "Guinea Bissau", "", ""));
        list.add(new Board(difficulty, DrawableIds.kenya, "Kenya", "", ""));
        list.add(new Board(difficulty, DrawableIds.lesotho, "Lesotho", "", ""));
        list.add(new Board(difficulty, DrawableIds.liberia, "Liberia", "", ""));
        list.add(new Board(difficulty, DrawableIds.libya, "Libya", "", ""));
        list.add(new Board(difficulty, DrawableIds.madagascar, "Madagascar", "", ""));
        list.add(new Board(difficulty, DrawableIds.malawi, "Malawi", "", ""));
        list.add(new Board(difficulty, DrawableIds.mali, "Mali", "", ""));
        list.add(new Board(difficulty, DrawableIds.mauritania, "Mauritania", "", ""));
        list.add(new Board(difficulty, DrawableIds.mauritius, "Mauritius", "", ""));
        list.add(new Board(difficulty, DrawableIds.morocco, "Morocco", "", ""));
        list.add(new Board(difficulty, DrawableIds.mozambique, "Mozambique", "", ""));
        list.add(new Board(difficulty, DrawableIds.namibia, "Namibia", "", ""));
        list.add(new Board(difficulty, DrawableIds.niger, "Niger", "", ""));
        list.add(new Board(difficulty, DrawableIds.nigeria, "Nigeria", "", ""));
        list.add(new Board(difficulty, DrawableIds.republicOfTheCongo, "Republic of the Congo", "", ""));
        list.add(new Board(difficulty, DrawableIds.rwanda, "Rwanda", "", ""));
        // The accented letters are written as Unicode escapes, so the source file's encoding
        // cannot change the name. At runtime this is the string "Sao Tomé and Príncipe".
        list.add(new Board(difficulty, DrawableIds.saoTomeAndPrincipe, "Sao Tom\u00e9 and Pr\u00edncipe", "", ""));
        list.add(new Board(difficulty, DrawableIds.senegal, "Senegal", "", ""));
        list.add(new Board(difficulty, DrawableIds.seychelles, "Seychelles", "", ""));
        list.add(new Board(difficulty, DrawableIds.sierraLeone, "Sierra Leone", "", ""));
        list.add(new Board(difficulty, DrawableIds.somalia, "Somalia", "", ""));
        list.add(new Board(difficulty, DrawableIds.southAfrica, "South Africa", "", ""));
        list.add(new Board(difficulty, DrawableIds.sudan, "Sudan", "", ""));
        list.add(new Board(difficulty, DrawableIds.swaziland, "Swaziland", "", ""));
        list.add(new Board(difficulty, DrawableIds.tanzania, "Tanzania", "", ""));
        list.add(new Board(difficulty, DrawableIds.togo, "Togo", "", ""));
        list.add(new Board(difficulty, DrawableIds.tunisia, "Tunisia", "", ""));
        list.add(new Board(difficulty, DrawableIds.uganda, "Uganda", "", ""));
        list.add(new Board(difficulty, DrawableIds.zambia, "Zambia", "", ""));
        list.add(new Board(difficulty, DrawableIds.zimbabwe, "Zimbabwe", "", ""));
    }

    /**
     * Appends the boards for North, Central and South America and the Caribbean to the end of
     * list, in the order written. Like the other methods, it does not clear list or skip
     * duplicates. The context argument is not read here.
     */
    public static void addAmericanCountries(Context context, ArrayList<Board> list, int difficulty) {
        list.add(new Board(difficulty, DrawableIds.antiguaAndBarbuda, "Antigua and Barbuda", "", ""));
        list.add(new Board(difficulty, DrawableIds.argentina, "Argentina", "", ""));
        list.add(new Board(difficulty, DrawableIds.bahamas, "Bahamas", "", ""));
        list.add(new Board(difficulty, DrawableIds.barbados, "Barbados", "", ""));
        list.add(new Board(difficulty, DrawableIds.belize, "Belize", "", ""));
        list.add(new Board(difficulty, DrawableIds.bolivia, "Bolivia", "", ""));
        list.add(new Board(difficulty, DrawableIds.brazil, "Brazil", "", ""));
        list.add(new Board(difficulty, DrawableIds.canada, "Canada", "", ""));
        list.add(new Board(difficulty, DrawableIds.chile, "Chile", "", ""));
        list.add(new Board(difficulty, DrawableIds.colombia, "Colombia", "", ""));
        list.add(new Board(difficulty, DrawableIds.costaRica, "Costa Rica", "", ""));
        list.add(new Board(difficulty, DrawableIds.cuba, "Cuba", "", ""));
        list.add(new Board(difficulty, DrawableIds.dominica, "Dominica", "", ""));
        list.add(new Board(difficulty, DrawableIds.dominicanRepublic, "Dominican Republic", "", ""));
        list.add(new Board(difficulty, DrawableIds.ecuador, "Ecuador", "", ""));
        list.add(new Board(difficulty, DrawableIds.elSalvador, "El Salvador", "", ""));
        list.add(new Board(difficulty, DrawableIds.grenada, "Grenada", "", ""));
        list.add(new Board(difficulty, DrawableIds.guatemala, "Guatemala", "", ""));
        list.add(new Board(difficulty, DrawableIds.guyana, "Guyana", "", ""));
        list.add(new Board(difficulty, DrawableIds.haiti, "Haiti", "", ""));
        list.add(new Board(difficulty, DrawableIds.honduras, "Honduras", "", ""));
        list.add(new Board(difficulty, DrawableIds.jamaica, "Jamaica", "", ""));
        list.add(new Board(difficulty, DrawableIds.mexico, "Mexico", "", ""));
        list.add(new Board(difficulty, DrawableIds.nicaragua, "Nicaragua", "", ""));
        list.add(new Board(difficulty, DrawableIds.panama, "Panama", "", ""));
        list.add(new Board(difficulty, DrawableIds.paraguay, "Paraguay", "", ""));
        list.add(new Board(difficulty, DrawableIds.peru, "Peru", "", ""));
        list.add(new Board(difficulty, DrawableIds.saintKittsAndNevis, "Saint Kitts and Nevis", "", ""));
        list.add(new Board(difficulty, DrawableIds.saintLucia, "Saint Lucia", "", ""));
        list.add(new Board(difficulty, DrawableIds.saintVincentAndTheGrenadines, "Saint Vincent and the Grenadines", "", ""));
        list.add(new Board(difficulty, DrawableIds.suriname, "Suriname", "", ""));
        list.add(new Board(difficulty, DrawableIds.trinidadAndTobago, "Trinidad and Tobago", "", ""));
        list.add(new Board(difficulty, DrawableIds.unitedStatesOfAmerica, "United States of America", "", ""));
        list.add(new Board(difficulty, DrawableIds.uruguay, "Uruguay", "", ""));
        list.add(new Board(difficulty, DrawableIds.venezuela, "Venezuela", "", ""));
    }

    /**
     * Appends the Asian boards to the end of list, in the order written, without clearing it. The
     * context argument is not read here.
     */
    public static void addAsianCountries(Context context, ArrayList<Board> list, int difficulty) {
        list.add(new Board(difficulty, DrawableIds.afghanistan, "Afghanistan", "", ""));
        list.add(new Board(difficulty, DrawableIds.bahrain, "Bahrain", "", ""));
        list.add(new Board(difficulty, DrawableIds.bangladesh, "Bangladesh", "", ""));
        list.add(new Board(difficulty, DrawableIds.bhutan, "Bhutan", "", ""));
        list.add(new Board(difficulty, DrawableIds.brunei, "Brunei", "", ""));
        list.add(new Board(difficulty, DrawableIds.cambodia, "Cambodia", "", ""));
        list.add(new Board(difficulty, DrawableIds.china, "China", "", ""));
        list.add(new Board(difficulty, DrawableIds.india, "India", "", ""));
        list.add(new Board(difficulty, DrawableIds.indonesia, "Indonesia", "", ""));
        list.add(new Board(difficulty, DrawableIds.iran, "Iran", "", ""));
        list.add(new Board(difficulty, DrawableIds.iraq, "Iraq", "", ""));
        list.add(new Board(difficulty, DrawableIds.israel, "Israel", "", ""));
        list.add(new Board(difficulty, DrawableIds.japan, "Japan", "", ""));
        list.add(new Board(difficulty, DrawableIds.jordan, "Jordan", "", ""));
        list.add(new Board(difficulty, DrawableIds.kazakhstan, "Kazakhstan", "", ""));
        list.add(new Board(difficulty, DrawableIds.kuwait, "Kuwait", "", ""));
        list.add(new Board(difficulty, DrawableIds.kyrgyzstan, "Kyrgyzstan", "", ""));
        list.add(new Board(difficulty, DrawableIds.laos, "Laos", "", ""));
        list.add(new Board(difficulty, DrawableIds.lebanon, "Lebanon", "", ""));
        list.add(new Board(difficulty, DrawableIds.malaysia, "Malaysia", "", ""));
        list.add(new Board(difficulty, DrawableIds.maldives, "Maldives", "", ""));
        list.add(new Board(difficulty, DrawableIds.mongolia, "Mongolia", "", ""));
        list.add(new Board(difficulty, DrawableIds.myanmar, "Myanmar", "", ""));
        list.add(new Board(difficulty, DrawableIds.nepal, "Nepal", "", ""));
        list.add(new Board(difficulty, DrawableIds.northKorea, "North Korea", "", ""));
        list.add(new Board(difficulty, DrawableIds.oman, "Oman", "", ""));
        list.add(new Board(difficulty, DrawableIds.pakistan, "Pakistan", "", ""));
        list.add(new Board(difficulty, DrawableIds.philippines, "Philippines", "", ""));
        list.add(new Board(difficulty, DrawableIds.qatar, "Qatar", "", ""));
        // The Russian Federation is added only here, in the Asian group. No other method in this
        // class adds it.
        list.add(new Board(difficulty, DrawableIds.russianFederation, "Russian Federation", "", ""));
        list.add(new Board(difficulty, DrawableIds.saudiArabia, "Saudi Arabia", "", ""));
        list.add(new Board(difficulty, DrawableIds.singapore, "Singapore", "", ""));
        list.add(new Board(difficulty, DrawableIds.southKorea, "South Korea", "", ""));
        list.add(new Board(difficulty, DrawableIds.sriLanka, "Sri Lanka", "", ""));
        list.add(new Board(difficulty, DrawableIds.syria, "Syria", "", ""));
        list.add(new Board(difficulty, DrawableIds.tajikistan, "Tajikistan", "", ""));
        list.add(new Board(difficulty, DrawableIds.thailand, "Thailand", "", ""));
        // Sorted by its "Timor" spelling, between Thailand and Turkmenistan, rather than under E.
        list.add(new Board(difficulty, DrawableIds.eastTimor, "East Timor", "", ""));
        list.add(new Board(difficulty, DrawableIds.turkmenistan, "Turkmenistan", "", ""));
        list.add(new Board(difficulty, DrawableIds.unitedArabEmirates, "United Arab Emirates", "", ""));
        list.add(new Board(difficulty, DrawableIds.uzbekistan, "Uzbekistan", "", ""));
        list.add(new Board(difficulty, DrawableIds.vietnam, "Vietnam", "", ""));
        list.add(new Board(difficulty, DrawableIds.yemen, "Yemen", "", ""));
        // Added after Yemen, so it is the last Asian board and falls outside the alphabetical run
        // above it.
        list.add(new Board(difficulty, DrawableIds.taiwan, "Taiwan", "", ""));
    }

    /**
     * Appends the European boards to the end of list, in the order written, without clearing it.
     * Armenia, Cyprus and Georgia are added only here, in the European group. The context argument
     * is not read here.
     */
    public static void addEuropeanCountries(Context context, ArrayList<Board> list, int difficulty) {
        list.add(new Board(difficulty, DrawableIds.albania, "Albania", "", ""));
        list.add(new Board(difficulty, DrawableIds.andorra, "Andorra", "", ""));
        list.add(new Board(difficulty, DrawableIds.armenia, "Armenia", "", ""));
        list.add(new Board(difficulty, DrawableIds.austria, "Austria", "", ""));
        list.add(new Board(difficulty, DrawableIds.belarus, "Belarus", "", ""));
        list.add(new Board(difficulty, DrawableIds.belgium, "Belgium", "", ""));
        list.add(new Board(difficulty, DrawableIds.bosniaAndHerzegovina, "Bosnia and Herzegovina", "", ""));
        list.add(new Board(difficulty, DrawableIds.bulgaria, "Bulgaria", "", ""));
        list.add(new Board(difficulty, DrawableIds.croatia, "Croatia", "", ""));
        list.add(new Board(difficulty, DrawableIds.cyprus, "Cyprus", "", ""));
        list.add(new Board(difficulty, DrawableIds.czechRepublic, "Czech Republic", "", ""));
        list.add(new Board(difficulty, DrawableIds.denmark, "Denmark", "", ""));
        list.add(new Board(difficulty, DrawableIds.estonia, "Estonia", "", ""));
        list.add(new Board(difficulty, DrawableIds.finland, "Finland", "", ""));
        list.add(new Board(difficulty, DrawableIds.france, "France", "", ""));
        list.add(new Board(difficulty, DrawableIds.georgia, "Georgia", "", ""));
        list.add(new Board(difficulty, DrawableIds.germany, "Germany", "", ""));
        list.add(new Board(difficulty, DrawableIds.greece, "Greece", "", ""));
        list.add(new Board(difficulty, DrawableIds.hungary, "Hungary", "", ""));
        list.add(new Board(difficulty, DrawableIds.iceland, "Iceland", "", ""));
        list.add(new Board(difficulty, DrawableIds.ireland, "Ireland", "", ""));
        list.add(new Board(difficulty, DrawableIds.italy, "Italy", "", ""));
        list.add(new Board(difficulty, DrawableIds.latvia, "Latvia", "", ""));
        list.add(new Board(difficulty, DrawableIds.liechtenstein, "Liechtenstein", "", ""));
        list.add(new Board(difficulty, DrawableIds.lithuania, "Lithuania", "", ""));
        list.add(new Board(difficulty, DrawableIds.luxembourg, "Luxembourg", "", ""));
        list.add(new Board(difficulty, DrawableIds.macedonia, "Macedonia", "", ""));
        list.add(new Board(difficulty, DrawableIds.malta, "Malta", "", ""));
        list.add(new Board(difficulty, DrawableIds.moldova, "Moldova", "", ""));
        list.add(new Board(difficulty, DrawableIds.monaco, "Monaco", "", ""));
        list.add(new Board(difficulty, DrawableIds.netherlands, "Netherlands", "", ""));
        list.add(new Board(difficulty, DrawableIds.norway, "Norway", "", ""));
        list.add(new Board(difficulty, DrawableIds.poland, "Poland", "", ""));
        list.add(new Board(difficulty, DrawableIds.portugal, "Portugal", "", ""));
        list.add(new Board(difficulty, DrawableIds.romania, "Romania", "", ""));
        list.add(new Board(difficulty, DrawableIds.sanMarino, "San Marino", "", ""));
        list.add(new Board(difficulty, DrawableIds.serbia, "Serbia", "", ""));
        // Montenegro comes straight after Serbia rather than in its alphabetical place. Anything
        // that relies on the position of a board in the list sees this order.
        list.add(new Board(difficulty, DrawableIds.montenegro, "Montenegro", "", ""));
        list.add(new Board(difficulty, DrawableIds.slovakia, "Slovakia", "", ""));
        list.add(new Board(difficulty, DrawableIds.slovenia, "Slovenia", "", ""));
        list.add(new Board(difficulty, DrawableIds.spain, "Spain", "", ""));
        list.add(new Board(difficulty, DrawableIds.sweden, "Sweden", "", ""));
        list.add(new Board(difficulty, DrawableIds.switzerland, "Switzerland", "", ""));
        list.add(new Board(difficulty, DrawableIds.ukraine, "Ukraine", "", ""));
        list.add(new Board(difficulty, DrawableIds.unitedKingdom, "United Kingdom", "", ""));
        list.add(new Board(difficulty, DrawableIds.vaticanCity, "Vatican City", "", ""));
    }

    /**
     * Appends the Oceanian boards to the end of list, in the order written, without clearing it.
     * With the four methods above, this covers every continent group in the class. A caller that
     * wants all countries must call all five, and the concatenated list follows the call order.
     * The context argument is not read here.
     */
    public static void addOceanianCountries(Context context, ArrayList<Board> list, int difficulty) {
        list.add(new Board(difficulty, DrawableIds.australia, "Australia", "", ""));
        list.add(new Board(difficulty, DrawableIds.fiji, "Fiji", "", ""));
        list.add(new Board(difficulty, DrawableIds.kiribati, "Kiribati", "", ""));
        list.add(new Board(difficulty, DrawableIds.marshallIslands, "Marshall Islands", "", ""));
        list.add(new Board(difficulty, DrawableIds.micronesia, "Micronesia", "", ""));
        list.add(new Board(difficulty, DrawableIds.nauru, "Nauru", "", ""));
        list.add(new Board(difficulty, DrawableIds.newZealand, "New Zealand", "", ""));
        list.add(new Board(difficulty, DrawableIds.palau, "Palau", "", ""));
        list.add(new Board(difficulty, DrawableIds.papuaNewGuinea, "Papua New Guinea", "", ""));
        list.add(new Board(difficulty, DrawableIds.samoa, "Samoa", "", ""));
        list.add(new Board(difficulty, DrawableIds.solomonIslands, "Solomon Islands", "", ""));
        list.add(new Board(difficulty, DrawableIds.tonga, "Tonga", "", ""));
        list.add(new Board(difficulty, DrawableIds.tuvalu, "Tuvalu", "", ""));
        list.add(new Board(difficulty, DrawableIds.vanuatu, "Vanuatu", "", ""));
    }

}
