/*
 * Converts between two-letter country codes, positions in one static table, and readable
 * descriptions. getCCDescr hands out the descriptions in table order, so a position chosen from
 * that list can go straight to getCC to get the code. getIndex goes the other way, from a stored
 * code back to its position, for example to preselect an entry in the same list. All three methods
 * are static and only read the shared table, so no instance or setup call is needed, and every
 * index exchanged between them means something only against that table's current order.
 */
package com.alnolix.ingedev.telium.core;

/***
 * Country codes handling class
 * 
 * @ingroup sdkdescriptor
 *
 */
public class CountryCodes
{

	/**
	 * Pairs a code with the text shown for it. Its fields have default (package) access and no
	 * getters, so the enclosing class's methods read them directly; nothing outside this package
	 * can reach them.
	 */
	public static class CountryCode
	{
		
		/**
		 * Matched exactly and case-sensitively by getIndex, and returned as is by getCC. Nothing
		 * enforces two letters or uniqueness; if two entries shared a code, getIndex would only
		 * ever find the first.
		 */
		String id;
		/**
		 * Shown to users through getCCDescr. Nothing checks that its trailing " - XX" matches id;
		 * the two are kept in step by hand.
		 */
		String description;
		
		/**
		 * Stores both values as given, with no checks, trimming or case change. A null id is
		 * tolerated by getIndex, because countryCode.equals(null) is false and that entry is just
		 * skipped. A null description would be copied into getCCDescr's result as null.
		 */
		public CountryCode (String id, String description)
		{
			this.id = id;
			this.description = description;
		}
	}
	
    /**
     * Array position is the index exchanged through getIndex, getCC and getCCDescr. All three
     * agree only because they read this same array. Inserting, removing or reordering an entry
     * shifts the index of every entry after it, so any index kept elsewhere would then name a
     * different country. Entries are ordered by description, not by code, which is why "VI"
     * (described as "US Virgin Islands - VI") sits between "TV" and "UG". "WW" for Worldwide is an extra entry
     * that is not a country. Each description ends with " - " and its code.
     */
    private static CountryCode[] cc = new CountryCode[]
    {
        new CountryCode("AF","Afghanistan - AF"),
        new CountryCode("AL","Albania, People's Socialist Republic of - AL"),
        new CountryCode("DZ","Algeria, People's Democratic Republic of - DZ"),
        new CountryCode("AS","American Samoa - AS"),
        new CountryCode("AD","Andorra, Principality of - AD"),
        new CountryCode("AO","Angola, Republic of - AO"),
        new CountryCode("AI","Anguilla - AI"),
        new CountryCode("AQ","Antarctica - AQ"),
        new CountryCode("AG","Antigua and Barbuda - AG"),
        new CountryCode("AR","Argentina, Argentine Republic - AR"),
        new CountryCode("AM","Armenia - AM"),
        new CountryCode("AW","Aruba - AW"),
        new CountryCode("AU","Australia, Commonwealth of - AU"),
        new CountryCode("AT","Austria, Republic of - AT"),
        new CountryCode("AZ","Azerbaijan, Republic of - AZ"),
        new CountryCode("BS","Bahamas, Commonwealth of the - BS"),
        new CountryCode("BH","Bahrain, Kingdom of - BH"),
        new CountryCode("BD","Bangladesh, People's Republic of - BD"),
        new CountryCode("BB","Barbados - BB"),
        new CountryCode("BY","Belarus - BY"),
        new CountryCode("BE","Belgium, Kingdom of - BE"),
        new CountryCode("BZ","Belize - BZ"),
        new CountryCode("BJ","Benin, People's Republic of - BJ"),
        new CountryCode("BM","Bermuda - BM"),
        new CountryCode("BT","Bhutan, Kingdom of - BT"),
        new CountryCode("BO","Bolivia, Republic of - BO"),
        new CountryCode("BA","Bosnia and Herzegovina - BA"),
        new CountryCode("BW","Botswana, Republic of - BW"),
        new CountryCode("BV","Bouvet Island (Bouvetoya) - BV"),
        new CountryCode("BR","Brazil, Federative Republic of - BR"),
        new CountryCode("IO","British Indian Ocean Territory (Chagos Archipelago) - IO"),
        new CountryCode("VG","British Virgin Islands - VG"),
        new CountryCode("BN","Brunei Darussalam - BN"),
        new CountryCode("BG","Bulgaria, People's Republic of - BG"),
        new CountryCode("BF","Burkina Faso - BF"),
        new CountryCode("BI","Burundi, Republic of - BI"),
        new CountryCode("KH","Cambodia, Kingdom of - KH"),
        new CountryCode("CM","Cameroon, United Republic of - CM"),
        new CountryCode("CA","Canada - CA"),
        new CountryCode("CV","Cape Verde, Republic of - CV"),
        new CountryCode("KY","Cayman Islands - KY"),
        new CountryCode("CF","Central African Republic - CF"),
        new CountryCode("TD","Chad, Republic of - TD"),
        new CountryCode("CL","Chile, Republic of - CL"),
        new CountryCode("CN","China, People's Republic of - CN"),
        new CountryCode("CX","Christmas Island - CX"),
        new CountryCode("CC","Cocos (Keeling) Islands - CC"),
        new CountryCode("CO","Colombia, Republic of - CO"),
        new CountryCode("KM","Comoros, Union of the - KM"),
        new CountryCode("CD","Congo, Democratic Republic of - CD"),
        new CountryCode("CG","Congo, People's Republic of - CG"),
        new CountryCode("CK","Cook Islands - CK"),
        new CountryCode("CR","Costa Rica, Republic of - CR"),
        new CountryCode("CI","Cote D'Ivoire, Ivory Coast, Republic of the - CI"),
        new CountryCode("CU","Cuba, Republic of - CU"),
        new CountryCode("CY","Cyprus, Republic of - CY"),
        new CountryCode("CZ","Czech Republic - CZ"),
        new CountryCode("DK","Denmark, Kingdom of - DK"),
        new CountryCode("DJ","Djibouti, Republic of - DJ"),
        new CountryCode("DM","Dominica, Commonwealth of - DM"),
        new CountryCode("DO","Dominican Republic - DO"),
        new CountryCode("EC","Ecuador, Republic of - EC"),
        new CountryCode("EG","Egypt, Arab Republic of - EG"),
        new CountryCode("SV","El Salvador, Republic of - SV"),
        new CountryCode("GQ","Equatorial Guinea, Republic of - GQ"),
        new CountryCode("ER","Eritrea - ER"),
        new CountryCode("EE","Estonia - EE"),
        new CountryCode("ET","Ethiopia - ET"),
        new CountryCode("FO","Faeroe Islands - FO"),
        new CountryCode("FK","Falkland Islands (Malvinas) - FK"),
        new CountryCode("FJ","Fiji, Republic of the Fiji Islands - FJ"),
        new CountryCode("FI","Finland, Republic of - FI"),
        new CountryCode("FR","France, French Republic - FR"),
        new CountryCode("GF","French Guiana - GF"),
        new CountryCode("PF","French Polynesia - PF"),
        new CountryCode("TF","French Southern Territories - TF"),
        new CountryCode("GA","Gabon, Gabonese Republic - GA"),
        new CountryCode("GM","Gambia, Republic of the - GM"),
        new CountryCode("GE","Georgia - GE"),
        new CountryCode("DE","Germany - DE"),
        new CountryCode("GH","Ghana, Republic of - GH"),
        new CountryCode("GI","Gibraltar - GI"),
        new CountryCode("GR","Greece, Hellenic Republic - GR"),
        new CountryCode("GL","Greenland - GL"),
        new CountryCode("GD","Grenada - GD"),
        new CountryCode("GP","Guadaloupe - GP"),
        new CountryCode("GU","Guam - GU"),
        new CountryCode("GT","Guatemala, Republic of - GT"),
        new CountryCode("GN","Guinea, Revolutionary People's Rep'c of - GN"),
        new CountryCode("GW","Guinea-Bissau, Republic of - GW"),
        new CountryCode("GY","Guyana, Republic of - GY"),
        new CountryCode("HT","Haiti, Republic of - HT"),
        new CountryCode("HM","Heard and McDonald Islands - HM"),
        new CountryCode("VA","Holy See (Vatican City State) - VA"),
        new CountryCode("HN","Honduras, Republic of - HN"),
        new CountryCode("HK","Hong Kong, Special Administrative Region of China - HK"),
        new CountryCode("HR","Hrvatska (Croatia) - HR"),
        new CountryCode("HU","Hungary, Hungarian People's Republic - HU"),
        new CountryCode("IS","Iceland, Republic of - IS"),
        new CountryCode("IN","India, Republic of - IN"),
        new CountryCode("ID","Indonesia, Republic of - ID"),
        new CountryCode("IR","Iran, Islamic Republic of - IR"),
        new CountryCode("IQ","Iraq, Republic of - IQ"),
        new CountryCode("IE","Ireland - IE"),
        new CountryCode("IL","Israel, State of - IL"),
        new CountryCode("IT","Italy, Italian Republic - IT"),
        new CountryCode("JM","Jamaica - JM"),
        new CountryCode("JP","Japan - JP"),
        new CountryCode("JO","Jordan, Hashemite Kingdom of - JO"),
        new CountryCode("KZ","Kazakhstan, Republic of - KZ"),
        new CountryCode("KE","Kenya, Republic of - KE"),
        new CountryCode("KI","Kiribati, Republic of - KI"),
        new CountryCode("KP","Korea, Democratic People's Republic of - KP"),
        new CountryCode("KR","Korea, Republic of - KR"),
        new CountryCode("KW","Kuwait, State of - KW"),
        new CountryCode("KG","Kyrgyz Republic - KG"),
        new CountryCode("LA","Lao People's Democratic Republic - LA"),
        new CountryCode("LV","Latvia - LV"),
        new CountryCode("LB","Lebanon, Lebanese Republic - LB"),
        new CountryCode("LS","Lesotho, Kingdom of - LS"),
        new CountryCode("LR","Liberia, Republic of - LR"),
        new CountryCode("LY","Libyan Arab Jamahiriya - LY"),
        new CountryCode("LI","Liechtenstein, Principality of - LI"),
        new CountryCode("LT","Lithuania - LT"),
        new CountryCode("LU","Luxembourg, Grand Duchy of - LU"),
        new CountryCode("MO","Macao, Special Administrative Region of China - MO"),
        new CountryCode("MK","Macedonia, the former Yugoslav Republic of - MK"),
        new CountryCode("MG","Madagascar, Republic of - MG"),
        new CountryCode("MW","Malawi, Republic of - MW"),
        new CountryCode("MY","Malaysia - MY"),
        new CountryCode("MV","Maldives, Republic of - MV"),
        new CountryCode("ML","Mali, Republic of - ML"),
        new CountryCode("MT","Malta, Republic of - MT"),
        new CountryCode("MH","Marshall Islands - MH"),
        new CountryCode("MQ","Martinique - MQ"),
        new CountryCode("MR","Mauritania, Islamic Republic of - MR"),
        new CountryCode("MU","Mauritius - MU"),
        new CountryCode("YT","Mayotte - YT"),
        new CountryCode("MX","Mexico, United Mexican States - MX"),
        new CountryCode("FM","Micronesia, Federated States of - FM"),
        new CountryCode("MD","Moldova, Republic of - MD"),
        new CountryCode("MC","Monaco, Principality of - MC"),
        new CountryCode("MN","Mongolia, Mongolian People's Republic - MN"),
        new CountryCode("MS","Montserrat - MS"),
        new CountryCode("MA","Morocco, Kingdom of - MA"),
        new CountryCode("MZ","Mozambique, People's Republic of - MZ"),
        new CountryCode("MM","Myanmar - MM"),
        new CountryCode("NA","Namibia - NA"),
        new CountryCode("NR","Nauru, Republic of - NR"),
        new CountryCode("NP","Nepal, Kingdom of - NP"),
        new CountryCode("AN","Netherlands Antilles - AN"),
        new CountryCode("NL","Netherlands, Kingdom of the - NL"),
        new CountryCode("NC","New Caledonia - NC"),
        new CountryCode("NZ","New Zealand - NZ"),
        new CountryCode("NI","Nicaragua, Republic of - NI"),
        new CountryCode("NE","Niger, Republic of the - NE"),
        new CountryCode("NG","Nigeria, Federal Republic of - NG"),
        new CountryCode("NU","Niue, Republic of - NU"),
        new CountryCode("NF","Norfolk Island - NF"),
        new CountryCode("MP","Northern Mariana Islands - MP"),
        new CountryCode("NO","Norway, Kingdom of - NO"),
        new CountryCode("OM","Oman, Sultanate of - OM"),
        new CountryCode("PK","Pakistan, Islamic Republic of - PK"),
        new CountryCode("PW","Palau - PW"),
        new CountryCode("PS","Palestinian Territory, Occupied - PS"),
        new CountryCode("PA","Panama, Republic of - PA"),
        new CountryCode("PG","Papua New Guinea - PG"),
        new CountryCode("PY","Paraguay, Republic of - PY"),
        new CountryCode("PE","Peru, Republic of - PE"),
        new CountryCode("PH","Philippines, Republic of the - PH"),
        new CountryCode("PN","Pitcairn Island - PN"),
        new CountryCode("PL","Poland, Polish People's Republic - PL"),
        new CountryCode("PT","Portugal, Portuguese Republic - PT"),
        new CountryCode("PR","Puerto Rico - PR"),
        new CountryCode("QA","Qatar, State of - QA"),
        new CountryCode("RE","Reunion - RE"),
        new CountryCode("RO","Romania, Socialist Republic of - RO"),
        new CountryCode("RU","Russian Federation - RU"),
        new CountryCode("RW","Rwanda, Rwandese Republic - RW"),
        new CountryCode("SH","St. Helena - SH"),
        new CountryCode("KN","St. Kitts and Nevis - KN"),
        new CountryCode("LC","St. Lucia - LC"),
        new CountryCode("PM","St. Pierre and Miquelon - PM"),
        new CountryCode("VC","St. Vincent and the Grenadines - VC"),
        new CountryCode("WS","Samoa, Independent State of - WS"),
        new CountryCode("SM","San Marino, Republic of - SM"),
        new CountryCode("ST","Sao Tome and Principe, Democratic Republic of - ST"),
        new CountryCode("SA","Saudi Arabia, Kingdom of - SA"),
        new CountryCode("SN","Senegal, Republic of - SN"),
        new CountryCode("CS","Serbia and Montenegro - CS"),
        new CountryCode("SC","Seychelles, Republic of - SC"),
        new CountryCode("SL","Sierra Leone, Republic of - SL"),
        new CountryCode("SG","Singapore, Republic of - SG"),
        new CountryCode("SK","Slovakia (Slovak Republic) - SK"),
        new CountryCode("SI","Slovenia - SI"),
        new CountryCode("SB","Solomon Islands - SB"),
        new CountryCode("SO","Somalia, Somali Republic - SO"),
        new CountryCode("ZA","South Africa, Republic of - ZA"),
        new CountryCode("GS","South Georgia and the South Sandwich Islands - GS"),
        new CountryCode("ES","Spain, Spanish State - ES"),
        new CountryCode("LK","Sri Lanka, Democratic Socialist Republic of - LK"),
        new CountryCode("SD","Sudan, Democratic Republic of the - SD"),
        new CountryCode("SR","Suriname, Republic of - SR"),
        new CountryCode("SJ","Svalbard & Jan Mayen Islands - SJ"),
        new CountryCode("SZ","Swaziland, Kingdom of - SZ"),
        new CountryCode("SE","Sweden, Kingdom of - SE"),
        new CountryCode("CH","Switzerland, Swiss Confederation - CH"),
        new CountryCode("SY","Syrian Arab Republic - SY"),
        new CountryCode("TW","Taiwan, Province of China - TW"),
        new CountryCode("TJ","Tajikistan - TJ"),
        new CountryCode("TZ","Tanzania, United Republic of - TZ"),
        new CountryCode("TH","Thailand, Kingdom of - TH"),
        new CountryCode("TL","Timor-Leste, Democratic Republic of - TL"),
        new CountryCode("TG","Togo, Togolese Republic - TG"),
        new CountryCode("TK","Tokelau (Tokelau Islands) - TK"),
        new CountryCode("TO","Tonga, Kingdom of - TO"),
        new CountryCode("TT","Trinidad and Tobago, Republic of - TT"),
        new CountryCode("TN","Tunisia, Republic of - TN"),
        new CountryCode("TR","Turkey, Republic of - TR"),
        new CountryCode("TM","Turkmenistan - TM"),
        new CountryCode("TC","Turks and Caicos Islands - TC"),
        new CountryCode("TV","Tuvalu - TV"),
        new CountryCode("VI","US Virgin Islands - VI"),
        new CountryCode("UG","Uganda, Republic of - UG"),
        new CountryCode("UA","Ukraine - UA"),
        new CountryCode("AE","United Arab Emirates - AE"),
        new CountryCode("GB","United Kingdom of Great Britain & N. Ireland - GB"),
        new CountryCode("UM","United States Minor Outlying Islands - UM"),
        new CountryCode("US","United States of America - US"),
        new CountryCode("UY","Uruguay, Eastern Republic of - UY"),
        new CountryCode("UZ","Uzbekistan - UZ"),
        new CountryCode("VU","Vanuatu - VU"),
        new CountryCode("VE","Venezuela, Bolivarian Republic of - VE"),
        new CountryCode("VN","Viet Nam, Socialist Republic of - VN"),
        new CountryCode("WF","Wallis and Futuna Islands - WF"),
        new CountryCode("EH","Western Sahara - EH"),
        new CountryCode("WW","Worldwide - WW"),
        new CountryCode("YE","Yemen - YE"),
        new CountryCode("ZM","Zambia, Republic of - ZM"),
        new CountryCode("ZW","Zimbabwe - ZW")
    };

	/**
	 * @param countryCode
	 * @return the country code index 
	 */
    public static int getIndex(String countryCode) {
      // Linear scan from position 0, so the first entry whose id matches wins and the cost grows
      // with the table size. That is fine for a table of a few hundred fixed entries called
      // occasionally.
      for(int i=0;i<cc.length;i++) {
        // Calling equals on the argument means a null countryCode throws NullPointerException
        // instead of returning -1. The match is exact: "AL" gives 1, while "al" or " AL" give -1.
        if (countryCode.equals(cc[i].id)) {
          // The returned position is the same one getCC and getCCDescr use. For example,
          // getIndex("AF") is 0 and getCC(0) is "AF" again.
          return i;
        }
      }
      // -1 signals an unknown code. Passing it on to getCC is harmless, since getCC returns "" for
      // it instead of throwing, so a stored code missing from the table round-trips to an empty
      // string.
      return -1;
    }

    /**
     * Getter
     * @return the country code list descripton as string array
     */
    public static String[] getCCDescr() {
      // A new array is built on every call. A caller that sorts, edits or clears the result
      // therefore cannot disturb the table, or what later callers of getIndex or getCC see.
      String[] countryCodes = new String[cc.length];
      // Copies in table order, so position i of the result describes the same entry as getCC(i).
      // That is the contract that lets a list widget's selected index be passed straight to getCC.
      for(int i=0;i<cc.length;i++) {
        // Only the description is copied. The code itself is not in the result except as the " -
        // XX" suffix inside the text, so callers get the code through getCC rather than by parsing
        // that suffix.
        countryCodes[i] = cc[i].description;
      }
      // Its length always equals the table length, with one element per entry, including the
      // non-country "WW" entry.
      return countryCodes;
    }

    /**
     * Getter
     * @param index
     * @return the country code string from the list index 
     */
    public static String getCC(int index) {
      // Both bounds are checked, so negative indexes such as the -1 from getIndex, and indexes
      // past the end, fall through to the empty-string return instead of raising
      // ArrayIndexOutOfBoundsException.
      if (index >= 0 && index < cc.length) {
        // For example, index 1 returns "AL", and the last valid index, cc.length - 1, returns
        // "ZW".
        return cc[index].id;
      }
      // Callers get "" instead of null for an index out of range, so string operations on the
      // result won't throw. A caller that has to tell "no selection" apart from a real code should
      // test for the empty string.
      return "";
    }

}
