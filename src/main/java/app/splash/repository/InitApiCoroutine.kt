/*
 * Fetches the init response by calling getLatestTimestamp with the repository's built headers plus
 * the master token.
 */
package app.splash.repository

internal suspend fun SplashRepository.initApi(masterToken: String): app.lorbevio.android.network.response.InitApiResponse {
        val headers = buildHeaders()
        // Set by key, so it replaces any AmsMasterToken value already present in the built
        // headers.
        headers["AmsMasterToken"] = masterToken
         return api.getLatestTimestamp(headers)
}
