/*
 * Holds the preference keys and defaults for quote text size, color and language, plus mutable
 * static globals that other classes such as Utility read and write.
 */
package self.motivation.quote.helper;

import android.graphics.Color;

import java.util.HashMap;

public class Constants {

    public static final String PREF_TEXTSIZE = "fontSizePref";
    /**
     * Sizes are kept as strings; Utility parses them and maps the range 18..35 onto a seek bar
     * range of 0..17.
     */
    public static final String TEXTSIZE_MIN = "18";
    public static final String TEXTSIZE_MAX = "35";
    public static final String PREF_TEXTCOLOR = "textColorPref";
    public static final int TEXT_DEF_COLOR = Color.argb(255, 255, 255, 255);
    public static final String PREF_LANGUAGE = "lang_pref";
    public static final String PREF_LANGUAGE_GUJ = "lang_guj";
    public static final String PREF_LANGUAGE_ENG = "lang_eng";
    public static String FOLDER_NAME = "Self_Motivation";
    /**
     * Utility stores the Gujarati language preference when this is 1 and the English one when it
     * is 2.
     */
    public static int langid = 1;

    public static boolean isfirstime = true;
    public static boolean Categoryisfirstime = true;
    public static boolean changcolor = true;
    public static int curid = 0;
    public static int Categorycurid = 0;
    public static HashMap<Integer, String> ids = new HashMap<Integer, String>();
    public static boolean APPEND = false;
    public static String rateus = "https://play.google.com/store/apps/details?id=self.motivation.quote";
    public static String moreapps = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
}
