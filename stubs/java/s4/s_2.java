// s4.s_2: minified androidx.room.RoomDatabase; its minified transaction and statement helpers hand on to the real ones.
package s4;

import androidx.room.RoomDatabase;

public abstract class s_2 extends RoomDatabase {
    /** beginTransaction */
    public void c() { beginTransaction(); }

    /** setTransactionSuccessful */
    public void r() { setTransactionSuccessful(); }

    /** endTransaction */
    public void m() { endTransaction(); }

    /** compileStatement */
    public x4.g_2 e(String sql) { return new x4.g_2(compileStatement(sql)); }

    /** assertNotSuspendingTransaction */
    public void b() { assertNotSuspendingTransaction(); }
}
