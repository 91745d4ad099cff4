// Stand-in for the AHLocale library: a Locale and the locales of the device.
package de.amberhome.locale;

import anywheresoftware.b4a.objects.collections.List;

import java.util.Locale;

public class AHLocale {
    private Locale object = Locale.getDefault();

    public void Initialize2(String language) {
        object = new Locale(language);
    }

    public void InitializeUS() {
        object = Locale.US;
    }

    /** The ISO 639 code of the language, "" for none. */
    public String getLanguage() {
        return object.getLanguage();
    }

    public String getEnglishCountry() {
        return object.getDisplayCountry(Locale.ENGLISH);
    }

    /** Language and country, as in "fr_FR". */
    public String getISOCode() {
        return object.toString();
    }

    public static List getAvailableLocales() {
        List locales = new List();
        locales.Initialize();
        for (Locale locale : Locale.getAvailableLocales()) {
            AHLocale wrapper = new AHLocale();
            wrapper.object = locale;
            locales.Add(wrapper);
        }
        return locales;
    }
}
