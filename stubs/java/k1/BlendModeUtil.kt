// Minified Compose name: an android BlendModeColorFilter (API 29+) for a packed Compose colour and BlendMode number.
package k1

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import androidx.annotation.RequiresApi

object BlendModeUtil {
    /**
     * Every mode but 5 gives SRC_OVER here, while Compose maps each mode to its own.
     */
    @RequiresApi(29)
    fun createFilter(packedColor: Long, blendMode: Int): android.graphics.ColorFilter =
        BlendModeColorFilter(ColorConverter.toArgb(packedColor), if (blendMode == 5) BlendMode.SRC_IN else BlendMode.SRC_OVER)
}
