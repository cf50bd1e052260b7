package app.lorbevio.network

import app.lorbevio.android.network.response.LogOutResponse
import app.lorbevio.android.network.response.MyAppsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The builder account's admin API (base URL AppUtils.adminApiUrl): its apps, paged and searched,
 * and logout. Both calls carry the account's token in the Authorization header.
 */
interface UserApi {

    /**
     * No body is sent; the header map alone must carry the token.
     */
    @POST("logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>

    /**
     * skip and limit page the list: with limit 20, the third page starts at skip 40.
     */
    @GET("apps")
    suspend fun getApps(
        @HeaderMap headers: Map<String, String>,
        @Query("search") search: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): Response<MyAppsResponse>
}
