/*
 * Sets up process-wide state at app start. It opens a private preferences store and an encrypted
 * preferences wrapper, then runs AppStartup.init. After that it seeds the LanguageUtils singleton
 * with the saved target language, the application context and, if one is stored, a default source
 * language. Both language values come from a second preferences store, where "0" means no value
 * was saved.
 */
package app.lorbevio.android

import android.content.Context
import android.content.SharedPreferences
import app.mlkit.LanguageUtils
import settings.EncryptedPrefs
import startup.AppStartup
import startup.BaseApplication
import java.util.Locale

class MainApplication : BaseApplication() {

    // Initialize shared preferences
    lateinit var prefs: SharedPreferences
    /**
     * Renames the generated getter on the JVM, which would otherwise share a signature with the
     * explicit getEncryptedSharedPrefs() below.
     */
    @get:JvmName("encryptedSharedPrefsField")
    lateinit var encryptedSharedPrefs: EncryptedPrefs

    fun getEncryptedSharedPrefs(): EncryptedPrefs = encryptedSharedPrefs

    override fun onCreate() {
        super.onCreate()

        prefs =
            applicationContext.getSharedPreferences("MY_NEW_PREFERENCES", Context.MODE_PRIVATE)

        encryptedSharedPrefs = EncryptedPrefs(applicationContext)

        val clientId = prefs!!.getString("AMS_CLIENT_ID", "")
        val clientSecret = prefs!!.getString("AMS_CLIENT_SECRET", "")

        AppStartup.init(this)

        val myLocal = Locale.getDefault().language

        val languageUtils = LanguageUtils
        // With nothing saved, targetLanguage becomes the string "0".
        languageUtils.targetLanguage =
            getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("langLocal",
                    "0").toString()
        languageUtils.appContext = applicationContext

        // Apply Default Lang
        val defaultLanguage = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString(
            "defaultLang", "0").toString();

        // The source language is only replaced when a real value is stored; otherwise
        // LanguageUtils keeps whatever it already had.
        if (defaultLanguage != "0") {
            languageUtils.sourceLanguage = defaultLanguage
        }

    }


}
