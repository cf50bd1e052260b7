/*
 * Builds a vertical form in code from five fixed children and fills it from ConsentFormData on
 * each b call. The two buttons report to the last ConsentListener set. Colours come from hex
 * strings with a separate alpha from 0 to 1.
 */
package app.consentview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load

/**
 * The consent form: optional background image, heading, description, an accept button and a
 * close button, told to the ConsentListener. b(data) shows a form.
 */
class AMSConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ConsentListener? = null
    private val image = ImageView(context)
    private val heading = TextView(context).apply { textSize = 22f }
    private val description = TextView(context).apply { textSize = 15f }
    /**
     * Until setConsentListener is called, taps on either button do nothing.
     */
    private val accept = Button(context).apply { setOnClickListener { listener?.onConsentAccepted() } }
    private val close = Button(context).apply { setOnClickListener { listener?.onConsentDeclined() } }

    init {
        orientation = VERTICAL
        // 24 dp in pixels, e.g. 72 px at density 3.
        val pad = (24 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        listOf(image, heading, description, accept, close).forEach { addView(it) }
    }

    fun setConsentListener(listener: ConsentListener) {
        this.listener = listener
    }

    fun b(data: ConsentFormData) {
        // "top" and "bottom" pin the children there; any other value, including an empty one,
        // centres them vertically.
        gravity = when (data.layout) {
            "top" -> Gravity.TOP
            "bottom" -> Gravity.BOTTOM
            else -> Gravity.CENTER_VERTICAL
        }
        // An empty URL clears the image, so a second b call doesn't keep the previous picture.
        if (data.backgroundImageUrl.isNotEmpty()) image.load(data.backgroundImageUrl) else image.setImageDrawable(null)
        heading.text = data.heading
        heading.setTextColor(color(data.primaryTextColor, data.primaryTextAlpha))
        description.text = data.description
        description.setTextColor(color(data.secondaryTextColor, data.secondaryTextAlpha))
        accept.text = data.acceptButtonText
        accept.setBackgroundColor(color(data.buttonBackgroundColor, data.buttonBackgroundAlpha))
        accept.setTextColor(color(data.buttonTextColor, data.buttonTextAlpha))
        close.text = data.closeButtonText
    }

    private fun color(hex: String, alpha: Float): Int {
        // An unparsable hex gives black, and any alpha inside the hex string is dropped. The
        // separate alpha is clamped and truncated, e.g. "#FF0000" with 0.5 gives alpha 127, and
        // with 1.4 gives 255.
        val rgb = try { Color.parseColor(hex) } catch (e: IllegalArgumentException) { Color.BLACK }
        return Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
