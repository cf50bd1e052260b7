/*
 * Builds, checks and empties the offline cache's SQLite schema from the one TABLES list, and hands
 * out a single shared LocalStore. Room calls createOpenHelper and then drives the delegate's
 * hooks: createAllTables for a new database, onValidateSchema to compare the live tables with
 * TABLES, and onOpen each time the file opens. createSql turns a TABLES row into a CREATE
 * statement, and expectedInfo turns the same row into the TableInfo that validation expects, so
 * editing a column in TABLES changes both at once. getDao builds the CommonDaoImpl on first use
 * and returns that same object afterwards.
 */
package app.lorbevio.android.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.CommonDaoImpl;
import app.storage.LocalStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the offline cache ("local-database"), schema version 1: the tables that
 * CommonDaoImpl's SQL reads and writes. Written by hand in the shape Room generates; Room finds it
 * by name when AppDatabase is built.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each table: its name, then its columns ("name TYPE [NOT NULL]"); the first column is the
     * primary key. CREATE statements and schema validation are both made from this list.
     */
    static final String[][] TABLES = {
            {"pages", "page_id TEXT NOT NULL", "title TEXT", "status TEXT", "parent_id TEXT",
                "level INTEGER NOT NULL", "app_id INTEGER NOT NULL", "user_id INTEGER NOT NULL",
                "client_id INTEGER NOT NULL", "type TEXT", "slug TEXT", "description TEXT", "source_file TEXT",
                "excerpt TEXT", "updated_at TEXT", "created_at TEXT", "author_user_id INTEGER NOT NULL",
                "author_data TEXT", "content TEXT", "is_featured INTEGER NOT NULL"},
            {"page_details", "page_id TEXT NOT NULL", "title TEXT", "status TEXT", "parent_id TEXT",
                "level INTEGER NOT NULL", "app_id INTEGER NOT NULL", "user_id INTEGER NOT NULL",
                "client_id INTEGER NOT NULL", "type TEXT", "slug TEXT", "description TEXT", "source_file TEXT",
                "excerpt TEXT", "updated_at TEXT", "created_at TEXT", "author_user_id INTEGER NOT NULL",
                "author_name TEXT", "author_profile_image TEXT", "content TEXT",
                "is_featured INTEGER NOT NULL"},
            {"categories", "id TEXT NOT NULL", "count INTEGER NOT NULL", "app_id INTEGER NOT NULL",
                "user_id INTEGER NOT NULL", "client_id INTEGER NOT NULL", "content TEXT", "name TEXT",
                "slug TEXT", "taxonomy TEXT", "parent TEXT", "image TEXT", "source_file TEXT",
                "level INTEGER NOT NULL", "deleted_at TEXT", "updated_at TEXT", "created_at TEXT"},
            {"post_details", "post_id TEXT NOT NULL", "title TEXT", "status TEXT", "level INTEGER NOT NULL",
                "app_id INTEGER NOT NULL", "user_id INTEGER NOT NULL", "client_id INTEGER NOT NULL",
                "type TEXT", "slug TEXT", "description TEXT", "source_file TEXT", "excerpt TEXT",
                "updated_at TEXT", "created_at TEXT", "author_user_id INTEGER NOT NULL", "author_name TEXT",
                "author_profile_image TEXT", "content TEXT", "override_post_master_settings INTEGER NOT NULL",
                "show_categories INTEGER NOT NULL", "show_tags INTEGER NOT NULL",
                "show_author INTEGER NOT NULL", "show_publish_date INTEGER NOT NULL",
                "show_related_posts INTEGER NOT NULL", "related_to TEXT", "deleted_at TEXT",
                "featured_media TEXT", "comment_status TEXT", "parent_id TEXT", "monetization TEXT",
                "categories TEXT", "is_featured INTEGER NOT NULL", "published_immediate INTEGER",
                "published_at TEXT", "tags TEXT", "attributes TEXT", "attributes_data TEXT"},
            {"posts", "post_id TEXT NOT NULL", "title TEXT", "status TEXT", "level INTEGER NOT NULL",
                "app_id INTEGER NOT NULL", "user_id INTEGER NOT NULL", "client_id INTEGER NOT NULL",
                "type TEXT", "slug TEXT", "description TEXT", "source_file TEXT", "excerpt TEXT",
                "updated_at TEXT", "created_at TEXT", "author_user_id INTEGER NOT NULL", "author_name TEXT",
                "author_profile_image TEXT", "content TEXT", "override_post_master_settings INTEGER NOT NULL",
                "show_categories INTEGER NOT NULL", "show_tags INTEGER NOT NULL",
                "show_author INTEGER NOT NULL", "show_publish_date INTEGER NOT NULL",
                "show_related_posts INTEGER NOT NULL", "related_to TEXT", "deleted_at TEXT",
                "featured_media TEXT", "comment_status TEXT", "parent_id TEXT", "monetization TEXT",
                "categories TEXT", "is_featured INTEGER NOT NULL", "published_immediate INTEGER",
                "published_at TEXT", "tags TEXT", "attributes TEXT", "attributes_data TEXT",
                "is_bookmarked INTEGER"},
            {"attributes", "id TEXT NOT NULL", "label TEXT", "icon_name TEXT", "values TEXT"},
            {"bookmarks", "post_id TEXT NOT NULL", "title TEXT", "status TEXT", "level INTEGER NOT NULL",
                "app_id INTEGER NOT NULL", "user_id INTEGER NOT NULL", "client_id INTEGER NOT NULL",
                "type TEXT", "slug TEXT", "description TEXT", "source_file TEXT", "excerpt TEXT",
                "updated_at TEXT", "created_at TEXT", "author_user_id INTEGER NOT NULL", "author_name TEXT",
                "author_profile_image TEXT", "content TEXT", "override_post_master_settings INTEGER NOT NULL",
                "show_categories INTEGER NOT NULL", "show_tags INTEGER NOT NULL",
                "show_author INTEGER NOT NULL", "show_publish_date INTEGER NOT NULL",
                "show_related_posts INTEGER NOT NULL", "related_to TEXT", "deleted_at TEXT",
                "featured_media TEXT", "comment_status TEXT", "parent_id TEXT", "monetization TEXT",
                "categories TEXT", "is_featured INTEGER NOT NULL", "published_immediate INTEGER",
                "published_at TEXT", "tags TEXT", "attributes TEXT", "attributes_data TEXT",
                "is_bookmarked INTEGER"},
            {"tags", "tag_id TEXT NOT NULL", "count INTEGER NOT NULL", "app_id INTEGER NOT NULL",
                "user_id INTEGER NOT NULL", "client_id INTEGER NOT NULL", "description TEXT", "name TEXT",
                "slug TEXT", "taxonomy TEXT", "deleted_at TEXT", "updated_at TEXT", "created_at TEXT"}
    };

    /**
     * Written into room_master_table when the tables are created and passed to RoomOpenHelper as
     * both the current and the legacy hash; Room compares the stored value with it on open and
     * refuses a database whose value differs.
     */
    static final String IDENTITY_HASH = "a441d2dac4e83f38c94a09e6edf7e891";

    /**
     * Set only by getDao; volatile so a thread that reads it as non-null without taking the lock
     * also sees a fully built object.
     */
    public volatile CommonDaoImpl dao;

    /**
     * Example: the attributes row gives CREATE TABLE IF NOT EXISTS `attributes` (`id` TEXT NOT
     * NULL, `label` TEXT, `icon_name` TEXT, `values` TEXT, PRIMARY KEY(`id`)); the backquotes let
     * a keyword such as values serve as a column name.
     */
    static String createSql(String[] table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0]).append("` (");
        for (int i = 1; i < table.length; i++) {
            // Splits at the first space only, so the type keeps its NOT NULL suffix: "level
            // INTEGER NOT NULL" gives level and INTEGER NOT NULL.
            String[] column = table[i].split(" ", 2);
            sql.append('`').append(column[0]).append("` ").append(column[1]).append(", ");
        }
        // The comma and space left after the last column are followed by this clause, which takes
        // just the name of the first column.
        return sql.append("PRIMARY KEY(`").append(table[1].split(" ")[0]).append("`))").toString();
    }

    /**
     * Describes a TABLES row the way TableInfo.read describes a live table, so onValidateSchema
     * can compare the two with equals.
     */
    static TableInfo expectedInfo(String[] table) {
        Map<String, TableInfo.Column> columns = new HashMap<>(table.length);
        for (int i = 1; i < table.length; i++) {
            // Full split: column[1] is the bare type, TEXT or INTEGER, while nullability is read
            // from the end of the whole string.
            String[] column = table[i].split(" ");
            // "level INTEGER NOT NULL" is expected non-null and "published_immediate INTEGER"
            // nullable; primary-key position is 1 for the first column and 0 for all others, with
            // no default value.
            columns.put(column[0], new TableInfo.Column(column[0], column[1], table[i].endsWith("NOT NULL"),
                    i == 1 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // Empty foreign-key and index sets: the live tables are expected to have neither.
        return new TableInfo(table[0], columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the DELETEs share one transaction: if one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back.
            super.beginTransaction();
            for (String[] table : TABLES) {
                // Removes rows only; the tables and room_master_table stay in place.
                _db.execSQL("DELETE FROM `" + table[0] + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // VACUUM can't run inside a transaction, so it follows the end of the transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If the caller holds an outer transaction, it is still open after endTransaction, and
            // VACUUM is then skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracked names follow TABLES order; the two empty maps declare no shadow tables and no
        // views.
        final String[] tableNames = new String[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            tableNames[i] = TABLES[i][0];
        }
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), tableNames);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 is the schema version Room compares with the file's version to decide whether
        // migrations or dropAllTables are needed.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves any table that already exists untouched.
                for (String[] table : TABLES) {
                    db.execSQL(createSql(table));
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with this id, overwriting any earlier hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            // Room calls this for a destructive migration: every table in TABLES is dropped, then
            // each registered callback is told.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String[] table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
                }
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker starts and before callbacks run, so both see
                // this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrations run; TABLES declares no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Stops at the first table whose columns differ from the list above.
                for (String[] table : TABLES) {
                    // Example: an installed pages table without is_featured differs from the
                    // expected one, and the message begins "pages." followed by both descriptions.
                    final TableInfo expected = expectedInfo(table);
                    final TableInfo found = TableInfo.read(db, table[0]);
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, table[0] + ".\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                // Reached only when all eight tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The factory from the builder makes the helper; config.name is the database file name,
        // and a null name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // CommonDaoImpl makes its own CommonTypeConverter, so Room supplies none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // LocalStore is registered with an empty converter list, so Room expects no converter
        // instances for it.
        _typeConvertersMap.put(LocalStore.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Both this and the next method return empty collections: no automatic migrations are
        // declared.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    /**
     * Double-checked creation: the unlocked read serves every call after the first, and the second
     * check under the lock makes threads racing on the first call share one instance.
     */
    @Override
    public LocalStore getDao() {
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            if (dao == null) {
                dao = new CommonDaoImpl(this);
            }
            return dao;
        }
    }
}
