package loginform

/** What the login view asks its screen to do. */
interface LoginCallbacks {
    fun onEmailLogin(email: String, password: String)
    /** "Forgot password?" with the typed email. */
    fun onForgotPassword(email: String)
    /** "Continue" with an email only: the screen checks whether that user exists. */
    fun onEmailSubmitted(email: String)
    /**
     * Creates an account with the typed email and password.
     */
    fun onRegister(email: String, password: String)
    /**
     * Continue without signing in.
     */
    fun onGuestBrowse()
    /**
     * Leave the login view.
     */
    fun onBack()
    fun openSignUpScreen()
}
