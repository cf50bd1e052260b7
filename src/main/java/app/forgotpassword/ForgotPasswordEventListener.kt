package app.forgotpassword

/** What the forgot-password view asks its screen to do. */
interface ForgotPasswordEventListener {
    fun navigateBack()
    /**
     * The view passes the trimmed address here after its emptiness and format checks.
     */
    fun submitEmail(email: String)
}
