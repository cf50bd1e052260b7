package app.splash.repository

import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.models.login.VerifyUserData

// The account calls the view model's jobs make (named as they call them).

/** POST login with the credentials map (email_address, password, login_type, social_access_token, social_id). */
suspend fun UserLoginCoroutine(repository: LoginRepository, masterToken: String, data: HashMap<String, Any>): LoginData =
    repository.apiInterface.login(repository.buildHeaders("", masterToken), data)

/** POST register with email_address and password. */
suspend fun RegisterUserCoroutine(repository: LoginRepository, masterToken: String, email: String, password: String): LoginData =
    repository.apiInterface.register(
        repository.buildHeaders("", masterToken),
        hashMapOf("email_address" to email, "password" to password)
    )

/** POST verify-user: whether the email has an account. */
suspend fun VerifyUserCoroutine(repository: LoginRepository, masterToken: String, email: String): VerifyUserData =
    repository.apiInterface.verifyUser(repository.buildHeaders("", masterToken), hashMapOf("email_address" to email))
