package app.splash.repository

import app.base.BaseRepository
import app.lorbevio.network.ApiService
import app.lorbevio.network.AppUtils

/** The site's account calls: login, register, verify user, lost password, profile. */
class LoginRepository(apiService: ApiService) : BaseRepository() {

    /**
     * Exposed for the login calls in this package; they pass "" as authorization, so their
     * requests carry no Authorization header.
     */
    val apiInterface: ApiService = apiService

    /** The site's client id, the user's "<token_type> <access_token>" when given, and the master token. */
    fun buildHeaders(authorization: String?, masterToken: String): HashMap<String, String> =
        hashMapOf("AmsClientID" to AppUtils.senderId, "Accept" to "application/json", "AmsMasterToken" to masterToken)
            .also { SplashRepository.putAuthorization(it, authorization) }
}
