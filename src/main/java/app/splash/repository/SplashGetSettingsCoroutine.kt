/*
 * Requests the settings, adding the master token to buildHeaders' map as AmsMasterToken.
 */
package app.splash.repository

class SplashGetSettingsCoroutine(
    private val repository: SplashRepository,
    private val masterToken: String
) {
    suspend operator fun invoke() = repository.buildHeaders().let {
        it["AmsMasterToken"] = masterToken
        repository.api.getSettings(it)
    }
}
