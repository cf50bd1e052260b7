// s4.u_2: minified androidx.room.RoomSQLiteQuery (a pooled query and its arguments); wraps the real one.
package s4;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class u_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private u_2(RoomSQLiteQuery query) { this.query = query; }

    /** RoomSQLiteQuery.acquire(sql, argCount) */
    public static u_2 g(int argCount, String sql) { return new u_2(RoomSQLiteQuery.acquire(sql, argCount)); }

    /** bindNull */
    public void h0(int index) { query.bindNull(index); }

    /** bindString */
    public void p(int index, String value) { query.bindString(index, value); }

    /** bindLong */
    public void F(int index, long value) { query.bindLong(index, value); }

    public void release() { query.release(); }

    @Override
    public String getSql() { return query.getSql(); }

    @Override
    public void bindTo(SupportSQLiteProgram statement) { query.bindTo(statement); }

    @Override
    public int getArgCount() { return query.getArgCount(); }
}
