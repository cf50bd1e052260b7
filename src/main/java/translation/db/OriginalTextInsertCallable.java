/*
 * Inserts one OriginalText through the DAO's shared OriginalTextInserter and returns the
 * statement's B0 result as a Long. The work runs between database.c() and database.m(), and
 * database.r() is reached only after the insert succeeds. A child span is created and reported to
 * only when b2_2.c() returns a span.
 */
package translation.db;

import io.sentry.b2_2;
import io.sentry.m0_2;
import io.sentry.r3_2;

import java.util.concurrent.Callable;

import s4.s_2;

public final class OriginalTextInsertCallable implements Callable {
    public final TranslationDaoImpl dao;
    public final OriginalText original;

    public OriginalTextInsertCallable(TranslationDaoImpl translationDaoImpl, OriginalText originalText) {
        this.dao = translationDaoImpl;
        this.original = originalText;
    }

    @Override
    public final Object call() {
        m0_2 childSpan;
        Long result;
        m0_2 span = b2_2.c();
        if (span != null) {
            childSpan = span.x("db", "com.obvomex.baselibrary.database.TranslationDao");
        } else {
            childSpan = null;
        }
        s_2 database = this.dao.database;
        // c() runs before the try so that the m() in the outer finally always pairs with it,
        // including when the insert throws.
        database.c();
        try {
            OriginalTextInserter inserter = this.dao.originalTextInserter;
            OriginalText entity = this.original;
            x4.g_2 statement = inserter.a();
            long rowId;
            // The inner finally returns the statement to inserter.c even when binding or B0
            // throws.
            try {
                inserter.d(statement, entity);
                rowId = statement.B0();
            } finally {
                inserter.c(statement);
            }
            result = rowId;
            database.r();
            if (childSpan != null) {
                childSpan.b(r3_2.OK);
            }
        } catch (Exception e) {
            if (childSpan != null) {
                childSpan.b(r3_2.INTERNAL_ERROR);
                childSpan.q(e);
            }
            // The exception is rethrown after it is passed to the span, so the caller still sees
            // the failure and r() is skipped.
            throw e;
        } finally {
            database.m();
            if (childSpan != null) {
                childSpan.l();
            }
        }
        return result;
    }
}
