// Stand-in for the Microsoft Translator client (com.memetix.mst.translate.Translate), whose service
// can't be had here: it takes the credentials and answers the text it is given.
package com.memetix.mst.translate;

import com.memetix.mst.language.Language;

public final class Translate {
    private Translate() {
    }

    public static void setClientId(String pClientId) {
    }

    public static void setClientSecret(String pClientSecret) {
    }

    public static String execute(String text, Language to) throws Exception {
        return text;
    }
}
