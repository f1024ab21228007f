/*
 * Turns a string into lower-case ASCII letters with the spaces removed, using the platform ICU
 * transliterator, and shares one instance app-wide through getInstance. Both methods are
 * synchronized, so the one lazily created transliterator is used by only one thread at a time.
 */
package com.obretor.rongyun.mention;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Spells a name in pinyin (lower case, no tones or spaces), e.g. 张三 gives "zhangsan", for the
 * member list's letter index and search. Characters that are not Chinese are kept.
 */
public class CharacterParser {
    private static CharacterParser mCharacterParser;
    private Transliterator mTransliterator;

    public static synchronized CharacterParser getInstance() {
        if (mCharacterParser == null) {
            mCharacterParser = new CharacterParser();
        }
        return mCharacterParser;
    }

    public synchronized String getSelling(String chs) {
        if (chs == null) {
            // A null name gives null, so callers must still handle that before sorting or
            // indexing.
            return null;
        }
        if (mTransliterator == null) {
            // Han-Latin spells Chinese characters in pinyin with tone marks, and Latin-ASCII
            // strips those marks. The transliterator is made on the first call and reused after.
            mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Spaces between syllables are dropped, and Locale.US keeps the lower-casing independent
        // of the device language.
        return mTransliterator.transliterate(chs).replace(" ", "").toLowerCase(Locale.US);
    }
}
