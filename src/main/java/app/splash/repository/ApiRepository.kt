package app.splash.repository

import app.base.BaseRepository
import app.lorbevio.network.ApiService

/** The logged-in user's calls: profile update, password change, logout. */
class ApiRepository(apiService: ApiService) : BaseRepository() {

    val api: ApiService = apiService

    /**
     * Header building is handed to LoginRepository, so both repositories send the same headers.
     */
    fun buildHeaders(authorization: String?, masterToken: String): HashMap<String, String> =
        LoginRepository(api).buildHeaders(authorization, masterToken)
}
