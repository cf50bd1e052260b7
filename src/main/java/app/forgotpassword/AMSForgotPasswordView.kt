/*
 * Builds a vertical email-reset form in code. On the continue tap it passes only a non-empty,
 * well-formed, trimmed address to the listener. setState supplies the texts, colours and
 * placement, and also the error messages that the tap handler reads at the moment of the tap.
 */
package app.forgotpassword

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import y7.ColorStop

/** The forgot-password form: title, hint, email, continue (checked first) and back. */
class AMSForgotPasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ForgotPasswordEventListener? = null
    /**
     * Starts with blank texts, so before setState an empty address still blocks submission but
     * shows an empty error line.
     */
    private var state = ForgotPasswordScreenState()
    private val back = TextView(context).apply { text = "‹"; textSize = 28f }
    private val title = TextView(context).apply { textSize = 22f }
    private val info = TextView(context)
    private val email = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
    private val error = TextView(context).apply { setTextColor(Color.RED); visibility = View.GONE }
    private val submit = Button(context)

    init {
        orientation = VERTICAL
        // 24 dp in pixels, truncated: density 2.625 gives 63.
        val pad = (24 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        listOf(back, title, info, email, error, submit).forEach { addView(it) }
        back.setOnClickListener { listener?.navigateBack() }
        submit.setOnClickListener {
            val mail = email.text.toString().trim()
            // Emptiness is tested first, so a blank field shows emptyError, never inValidError;
            // "abc" has text but no @ and gets inValidError.
            val problem = when {
                mail.isEmpty() -> state.emptyError
                !Patterns.EMAIL_ADDRESS.matcher(mail).matches() -> state.inValidError
                else -> null
            }
            error.text = problem ?: ""
            error.visibility = if (problem == null) View.GONE else View.VISIBLE
            if (problem == null) listener?.submitEmail(mail)
        }
    }

    fun setListener(listener: ForgotPasswordEventListener) {
        this.listener = listener
    }

    fun setState(state: ForgotPasswordScreenState) {
        this.state = state
        // Null and any unrecognised value, "center" included, centre the children vertically.
        gravity = when (state.layoutType) {
            "up" -> Gravity.TOP
            "bottom", "down" -> Gravity.BOTTOM
            else -> Gravity.CENTER_VERTICAL
        }
        title.text = state.forgotPassword
        info.text = state.resetPassInfo
        email.hint = state.email
        submit.text = state.continu
        title.setTextColor(color(state.primaryTextColor, Color.BLACK))
        info.setTextColor(color(state.secondaryTextColor, Color.GRAY))
        submit.setBackgroundColor(color(state.buttonColor, Color.BLACK))
        submit.setTextColor(color(state.textColor, Color.WHITE))
    }

    fun setEmail(value: String?) {
        email.setText(value ?: "")
    }

    /**
     * Falls back when the stop or its colour is null, or when Color.parseColor rejects the string.
     * The stop's alpha (1 if null, clamped to 0..1) replaces any alpha in the hex, so "#FF0000"
     * with alpha 0.5 gives alpha 127.
     */
    private fun color(stop: ColorStop?, fallback: Int): Int = try {
        val rgb = Color.parseColor(stop?.color ?: return fallback)
        Color.argb(((stop.alpha ?: 1f).coerceIn(0f, 1f) * 255).toInt(), Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    } catch (e: IllegalArgumentException) {
        fallback
    }
}
