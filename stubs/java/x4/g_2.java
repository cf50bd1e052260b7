// x4.g_2: minified androidx.sqlite.db.SupportSQLiteStatement; wraps the real statement.
package x4;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class g_2 {
    public final SupportSQLiteStatement statement;

    public g_2(SupportSQLiteStatement statement) { this.statement = statement; }

    /** bindNull */
    public void h0(int index) { statement.bindNull(index); }

    /** bindString */
    public void p(int index, String value) { statement.bindString(index, value); }

    /** bindLong */
    public void F(int index, long value) { statement.bindLong(index, value); }

    /** executeUpdateDelete */
    public int t() { return statement.executeUpdateDelete(); }

    /** executeInsert */
    public long B0() { return statement.executeInsert(); }
}
