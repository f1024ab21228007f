// Stand-in for RongCloud IMKit's io.rong.imkit.tools.CharacterParser: spells Chinese text in pinyin
// (lower case, no tones or spaces) with the platform's ICU transliterator; other characters are kept.
package io.rong.imkit.tools;

import android.icu.text.Transliterator;

import java.util.Locale;

public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    private Transliterator mTransliterator;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public synchronized String getSelling(String chs) {
        if (chs == null) {
            return null;
        }
        if (mTransliterator == null) {
            mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return mTransliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.US);
    }
}
