/*
 * Responds to a view click with long-press haptic feedback, counts it, then posts onViewDetached
 * for that view to the listener on the main thread after delayMillis, 200 ms by default.
 */
package app.moresheet

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View

class DebouncedClickListener(var listener: MoreViewListener?) : View.OnClickListener {

    val handler = Handler(Looper.getMainLooper())
    var clickCount = 0
    var delayMillis = 200L
    var clickInProgress = false

    override fun onClick(v: View?) {
        if (clickInProgress) return

        clickInProgress = true
        v?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        clickCount++

        handler.postDelayed({
            listener?.onViewDetached(v)
        }, delayMillis)

        clickInProgress = false
    }
}
