// u4.b_2: minified androidx.room.util.DBUtil.query.
package u4;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class b_2 {
    /** DBUtil.query(db, query, false, null) */
    public static Cursor b(RoomDatabase db, SupportSQLiteQuery query) { return DBUtil.query(db, query, false, null); }
}
