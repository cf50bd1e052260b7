/*
 * Binds a TranslationCache's four fields, in column order, to an insert-or-replace into
 * translation_cache.
 */
package translation.db;

import s4.i_2;
import s4.s_2;

import x4.g_2;

public final class TranslationCacheInserter extends i_2 {
    public TranslationCacheInserter(s_2 database) {
        super(database, 1);
    }

    @Override
    public String b() {
        // As with original_text, an id of 0 becomes NULL through nullif, and a conflicting row is
        // replaced.
        return "INSERT OR REPLACE INTO `translation_cache` (`id`,`originalTextId`,`translatedText`,`targetLang`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void d(g_2 statement, Object object) {
        TranslationCache cache = (TranslationCache) object;
        statement.F(1, cache.id);
        // originalTextId is bound as it is, with no check that a matching original_text row
        // exists.
        statement.F(2, cache.originalTextId);
        String translatedText = cache.translatedText;
        if (translatedText == null) {
            statement.h0(3);
        } else {
            statement.p(3, translatedText);
        }
        final String targetLang = cache.targetLang;
        if (targetLang == null) {
            statement.h0(4);
        } else {
            statement.p(4, targetLang);
        }
    }
}
