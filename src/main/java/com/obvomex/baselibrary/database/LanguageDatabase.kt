/*
 * Holds one lazily built Room database, named "language-database", that exposes the translation
 * DAO. getDatabase uses double-checked locking on the volatile instance, so concurrent first calls
 * build it only once, from the application context.
 */
package com.obvomex.baselibrary.database

import android.content.Context
import androidx.room.Room
import s4.s_2
import translation.db.TranslationDao

/** Room database of the translation cache ("language-database"); LanguageDatabase_Impl is its schema. */
abstract class LanguageDatabase : s_2() {

    abstract fun getTranslationDao(): TranslationDao

    companion object {
        @Volatile
        private var instance: LanguageDatabase? = null

        fun getDatabase(context: Context): LanguageDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, LanguageDatabase::class.java, "language-database"
                ).build().also { instance = it }
            }
    }
}
