/*
 * Room database implementation for two tables: original texts keyed by text and source language,
 * and cached translations linked to them by foreign key. createOpenHelper supplies a delegate that
 * creates, drops, opens and validates the schema at version 1. On each open, foreign keys are
 * enabled so translations cascade with their original text. The translation DAO is built lazily
 * and shared.
 */
package com.obvomex.baselibrary.database;

import android.content.Context;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import translation.db.TranslationDao;
import translation.db.TranslationDaoImpl;

public final class LanguageDatabase_Impl extends LanguageDatabase {
    public volatile TranslationDaoImpl translationDao;

    @Override
    public final void clearAllTables() {
        // Fails on the main thread, because the deletes and the VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Defers foreign key checks until commit, so the delete order inside the transaction
            // cannot trip the constraint.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            writableDatabase.execSQL("DELETE FROM `original_text`");
            writableDatabase.execSQL("DELETE FROM `translation_cache`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run after the transaction ends. VACUUM is skipped while an
            // outer transaction is still open, because SQLite refuses to vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are watched for changes. The empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "original_text", "translation_cache");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's version is 1. The two hash strings are the identity hash that
        // createAllTables writes and a legacy hash. RoomOpenHelper compares them with the stored
        // value to detect a schema mismatch.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase migrationDatabase) {
                migrationDatabase.execSQL("CREATE TABLE IF NOT EXISTS `original_text` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `sourceLang` TEXT NOT NULL)");
                // The unique index keeps one row per text and source language. Inserting the same
                // pair again breaks the constraint unless the insert resolves conflicts.
                migrationDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_original_text_text_sourceLang` ON `original_text` (`text`, `sourceLang`)");
                // ON DELETE CASCADE removes an original's translations when it is deleted. This
                // only works while foreign_keys is ON, which onOpen sets.
                migrationDatabase.execSQL("CREATE TABLE IF NOT EXISTS `translation_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalTextId` INTEGER NOT NULL, `translatedText` TEXT NOT NULL, `targetLang` TEXT NOT NULL, FOREIGN KEY(`originalTextId`) REFERENCES `original_text`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Allows at most one cached translation per original text and target language.
                migrationDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_translation_cache_originalTextId_targetLang` ON `translation_cache` (`originalTextId`, `targetLang`)");
                migrationDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room checks on later opens.
                migrationDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3937f429fcd4650c9de209d9e1795025')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase migrationDatabase) {
                migrationDatabase.execSQL("DROP TABLE IF EXISTS `original_text`");
                migrationDatabase.execSQL("DROP TABLE IF EXISTS `translation_cache`");
                List list = LanguageDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase migrationDatabase) {
                List list = LanguageDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase migrationDatabase) {
                // The database is stored before the invalidation tracker is initialised, and the
                // tracker works on this same connection.
                LanguageDatabase_Impl.this.mDatabase = migrationDatabase;
                // SQLite turns foreign keys off for each new connection by default. Without this,
                // cascading deletes would not happen.
                migrationDatabase.execSQL("PRAGMA foreign_keys = ON");
                LanguageDatabase_Impl.this.internalInitInvalidationTracker(migrationDatabase);
                List list = LanguageDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(migrationDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase migrationDatabase) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase migrationDatabase) {
                // Removes FTS sync triggers before a migration changes the schema.
                DBUtil.dropFtsSyncTriggers(migrationDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase migrationDatabase) {
                // Column arguments are name, type, not-null flag, primary key position, default
                // and origin. Here, id is the only primary key column, at position 1.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap.put("sourceLang", new TableInfo.Column("sourceLang", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_original_text_text_sourceLang", true, Arrays.asList("text", "sourceLang"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("original_text", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(migrationDatabase, "original_text");
                // Validation stops at the first mismatching table, and the message shows the
                // expected and found descriptions.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "original_text(com.obvomex.baselibrary.database.OriginalTextEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("originalTextId", new TableInfo.Column("originalTextId", "INTEGER", true, 0, null, 1));
                hashMap2.put("translatedText", new TableInfo.Column("translatedText", "TEXT", true, 0, null, 1));
                hashMap2.put("targetLang", new TableInfo.Column("targetLang", "TEXT", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(1);
                // The arguments are the referenced table, the on-delete action, the on-update
                // action, the local columns and the referenced columns. They must match the CREATE
                // TABLE statement exactly, or validation fails.
                hashSet3.add(new TableInfo.ForeignKey("original_text", "CASCADE", "NO ACTION", Arrays.asList("originalTextId"), Arrays.asList("id")));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_translation_cache_originalTextId_targetLang", true, Arrays.asList("originalTextId", "targetLang"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo2 = new TableInfo("translation_cache", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(migrationDatabase, "translation_cache");
                if (tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "translation_cache(com.obvomex.baselibrary.database.TranslationEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
        }, "3937f429fcd4650c9de209d9e1795025", "5473d69e494b758fdbe7e61b6bd10484");
        Context context = databaseConfiguration.context;
        // Wraps the Room helper in the configured SQLite open-helper factory, using the
        // configuration's context and database name.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list means no automatic migrations exist.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters.
        hashMap.put(TranslationDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.obvomex.baselibrary.database.LanguageDatabase
    public final TranslationDao getTranslationDao() {
        TranslationDaoImpl translationDaoImpl;
        if (this.translationDao != null) {
            return this.translationDao;
        }
        synchronized (this) {
            if (this.translationDao == null) {
                this.translationDao = new TranslationDaoImpl(this);
            }
            translationDaoImpl = this.translationDao;
        }
        return translationDaoImpl;
    }
}
