/*
 * Maps the first row of the translation_cache lookup built by findTranslation into a
 * TranslationCache, returning null when the query yields no row. The cursor comes from u4.b_2.b
 * with the DAO's database. On both the success and the failure path the cursor is closed, then the
 * span is handled, then the statement is released.
 */
package translation.db;

import android.database.Cursor;

import io.sentry.b2_2;
import io.sentry.m0_2;
import io.sentry.r3_2;

import java.util.concurrent.Callable;

import s4.u_2;

public final class TranslationQuery implements Callable {
    public final TranslationDaoImpl dao;
    public final u_2 query;

    public TranslationQuery(TranslationDaoImpl translationDaoImpl, u_2 statement) {
        this.dao = translationDaoImpl;
        this.query = statement;
    }

    @Override
    public final Object call() {
        m0_2 childSpan;
        String translatedText;
        String targetLang;
        m0_2 span = b2_2.c();
        if (span != null) {
            childSpan = span.x("db", "com.obvomex.baselibrary.database.TranslationDao");
        } else {
            childSpan = null;
        }
        u_2 statement = this.query;
        Object result = null;
        Cursor cursor = u4.b_2.b(this.dao.database, statement);
        try {
            // errors are recorded on the span before the cursor and query are released
            try {
                int idIndex = u4.a_2.b(cursor, "id");
                int originalTextIdIndex = u4.a_2.b(cursor, "originalTextId");
                int translatedTextIndex = u4.a_2.b(cursor, "translatedText");
                int targetLangIndex = u4.a_2.b(cursor, "targetLang");
                // Only the first row is used; an empty result leaves result null.
                if (cursor.moveToFirst()) {
                    // id and originalTextId are read with getLong and no null check, while the two
                    // text columns check isNull first so that NULL maps to null explicitly.
                    long id = cursor.getLong(idIndex);
                    long originalTextId = cursor.getLong(originalTextIdIndex);
                    if (cursor.isNull(translatedTextIndex)) {
                        translatedText = null;
                    } else {
                        translatedText = cursor.getString(translatedTextIndex);
                    }
                    if (cursor.isNull(targetLangIndex)) {
                        targetLang = null;
                    } else {
                        targetLang = cursor.getString(targetLangIndex);
                    }
                    // The arguments are id, translatedText, targetLang, originalTextId, so
                    // originalTextId goes last even though it is the second column.
                    result = new TranslationCache(id, translatedText, targetLang, originalTextId);
                }
            } catch (Exception e) {
                if (childSpan != null) {
                    childSpan.b(r3_2.INTERNAL_ERROR);
                    childSpan.q(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            cursor.close();
            if (childSpan != null) {
                childSpan.l();
            }
            statement.release();
            throw th;
        }
        cursor.close();
        if (childSpan != null) {
            childSpan.h(r3_2.OK);
        }
        statement.release();
        return result;
    }
}
