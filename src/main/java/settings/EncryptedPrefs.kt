/*
 * Stores string values encrypted. putString seals each value with a Tink AEAD and keeps it as
 * Base64 text in one preferences file, and getString reverses these steps. Each instance builds
 * its AEAD once, from a key set kept in a second preferences file, so stored values can be read
 * only while that key set is still readable.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import logging.AppLogger

/**
 * Preferences whose values are sealed with AES-256-GCM (Tink). The key set lives in its own
 * preferences file, wrapped by an Android Keystore key where the device has one.
 */
class EncryptedPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    private val aead: Aead = createAead(context.applicationContext ?: context)

    fun getString(key: String): String? {
        // A key that was never stored returns null without logging anything.
        val sealed = prefs.getString(key, null) ?: return null
        return try {
            // The preference key is passed as associated data, so a sealed value copied under a
            // different key fails to decrypt. That case, corrupt Base64 and an unreadable key set
            // all log an error and return null.
            String(aead.decrypt(Base64.decode(sealed, Base64.NO_WRAP), key.toByteArray()), Charsets.UTF_8)
        } catch (e: Exception) {
            AppLogger.logError("EncryptedPrefs", "Cannot read $key", e)
            null
        }
    }

    fun putString(key: String, value: String?) {
        // A null value deletes the entry instead of storing anything.
        if (value == null) {
            remove(key)
            return
        }
        val sealed = aead.encrypt(value.toByteArray(Charsets.UTF_8), key.toByteArray())
        prefs.edit().putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
    }

    fun saveString(key: String, value: String?) = putString(key, value)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun removeValue(key: String) = remove(key)

    /**
     * Checks only that an entry exists, so this can be true while getString returns null because
     * decryption failed.
     */
    fun contains(key: String): Boolean = prefs.contains(key)

    private companion object {
        const val PREFS_FILE = "ENCRYPTED_PREFERENCES"
        const val KEYSET_PREFS_FILE = "ENCRYPTED_PREFERENCES_KEYSET"
        const val KEYSET_NAME = "values_keyset"
        const val MASTER_KEY_URI = "android-keystore://lorbevio_prefs_master_key"

        fun createAead(context: Context): Aead {
            // Tink needs the AEAD key types registered before their templates or primitives are
            // used.
            AeadConfig.register()
            val builder = AndroidKeysetManager.Builder()
                .withSharedPref(context, KEYSET_NAME, KEYSET_PREFS_FILE)
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            val manager = try {
                builder.withMasterKeyUri(MASTER_KEY_URI).build()
            } catch (e: Exception) {
                // No usable Android Keystore (e.g. a JVM test run): the key set is kept unwrapped.
                AndroidKeysetManager.Builder()
                    .withSharedPref(context, KEYSET_NAME, KEYSET_PREFS_FILE)
                    .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                    .build()
            }
            return manager.keysetHandle.getPrimitive(Aead::class.java)
        }
    }
}
