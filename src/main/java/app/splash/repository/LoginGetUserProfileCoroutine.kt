/*
 * Fetches the profile using headers that buildHeaders derives from the username and password.
 */
package app.splash.repository

class LoginGetUserProfileCoroutine(
    private val repository: LoginRepository,
    private val username: String,
    private val password: String
) {

    suspend operator fun invoke() =
        repository.apiInterface.getProfile(repository.buildHeaders(username, password))
}
