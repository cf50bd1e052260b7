// s4.j_2: minified androidx.room.EntityUpsertionAdapter: insert, and update when the key already exists.
package s4;

import android.database.sqlite.SQLiteConstraintException;

import java.util.Locale;

public final class j_2 {
    /** the insertion adapter */
    public final Object f;
    /** the update adapter */
    public final Object g;

    public j_2(i_2 insertionAdapter, i_2 updateAdapter) {
        this.f = insertionAdapter;
        this.g = updateAdapter;
    }

    /** checkUniquenessException: rethrows unless the conflict is on a unique key or primary key. */
    public static void b(SQLiteConstraintException ex) {
        String message = ex.getMessage();
        if (message == null) throw ex;
        if (!message.toLowerCase(Locale.ROOT).contains("unique") && !message.contains("1555")) throw ex;
    }

    /** upsert(entities) */
    public void c(Iterable<?> entities) {
        for (Object entity : entities) {
            try {
                ((i_2) f).e(entity);
            } catch (SQLiteConstraintException ex) {
                b(ex);
                ((i_2) g).e(entity);
            }
        }
    }
}
