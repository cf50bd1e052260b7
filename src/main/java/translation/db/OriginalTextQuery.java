/*
 * Runs the prepared lookup built by findOriginalText and maps its first row into an OriginalText,
 * returning null when no row comes back. The cursor comes from u4.b_2.b with the DAO's database.
 * On both the success and the failure path the cursor is closed first and the statement is
 * released last.
 */
package translation.db;

import android.database.Cursor;

import io.sentry.b2_2;
import io.sentry.m0_2;
import io.sentry.r3_2;

import java.util.concurrent.Callable;

import s4.u_2;

public final class OriginalTextQuery implements Callable {
    public final TranslationDaoImpl dao;
    public final u_2 query;

    public OriginalTextQuery(TranslationDaoImpl translationDaoImpl, u_2 statement) {
        this.dao = translationDaoImpl;
        this.query = statement;
    }

    @Override
    public final Object call() {
        m0_2 childSpan;
        String sourceLang;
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
                int textIndex = u4.a_2.b(cursor, "text");
                int sourceLangIndex = u4.a_2.b(cursor, "sourceLang");
                // Only the first row is read; the query's LIMIT 1 allows at most one, and an empty
                // result leaves result null.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(idIndex);
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    if (cursor.isNull(sourceLangIndex)) {
                        sourceLang = null;
                    } else {
                        sourceLang = cursor.getString(sourceLangIndex);
                    }
                    // The constructor takes text, sourceLang, id, which is not the column order.
                    result = new OriginalText(text, sourceLang, id);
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
            // The success path passes OK to h() and does not call l().
            childSpan.h(r3_2.OK);
        }
        statement.release();
        return result;
    }
}
