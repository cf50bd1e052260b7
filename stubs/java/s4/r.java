// s4.r: minified androidx.room.Room.databaseBuilder and the RoomDatabase.Builder flags it returns.
package s4;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class r {
    /** Room.databaseBuilder(context, klass, name) */
    public static <T extends RoomDatabase> Builder<T> a(Context context, Class<T> klass, String name) {
        return new Builder<>(Room.databaseBuilder(context, klass, name));
    }

    public static final class Builder<T extends RoomDatabase> {
        private final RoomDatabase.Builder<T> builder;
        /** requireMigration: false means fall back to a destructive migration. */
        public boolean l = true;
        /** allowDestructiveMigrationOnDowngrade */
        public boolean m = false;

        Builder(RoomDatabase.Builder<T> builder) { this.builder = builder; }

        /** build() */
        public T b() {
            if (!l) {
                builder.fallbackToDestructiveMigration();
            } else if (m) {
                builder.fallbackToDestructiveMigrationOnDowngrade();
            }
            return builder.build();
        }
    }
}
