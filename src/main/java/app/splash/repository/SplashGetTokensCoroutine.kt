/*
 * Requests a master token, sending AppUtils.apiSecret as the AmsClientSecret header on
 * buildHeaders' map.
 */
package app.splash.repository

import app.lorbevio.network.AppUtils

class SplashGetTokensCoroutine(private val repository: SplashRepository) {
    suspend operator fun invoke() = repository.buildHeaders().let {
        it["AmsClientSecret"] = AppUtils.apiSecret
        repository.api.getMasterToken(it)
    }
}
