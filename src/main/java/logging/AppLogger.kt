/*
 * Sends the app's log calls to Android logcat through companion functions that Java can call as
 * static methods. The aliases d, t, debug and logDebug all end in log, so the single enabled
 * switch silences every debug line; info and warn check that switch themselves.
 */
package logging

import android.util.Log

/**
 * The app's one logger (the other AppLogger / Logger names point here). Writes to logcat while
 * [enabled]; errors are always written.
 */
class AppLogger {
    companion object {
        @JvmField
        var enabled: Boolean = true

        private const val DEFAULT_TAG = "Lorbevio"

        @JvmStatic
        fun log(tag: String?, message: String?) {
            // A null tag falls back to DEFAULT_TAG and a null message is written as the text
            // "null"; info, warn and logError handle nulls the same way.
            if (enabled) Log.d(tag ?: DEFAULT_TAG, message ?: "null")
        }

        @JvmStatic
        fun log(message: String?) = log(DEFAULT_TAG, message)

        @JvmStatic
        fun d(tag: String?, message: String?) = log(tag, message)

        @JvmStatic
        fun t(tag: String?, message: String?) = log(tag, message)

        @JvmStatic
        fun debug(tag: String?, message: String?) = log(tag, message)

        @JvmStatic
        fun logDebug(tag: String?, message: String?) = log(tag, message)

        @JvmStatic
        fun info(tag: String?, message: String?) {
            if (enabled) Log.i(tag ?: DEFAULT_TAG, message ?: "null")
        }

        @JvmStatic
        @JvmOverloads
        fun warn(tag: String?, message: String?, throwable: Throwable? = null) {
            if (enabled) Log.w(tag ?: DEFAULT_TAG, message ?: "null", throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(tag: String?, message: String?, throwable: Throwable? = null) {
            Log.e(tag ?: DEFAULT_TAG, message ?: "null", throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun error(tag: String?, message: String?, throwable: Throwable? = null) = logError(tag, message, throwable)
    }
}
