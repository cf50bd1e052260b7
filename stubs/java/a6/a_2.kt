// Minified base-library logger: t(tag, msg) writes a debug line.
package a6

import android.util.Log

object a_2 {
    fun t(tag: String?, message: String?) {
        Log.d(tag ?: "Base Library", message ?: "null")
    }
}
