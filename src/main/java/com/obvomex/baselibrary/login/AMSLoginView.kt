package com.obvomex.baselibrary.login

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import loginform.LoginCallbacks
import loginform.LoginFormState
import y7.ColorStop

/**
 * The login form: email, then (once the user is known, l) a password for sign-in or (m) for
 * registration; "Forgot password?", guest browsing and the terms line. Checks the fields with the
 * state's error texts before telling the listener.
 */
class AMSLoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var formState: LoginFormState = LoginFormState()
    private var listener: LoginCallbacks? = null

    /** The email is known: the password field shows. */
    @JvmField var l: Boolean = false
    /** With l: the password registers a new user. */
    @JvmField var m: Boolean = false

    private val emailLabel = TextView(context)
    private val email = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
    private val passwordLabel = TextView(context)
    private val password = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
    private val error = TextView(context).apply { setTextColor(Color.RED) }
    private val continueButton = Button(context)
    private val forgot = TextView(context)
    private val guest = Button(context)
    private val google = Button(context)
    private val terms = TextView(context)

    init {
        orientation = VERTICAL
        val pad = (24 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        listOf(emailLabel, email, passwordLabel, password, error, continueButton, forgot, google, guest, terms).forEach { addView(it) }
        continueButton.setOnClickListener { submit() }
        forgot.setOnClickListener { listener?.onForgotPassword(email.text.toString().trim()) }
        guest.setOnClickListener { listener?.onGuestBrowse() }
        // Google's chooser answers to the hosting screen's onActivityResult with request code 102.
        @Suppress("DEPRECATION")
        google.setOnClickListener { FragmentManager.findFragment<Fragment>(this).startActivityForResult(GoogleSignIn.getSignInIntent(context), 102) }
        terms.setOnClickListener { listener?.openSignUpScreen() }
        updateView()
    }

    fun setListener(listener: LoginCallbacks) {
        this.listener = listener
    }

    fun e() = updateView()

    fun updateView() {
        val s = formState
        gravity = when (s.layoutPosition) {
            1 -> Gravity.TOP
            3 -> Gravity.BOTTOM
            else -> Gravity.CENTER_VERTICAL
        }
        emailLabel.text = s.emailLabel
        passwordLabel.text = s.passwordLabel
        password.hint = s.passwordHint
        val showPassword = if (l) View.VISIBLE else View.GONE
        passwordLabel.visibility = showPassword
        password.visibility = showPassword
        continueButton.text = s.continueText
        forgot.text = s.forgotPasswordText
        forgot.visibility = if (l && !m) View.VISIBLE else View.GONE
        guest.text = "Continue as guest"
        google.text = "Continue with Google"
        google.visibility = if (s.googleLoginEnabled) View.VISIBLE else View.GONE
        guest.visibility = if (s.showGuestBrowse) View.VISIBLE else View.GONE
        terms.text = listOf(s.byCreatingText, s.termsText, s.andText, s.privacyText).filter { it.isNotEmpty() }.joinToString(" ")
        listOf(emailLabel, passwordLabel, terms).forEach { it.setTextColor(color(s.primaryTextColor, Color.BLACK)) }
        forgot.setTextColor(color(s.secondaryTextColor, Color.GRAY))
        continueButton.setTextColor(color(s.buttonTextColor, Color.WHITE))
        continueButton.setBackgroundColor(color(s.buttonColor?.stops?.firstOrNull(), Color.BLACK))
        error.visibility = View.GONE
    }

    private fun submit() {
        val s = formState
        val mail = email.text.toString().trim()
        val pass = password.text.toString()
        val problem = when {
            mail.isEmpty() -> s.emailEmptyError
            !Patterns.EMAIL_ADDRESS.matcher(mail).matches() -> s.invalidEmailError
            l && pass.isEmpty() -> s.emptyPasswordError
            l && m && pass.length < s.minPasswordLength -> s.passwordLengthError
            else -> null
        }
        if (problem != null) {
            error.text = problem
            error.visibility = View.VISIBLE
            return
        }
        error.visibility = View.GONE
        when {
            !l -> listener?.onEmailSubmitted(mail)
            m -> listener?.onRegister(mail, pass)
            else -> listener?.onEmailLogin(mail, pass)
        }
    }

    private fun color(stop: ColorStop?, fallback: Int): Int = try {
        val rgb = Color.parseColor(stop?.color ?: return fallback)
        val a = ((stop.alpha ?: 1f).coerceIn(0f, 1f) * 255).toInt()
        Color.argb(a, Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    } catch (e: IllegalArgumentException) {
        fallback
    }
}
