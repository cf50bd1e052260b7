/*
 * Collects small view and Compose helpers that turn strings into aspect ratios and shapes,
 * debounce clicks and attach the shimmer from shimmerModifier. It also judges whether a text is
 * mostly readable ASCII. None of the helpers shown read or write the object's two mutable fields.
 */
package app.mlkit

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import logging.AppLogger
import ui.shapes.RoundShape

object UiUtils {

   /**
    * Named ratios must match exactly. Anything else is split on ':' as width:height, so "21:9"
    * gives 2.33 and "1:2:3" gives 0.5. A missing colon or a non-number falls back to 1, while
    * "5:0" divides by zero in floating point and returns Infinity.
    */
   fun aspectRatioOf(value: String): Float {
        return when (value) {
            "16:9" -> 16f / 9f
            "4:3" -> 4f / 3f
            "9:16" -> 9f / 16f
            "3:4" -> 3f / 4f
            "2:1" -> 2f / 1f
            else -> {
                try {
                    val split = value.split(":")
                    val last = split[1].toFloat()
                    val first = split[0].toFloat()
                    first / last
                } catch (ignored: Exception) {
                    1f
                }
            }
        }
    }

    /**
     * Only "circle" uses size. The Int passed to RoundedCornerShape is a percentage of the shorter
     * side, and unknown names get the 20 percent shape.
     */
    fun shapeOf(value: String, size: Float): Shape {
        return when (value) {
            "circle" -> RoundShape(size)
            "square" -> RectangleShape
            "soft_corner" -> RoundedCornerShape(10)
            "sharp_corner" -> RectangleShape
            "rounded_corner" -> RoundedCornerShape(20)
            else -> RoundedCornerShape(20)
        }
    }

    fun Context.loadImage(
        imageSource: String,
        imageView: ImageView,
        placeholder: Int
    ) {
        // Intentionally does nothing.
    }

    fun View.setDebouncedClickListener(listener: (View?) -> Unit?) {
        this.setOnClickListener(SingleClickListener(1000L, listener))
    }

    enum class Alignment {
        START,
        CENTER,
    }

    /**
     * composed runs the factory for each element inside composition, so each element gets its own
     * infinite transition; these values make the offset sweep from 0 to 1500 every 1000 ms.
     */
    fun Modifier.applyShimmer(): Modifier = this.composed(
        factory = shimmerModifier(
            angle = 270f,
            durationMillis = 1000,
            delayMillis = 500
        )
    )

    var cachedColor: Long = 0

    @JvmField
    var lastClickTime: Long = 0

    /**
     * Strips '<', '>' and '/', counts ASCII letters, digits, space and . , ? ! ' " ( ), and passes
     * at 70 percent. "<b>Hi</b>" has 4 readable characters out of 9, or 44.4 percent, so it fails;
     * an empty string gives NaN and returns false.
     */
    fun isReadableText(text: String): Boolean {
        var cleaned = text
        cleaned = cleaned.replace("<", "")
        cleaned = cleaned.replace(">", "")
        cleaned = cleaned.replace("/", "")
        val readableCharacters =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?!'\"() ".toSet()

        var numberOfReadableCharacters = 0
        for (char in cleaned) {
            if (readableCharacters.contains(char)) {
                numberOfReadableCharacters++
            }
        }

        // The share is taken over the length of the original text.
        val readablePercentage = numberOfReadableCharacters.toDouble() / text.length * 100
        val s = "--- $numberOfReadableCharacters \n ---- $readablePercentage"
        AppLogger.log("Base Library", s)

        return readablePercentage >= 70
    }

}
