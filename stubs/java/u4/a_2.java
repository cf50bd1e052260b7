// u4.a_2: minified androidx.room.util.CursorUtil.
package u4;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a_2 {
    /** getColumnIndex: -1 when the column is missing */
    public static int a(Cursor cursor, String name) { return CursorUtil.getColumnIndex(cursor, name); }

    /** getColumnIndexOrThrow */
    public static int b(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
