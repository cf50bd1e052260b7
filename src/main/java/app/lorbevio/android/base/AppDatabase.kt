/*
 * Keeps one lazily created AppDatabase per process using double-checked locking. The @Volatile
 * field makes a published instance visible to other threads, and the synchronized block stops two
 * threads from building it at once.
 */
package app.lorbevio.android.base

import android.content.Context
import s4.r
import s4.s_2
import app.storage.LocalStore

abstract class AppDatabase : s_2() {

    abstract fun getDao(): LocalStore

    companion object AppDatabaseCompanion {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(AppDatabaseCompanion) {
                instance ?: createDatabase(context).also { instance = it }
            }
        }

        /**
         * Passes the application context, not the caller's, so the singleton does not hold on to
         * an Activity.
         */
        private fun createDatabase(context: Context): AppDatabase {
            val dbBuilder = r.a(
                context.applicationContext,
                AppDatabase::class.java,
                "local-database"
            )
            dbBuilder.l = false
            dbBuilder.m = true
            return dbBuilder.b()
        }
    }
}
