// Stand-in for the AHTranslator library: translations of texts, read from the file
// "<name>_<language>.lng" of a folder, a line "text=translation" each.
package de.amberhome.locale;

import anywheresoftware.b4a.objects.streams.File;

import java.util.HashMap;

public class AHTranslator {
    private final HashMap<String, String> translations = new HashMap<String, String>();

    public void Initialize2(String dir, String name, String language) throws java.io.IOException {
        translations.clear();
        String fileName = name + "_" + language + ".lng";
        if (!File.Exists(dir, fileName))
            return;
        for (String line : File.ReadString(dir, fileName).split("\r?\n")) {
            int separator = line.indexOf('=');
            if (separator > 0)
                translations.put(line.substring(0, separator), line.substring(separator + 1));
        }
    }

    /** The translation of the text for the language set, else the text. */
    public String GetText(String text) {
        String translation = translations.get(text);
        return translation == null ? text : translation;
    }
}
