package app.lorbevio.network

import app.lorbevio.android.network.models.login.ForgotPasswordData
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.models.login.LogoutData
import app.lorbevio.android.network.models.login.VerifyUserData
import app.lorbevio.android.network.models.userProfile.ProfileData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.GetAllPostResponse
import app.lorbevio.android.network.response.InitApiResponse
import app.lorbevio.android.network.response.MasterTokenResponse
import app.lorbevio.android.network.response.Tags
import app.lorbevio.android.network.response.TagsResponse
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Url
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every call takes its headers explicitly; nothing here adds auth or common headers, so each
 * caller must supply them. Relative paths resolve against ApiClient.baseUrl.
 */
interface ApiService {
    @POST("register")
    suspend fun register(
        @HeaderMap headers: Map<String, String>,
        @Body data: Map<String, String>
    ): LoginData

    @POST("login")
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): LoginData

    /**
     * Same path as fetchTagsResponse; the two differ only in how the JSON body is decoded, so the
     * body must match whichever variant is called.
     */
    @GET("tags")
    suspend fun fetchTags(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryData: Map<String, String>
    ): List<Tags>

    @GET("tags")
    suspend fun fetchTagsResponse(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryData: Map<String, String>
    ): TagsResponse

    @POST("lost-password")
    suspend fun forgotPassword(
        @HeaderMap headers: Map<String, String>,
        @Body data: Map<String, String>
    ): ForgotPasswordData

    @GET("get-latest-timestamp")
    suspend fun getLatestTimestamp(@HeaderMap headers: Map<String, String>): InitApiResponse

    @GET("master-token")
    suspend fun getMasterToken(@HeaderMap headers: Map<String, String>): MasterTokenResponse

    /**
     * Takes a map of string lists as the JSON body and returns the raw body, so callers parse or
     * close it themselves.
     */
    @PUT("bookmarks/remove")
    suspend fun removeBookmarks(
        @HeaderMap headerMap: Map<String, String>,
        @Body data: HashMap<String, ArrayList<String>>
    ): ResponseBody

    @POST("bookmarks/add")
    suspend fun addBookmarks(
        @HeaderMap headerMap: Map<String, String>,
        @Body data: HashMap<String, ArrayList<String>>
    ): ResponseBody

    @PUT("user/update-profile")
    suspend fun updateProfile(
        @HeaderMap headers: Map<String, String>,
        @Body data: Map<String, String>
    ): ProfileData

    @POST("user/change-password")
    suspend fun changePassword(
        @HeaderMap headers: Map<String, String>,
        @Body data: Map<String, String>
    ): ProfileData

    @GET("user/profile")
    suspend fun getProfile(@HeaderMap headers: Map<String, String>): ProfileData

    @GET("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String, String>): SettingsResponse

    @POST("verify-user")
    suspend fun verifyUser(@HeaderMap headers: Map<String, String>, @Body data: Map<String, String>): VerifyUserData

    @GET("pages")
    suspend fun getPages(@HeaderMap headers: Map<String, String>): List<GetAllPagesResponseList>

    /**
     * A path starting with "/" replaces the base URL's path in Retrofit, so this resolves from the
     * host root rather than under the configured base path.
     */
    @GET("/api/pages/{id}")
    suspend fun getPageById(@HeaderMap headerMap: Map<String, String>, @Path("id") id: String): GetAllPagesResponseList

    @GET("categories")
    suspend fun getCategories(@HeaderMap headers: Map<String, String>): List<Categories>

    /**
     * Also absolute from the host root, and it decodes into the pages response type, not a
     * post-specific one.
     */
    @GET("/api/posts/{id}")
    suspend fun getPostById(@HeaderMap headerMap: Map<String, String>, @Path("id") id: String): GetAllPagesResponseList

    /**
     * The trailing slash is kept in the request; endpoint is URL-encoded by Retrofit, so a value
     * containing "/" is sent encoded rather than as a path separator.
     */
    @GET("{endpoint}/")
    suspend fun getPostsByEndpoint(
        @Path("endpoint") endpoint: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryData: Map<String, String>
    ): GetAllPostResponse

    @POST("logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): LogoutData


    /** Likes the posts of data["post_ids"] for the logged-in user; url is ApiConstants.statsUrl. */
    @POST
    suspend fun likePosts(@Url url: String, @HeaderMap headers: Map<String, String>, @Body data: Map<String, @JvmSuppressWildcards Any>): ResponseBody

    /** Takes back the likes of data["post_ids"]. */
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun unlikePosts(@Url url: String, @HeaderMap headers: Map<String, String>, @Body data: Map<String, @JvmSuppressWildcards Any>): ResponseBody
}
