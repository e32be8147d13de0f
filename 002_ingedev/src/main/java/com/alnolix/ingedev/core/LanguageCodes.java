/*
 * Holds one fixed static table of two-letter language codes, each paired with a display label, and
 * offers lookups between code, label and table position. Every method scans the same private array
 * in order and returns the first match. getDescriptions lists the labels by table position, so a
 * position chosen in that list maps back to a code through getId(int) and forward from a code
 * through getIndex. A failed lookup never throws for a present but unknown value: it returns -1
 * for an index and an empty string for text.
 */
package com.alnolix.ingedev.core;

public class LanguageCodes
{
        /**
         * One table entry; its fields are package-private and are read directly by the outer
         * class's lookup methods rather than through accessors.
         */
        public static class LanguageCode
        {
                /**
                 * Compared with equals, so matching is exact and case-sensitive: "fr" matches but
                 * "FR" does not.
                 */
                String id;
                /**
                 * Display label that ends with " - " plus the id, for example "French - fr";
                 * getId(String) needs this whole text, not just the language name.
                 */
                String description;

                /**
                 * Stores both values as given, with no check for null, duplicates or format.
                 */
                public LanguageCode(String id, String description)
                {
                        this.id = id;
                        this.description = description;
                }
        }

        /**
         * Order is alphabetical by label and defines the indices that getIndex, getId(int) and
         * getDescriptions share, so inserting or moving an entry shifts every later index. Because
         * lookups stop at the first match, an entry repeating an earlier id or label could never
         * be found.
         */
        private static LanguageCode[] lc = {
                new LanguageCode("om", "(Afan) Oromo - om"),
                new LanguageCode("ab", "Abkhazian - ab"),
                new LanguageCode("aa", "Afar - aa"),
                new LanguageCode("af", "Afrikaans - af"),
                new LanguageCode("sq", "Albanian - sq"),
                new LanguageCode("am", "Amharic - am"),
                new LanguageCode("ar", "Arabic - ar"),
                new LanguageCode("hy", "Armenian - hy"),
                new LanguageCode("as", "Assamese - as"),
                new LanguageCode("ay", "Aymara - ay"),
                new LanguageCode("az", "Azerbaijani - az"),
                new LanguageCode("ba", "Bashkir - ba"),
                new LanguageCode("eu", "Basque - eu"),
                new LanguageCode("bn", "Bengali,Bangla - bn"),
                new LanguageCode("dz", "Bhutani - dz"),
                new LanguageCode("bh", "Bihari - bh"),
                new LanguageCode("bi", "Bislama - bi"),
                new LanguageCode("br", "Breton - br"),
                new LanguageCode("bg", "Bulgarian - bg"),
                new LanguageCode("my", "Burmese - my"),
                new LanguageCode("be", "Byelorussian - be"),
                new LanguageCode("km", "Cambodian - km"),
                new LanguageCode("ca", "Catalan - ca"),
                new LanguageCode("zh", "Chinese - zh"),
                new LanguageCode("co", "Corsican - co"),
                new LanguageCode("hr", "Croatian - hr"),
                new LanguageCode("cs", "Czech - cs"),
                new LanguageCode("da", "Danish - da"),
                new LanguageCode("nl", "Dutch - nl"),
                new LanguageCode("en", "English - en"),
                new LanguageCode("eo", "Esperanto - eo"),
                new LanguageCode("et", "Estonian - et"),
                new LanguageCode("fo", "Faroese - fo"),
                new LanguageCode("fj", "Fiji - fj"),
                new LanguageCode("fi", "Finnish - fi"),
                new LanguageCode("fr", "French - fr"),
                new LanguageCode("fy", "Frisian - fy"),
                new LanguageCode("gl", "Galician - gl"),
                new LanguageCode("ka", "Georgian - ka"),
                new LanguageCode("de", "German - de"),
                new LanguageCode("el", "Greek - el"),
                new LanguageCode("kl", "Greenlandic - kl"),
                new LanguageCode("gn", "Guarani - gn"),
                new LanguageCode("gu", "Gujarati - gu"),
                new LanguageCode("ha", "Hausa - ha"),
                new LanguageCode("he", "Hebrew - he"),
                new LanguageCode("hi", "Hindi - hi"),
                new LanguageCode("hu", "Hungarian - hu"),
                new LanguageCode("is", "Icelandic - is"),
                new LanguageCode("id", "Indonesian - id"),
                new LanguageCode("ia", "Interlingua - ia"),
                new LanguageCode("ie", "Interlingue - ie"),
                new LanguageCode("iu", "Inuktitut - iu"),
                new LanguageCode("ik", "Inupiak - ik"),
                new LanguageCode("ga", "Irish - ga"),
                new LanguageCode("it", "Italian - it"),
                new LanguageCode("ja", "Japanese - ja"),
                new LanguageCode("jw", "Javanese - jw"),
                new LanguageCode("kn", "Kannada - kn"),
                new LanguageCode("ks", "Kashmiri - ks"),
                new LanguageCode("kk", "Kazakh - kk"),
                new LanguageCode("rw", "Kinyarwanda - rw"),
                new LanguageCode("ky", "Kirghiz - ky"),
                new LanguageCode("rn", "Kirundi - rn"),
                new LanguageCode("ko", "Korean - ko"),
                new LanguageCode("ku", "Kurdish - ku"),
                new LanguageCode("lo", "Laothian - lo"),
                new LanguageCode("la", "Latin - la"),
                new LanguageCode("lv", "Latvian,Lettish - lv"),
                new LanguageCode("ln", "Lingala - ln"),
                new LanguageCode("lt", "Lithuanian - lt"),
                new LanguageCode("mk", "Macedonian - mk"),
                new LanguageCode("mg", "Malagasy - mg"),
                new LanguageCode("ms", "Malay - ms"),
                new LanguageCode("ml", "Malayalam - ml"),
                new LanguageCode("mt", "Maltese - mt"),
                new LanguageCode("mi", "Maori - mi"),
                new LanguageCode("mr", "Marathi - mr"),
                new LanguageCode("mo", "Moldavian - mo"),
                new LanguageCode("mn", "Mongolian - mn"),
                new LanguageCode("na", "Nauru - na"),
                new LanguageCode("ne", "Nepali - ne"),
                new LanguageCode("no", "Norwegian - no"),
                new LanguageCode("oc", "Occitan - oc"),
                new LanguageCode("or", "Oriya - or"),
                new LanguageCode("ps", "Pashto,Pushto - ps"),
                new LanguageCode("fa", "Persian - fa"),
                new LanguageCode("pl", "Polish - pl"),
                new LanguageCode("pt", "Portuguese - pt"),
                new LanguageCode("pa", "Punjabi - pa"),
                new LanguageCode("qu", "Quechua - qu"),
                new LanguageCode("rm", "Rhaeto-Romance - rm"),
                new LanguageCode("ro", "Romanian - ro"),
                new LanguageCode("ru", "Russian - ru"),
                new LanguageCode("sm", "Samoan - sm"),
                new LanguageCode("sg", "Sangho - sg"),
                new LanguageCode("sa", "Sanskrit - sa"),
                new LanguageCode("gd", "Scots - gd"),
                new LanguageCode("sr", "Serbian - sr"),
                new LanguageCode("sh", "Serbo-Croatian - sh"),
                new LanguageCode("st", "Sesotho - st"),
                new LanguageCode("tn", "Setswana - tn"),
                new LanguageCode("sn", "Shona - sn"),
                new LanguageCode("sd", "Sindhi - sd"),
                new LanguageCode("si", "Sinhalese - si"),
                new LanguageCode("ss", "Siswati - ss"),
                new LanguageCode("sk", "Slovak - sk"),
                new LanguageCode("sl", "Slovenian - sl"),
                new LanguageCode("so", "Somali - so"),
                new LanguageCode("es", "Spanish - es"),
                new LanguageCode("su", "Sundanese - su"),
                new LanguageCode("sw", "Swahili - sw"),
                new LanguageCode("sv", "Swedish - sv"),
                new LanguageCode("tl", "Tagalog - tl"),
                new LanguageCode("tg", "Tajik - tg"),
                new LanguageCode("ta", "Tamil - ta"),
                new LanguageCode("tt", "Tatar - tt"),
                new LanguageCode("te", "Telugu - te"),
                new LanguageCode("th", "Thai - th"),
                new LanguageCode("bo", "Tibetan - bo"),
                new LanguageCode("ti", "Tigrinya - ti"),
                new LanguageCode("to", "Tonga - to"),
                new LanguageCode("ts", "Tsonga - ts"),
                new LanguageCode("tr", "Turkish - tr"),
                new LanguageCode("tk", "Turkmen - tk"),
                new LanguageCode("tw", "Twi - tw"),
                new LanguageCode("ug", "Uighur - ug"),
                new LanguageCode("uk", "Ukrainian - uk"),
                new LanguageCode("ur", "Urdu - ur"),
                new LanguageCode("uz", "Uzbek - uz"),
                new LanguageCode("vi", "Vietnamese - vi"),
                new LanguageCode("vo", "Volapuk - vo"),
                new LanguageCode("cy", "Welsh - cy"),
                new LanguageCode("wo", "Wolof - wo"),
                new LanguageCode("xh", "Xhosa - xh"),
                new LanguageCode("yi", "Yiddish - yi"),
                new LanguageCode("yo", "Yoruba - yo"),
                new LanguageCode("za", "Zhuang - za"),
                new LanguageCode("zu", "Zulu - zu")
        };

        /**
         * Linear scan returning the first position whose id equals the argument; with the table
         * shown, "om" gives 0 and "fr" gives 35. The argument is the receiver of equals, so a null
         * code throws NullPointerException here, unlike getDescription, which returns "" for null.
         */
        public static int getIndex(String languageCode)
        {
                for(int i = 0; i < lc.length; i++)
                {
                        if (languageCode.equals(lc[i].id))
                                return i;
                }
                // Reached when no entry matches, including for different case such as "EN";
                // callers must check for -1 before indexing.
                return -1;
        }

        /**
         * Builds a fresh array each call, so element i is always the label of entry i and callers
         * may change the result without touching the table.
         */
        public static String[] getDescriptions()
        {
                String[] languageCodes = new String[lc.length];
                for (int i = 0; i < lc.length; i++)
                {
                    languageCodes[i] = lc[i].description;
                }
                return languageCodes;
        }

        /**
         * Range check turns any out-of-range index, including the -1 that getIndex returns for an
         * unknown code, into "" instead of an ArrayIndexOutOfBoundsException; getId(35) gives
         * "fr", getId(-1) gives "".
         */
        public static String getId(int index)
        {
                if ((index >= 0) && (index < lc.length))
                        return lc[index].id;
                else
                        return "";
        }

        /**
         * Reverse of getDescription: maps a full label back to its code.
         */
        public static String getId(String description)
        {
                int i;
                // The empty loop body only advances i; the loop stops either at the first label
                // equal to the argument or at lc.length. The stored label is the receiver of
                // equals, so a null argument matches nothing and falls through to "".
                for (i = 0; (i < lc.length) && (!lc[i].description.equals(description)); i++){}
                // i equal to the table length means the scan ran off the end without a match;
                // "French - fr" yields "fr", while "French" alone yields "".
                if (i == lc.length)
                        return "";
                else
                        return lc[i].id;
        }

        /**
         * Maps a code to its full label, for example "de" to "German - de", using the same
         * scan-then-test pattern as getId(String).
         */
        public static String getDescription(String languageCode)
        {
                int i;
                // Here too the stored value is the receiver of equals, so a null code yields ""
                // rather than throwing.
                for (i = 0; (i < lc.length) && (!lc[i].id.equals(languageCode)); i++){}
                if (i == lc.length)
                        return "";
                else
                        return lc[i].description;
        }
}
