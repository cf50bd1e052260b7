/*
 * Reads and writes single string and boolean values in the private CMS_SHARED_PREFERENCES file by
 * key, so a value saved through one call is seen by the others. The class also ends the process
 * when its exit listener fires, and it holds a Compose modifier that adds a stroke layer only when
 * one is needed, plus hex digit helpers.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import adapters.ComposeColors
import adapters.ComposeShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import app.ui.dialog.ExitListener
import modifiers.StrokeModifier
import kotlin.system.exitProcess

class PrefsHelper : ExitListener {

    /**
     * Leaving through the dialog stops the process at once, while onCancel changes nothing.
     */
    override fun onExit() {
        exitProcess(0)
    }

    override fun onCancel() {}

    companion object {
        /**
         * Adds a graphics layer only when a width is set or clipping is requested
         */
        fun Modifier.withOptionalStroke(
            strokeWidth: Float,
            shape: ComposeShape,
            clipToBounds: Boolean,
        ): Modifier =
            if (strokeWidth > 0f || clipToBounds) inspectable(NoInspectorInfo) {
                // Reached only for a positive width or when clipping is asked for. Otherwise the
                // receiver comes back unchanged and no layer is added. Both colours are the
                // default one.
                graphicsLayer(
                    StrokeModifier(
                        strokeWidth,
                        shape,
                        clipToBounds,
                        ComposeColors.defaultColor,
                        ComposeColors.defaultColor
                    )
                )
            }
            else this

        @JvmStatic
        fun getStringPref(context: Context, pref: String): String {
            val sharedPreferences =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            // A missing key gives "0", which AppConfig.isOfflineModeAllowed treats as never set.
            return sharedPreferences.getString(pref, "0").toString()
        }

        @JvmStatic
        fun getBooleanPref(context: Context, pref: String): Boolean {
            val sharedPreferences =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            // A missing key reads as false.
            return sharedPreferences.getBoolean(pref, false)
        }

        @JvmStatic
        fun savePref(context: Context, token: String, pref: String) {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            // The first argument is the value and the second the key. apply updates memory at once
            // and writes to disk in the background.
            editor.putString(pref, token)
            editor.apply()
        }

        /** savePref under the name Java callers use. */
        @JvmStatic
        fun putString(context: Context, value: String, pref: String) = savePref(context, value, pref)

        @JvmStatic
        fun removePref(context: Context, pref: String) {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.remove(pref)
            editor.apply()
        }

        @JvmStatic
        fun removePrefIfPresent(context: Context, pref: String) {
            // Removing a key that is absent leaves the file unchanged.
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                ?.edit()
                ?.remove(pref)
                ?.apply()
        }

        /**
         * The digits are lowercase and indexed by value, so HEX_DIGITS[11] is 'b'. hexValue
         * accepts either case, maps 'B' to 11 and throws for anything else.
         */
        val HEX_DIGITS = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        // Numeric value of a single hexadecimal digit
        fun hexValue(c: Char): Int = when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

}
