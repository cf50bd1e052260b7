/*
 * Builds a new Retrofit client for the admin API on each getApiService call, and builds the header
 * map that admin requests send.
 */
package network

import app.lorbevio.network.AppUtils
import app.lorbevio.network.UserApi
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.AppConfig
import settings.EnvironmentSettings
import java.util.concurrent.TimeUnit

/**
 * Builds the builder account's admin API ([UserApi]) on AppUtils.adminApiUrl.
 */
object AdminInterface {

    fun getApiService(): UserApi {
        // An empty admin URL means no environment has been applied yet, so one is set up first;
        // Retrofit's baseUrl throws on an empty URL.
        if (AppUtils.adminApiUrl.isEmpty()) {
            EnvironmentSettings.setEnvironment(AppConfig.environment)
        }
        val client = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(25, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .writeTimeout(25, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(AppUtils.adminApiUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UserApi::class.java)
    }

    /** The headers of every admin call: the account's token after its type, as AdminLogoutJob sends them. */
    fun headers(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The token type and refresh token are joined by one space, for example "Bearer abc".
        map["Authorization"] = AppUtils.tokenType + " " + AppUtils.refreshToken
        map["key"] = "YOUR_API_KEY"
        map["Content-Type"] = "application/json"
        map["X-App-Device-Type"] = "android"
        return map
    }
}
