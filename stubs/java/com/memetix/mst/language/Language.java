// Stand-in for the Microsoft Translator client's language (com.memetix.mst.language.Language):
// a language code, as the translator stand-in needs it.
package com.memetix.mst.language;

public final class Language {
    private final String code;

    private Language(String code) {
        this.code = code;
    }

    /** Returns null for an empty code. */
    public static Language fromString(String pLanguage) {
        return pLanguage == null || pLanguage.isEmpty() ? null : new Language(pLanguage);
    }

    @Override
    public String toString() {
        return code;
    }
}
