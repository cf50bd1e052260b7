// s4.i_2: minified androidx.room.EntityInsertionAdapter (kind 1) / EntityDeletionOrUpdateAdapter (kind 0), on the real SharedSQLiteStatement.
package s4;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import x4.g_2;

public abstract class i_2 extends SharedSQLiteStatement {
    /** 1: insertion adapter, 0: update adapter */
    public final int kind;

    public i_2(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /** createQuery */
    public abstract String b();

    /** bind(statement, entity) */
    public abstract void d(g_2 statement, Object entity);

    @Override
    protected String createQuery() { return b(); }

    /** acquire */
    public g_2 a() { return new g_2(acquire()); }

    /** release */
    public void c(g_2 statement) { release(statement.statement); }

    /** insert(entity) for an insertion adapter, handle(entity) for an update adapter */
    public long e(Object entity) {
        g_2 statement = a();
        try {
            d(statement, entity);
            return kind == 1 ? statement.B0() : statement.t();
        } finally {
            c(statement);
        }
    }
}
