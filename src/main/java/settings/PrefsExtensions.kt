/*
 * Thin wrappers that pass the receiver Context and the other arguments unchanged to PrefsHelper or
 * AppConfig.
 */
package settings

import android.content.Context

// Context forms of the PrefsHelper calls (CMS_SHARED_PREFERENCES; the value comes before the key).

fun Context.getPref(pref: String): String = PrefsHelper.getStringPref(this, pref)

fun Context.savePref(value: String, pref: String) = PrefsHelper.savePref(this, value, pref)

fun Context.removePref(pref: String) = PrefsHelper.removePref(this, pref)

/**
 * The JVM name keeps this function from clashing with the Context.removePref extension, which
 * compiles to the same signature.
 */
@JvmName("removePrefOf")
fun removePref(context: Context, pref: String) = PrefsHelper.removePref(context, pref)

fun Context.removePrefIfPresent(pref: String) = PrefsHelper.removePrefIfPresent(this, pref)

fun Context.saveClientCredentials(clientId: String, clientSecret: String) =
    AppConfig.saveClientCredentials(this, clientId, clientSecret)
