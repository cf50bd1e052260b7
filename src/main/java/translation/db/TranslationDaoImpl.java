/*
 * Implements TranslationDao over one s_2 database. Each method wraps its work in a Callable and
 * hands it, with the database, to o0_2. The two inserts use v, the two lookups use u with a new
 * CancellationSignal, and each method returns whatever o0_2 returns for the continuation. Lookups
 * bind their arguments into a fresh u_2 statement here, and the query callable closes the cursor
 * and releases that statement after reading at most one row.
 */
package translation.db;

import ai.o0_2;

import android.os.CancellationSignal;

import io.sentry.b2_2;
import io.sentry.m0_2;
import io.sentry.r3_2;

import java.util.concurrent.Callable;

import s4.s_2;
import s4.u_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TranslationDaoImpl implements TranslationDao {
    public final s_2 database;
    /**
     * Both inserters are built once in the constructor over the same database and are reused by
     * every insert call.
     */
    public final OriginalTextInserter originalTextInserter;
    public final TranslationCacheInserter translationCacheInserter;

    public TranslationDaoImpl(s_2 database) {
        this.database = database;
        this.originalTextInserter = new OriginalTextInserter(database);
        this.translationCacheInserter = new TranslationCacheInserter(database);
    }

    @Override
    public Object insertTranslation(final TranslationCache cache, Continuation<? super Unit> continuation) {
        // Uses the same span handling and c/r/m bracketing as OriginalTextInsertCallable, but
        // calls the inserter's e() with the entity and yields Unit instead of a row id.
        Callable<Unit> _callable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                m0_2 childSpan;
                m0_2 span = b2_2.c();
                if (span != null) {
                    childSpan = span.x("db", "com.obvomex.baselibrary.database.TranslationDao");
                } else {
                    childSpan = null;
                }
                s_2 db = TranslationDaoImpl.this.database;
                db.c();
                try {
                    TranslationDaoImpl.this.translationCacheInserter.e(cache);
                    db.r();
                    if (childSpan != null) {
                        childSpan.b(r3_2.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (childSpan != null) {
                        childSpan.b(r3_2.INTERNAL_ERROR);
                        childSpan.q(e);
                    }
                    throw e;
                } finally {
                    db.m();
                    if (childSpan != null) {
                        childSpan.l();
                    }
                }
            }
        };
        return o0_2.v(this.database, _callable, continuation);
    }

    @Override
    public Object findTranslation(long originalTextId, final String targetLang, Continuation<? super TranslationCache> continuation) {
        // LIMIT 1 keeps a single row even when several caches share the same originalTextId and
        // targetLang.
        String _sql = "\n" +
                "    SELECT * FROM translation_cache \n" +
                "    WHERE originalTextId = ? \n" +
                "      AND targetLang = ? \n" +
                "    LIMIT 1\n";
        final u_2 _statement = u_2.g(2, _sql);
        _statement.F(1, originalTextId);
        // A null targetLang is bound as SQL NULL, and because targetLang = NULL is never true in
        // SQL, the lookup then finds no row.
        if (targetLang == null) {
            _statement.h0(2);
        } else {
            _statement.p(2, targetLang);
        }
        CancellationSignal _cancellationSignal = new CancellationSignal();
        TranslationQuery _callable = new TranslationQuery(this, _statement);
        return o0_2.u(this.database, _cancellationSignal, _callable, continuation);
    }

    @Override
    public Object insertOriginalText(final OriginalText original, Continuation<? super Long> continuation) {
        // Delegates to OriginalTextInsertCallable, whose Long result comes from the statement's
        // B0.
        OriginalTextInsertCallable _callable = new OriginalTextInsertCallable(this, original);
        return o0_2.v(this.database, _callable, continuation);
    }

    @Override
    public Object findOriginalText(String text, final String sourceLang, Continuation<? super OriginalText> continuation) {
        String _sql = "\n" +
                "    SELECT * FROM original_text \n" +
                "    WHERE text = ? AND sourceLang = ?\n" +
                "    LIMIT 1\n";
        final u_2 _statement = u_2.g(2, _sql);
        // The same NULL rule holds here: a null text or sourceLang matches no row, and the query
        // callable returns null.
        if (text == null) {
            _statement.h0(1);
        } else {
            _statement.p(1, text);
        }
        if (sourceLang == null) {
            _statement.h0(2);
        } else {
            _statement.p(2, sourceLang);
        }
        CancellationSignal _cancellationSignal = new CancellationSignal();
        OriginalTextQuery _callable = new OriginalTextQuery(this, _statement);
        return o0_2.u(this.database, _cancellationSignal, _callable, continuation);
    }
}
