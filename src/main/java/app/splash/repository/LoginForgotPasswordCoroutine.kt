/*
 * Sends a forgot-password request whose headers come from buildHeaders with the token and whose
 * body maps email_address to the email.
 */
package app.splash.repository

class LoginForgotPasswordCoroutine(
    private val repository: LoginRepository,
    private val token: String,
    private val email: String
) {

    suspend operator fun invoke() = repository.buildHeaders("", token).let {
        val request = HashMap<String, String>().also { request ->
            request["email_address"] = email
        }
        repository.apiInterface.forgotPassword(it, request)
    }
}
