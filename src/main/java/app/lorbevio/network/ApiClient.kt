/*
 * Builds the Retrofit ApiService for the main API over an OkHttp client with body logging and
 * 25-second timeouts. Each accessor goes through createApiService and builds a new Retrofit and
 * OkHttp client on each call, and nothing is cached. The base URL is read from AppConfig at each
 * build, so a changed setting applies to later services only.
 */
package app.lorbevio.network

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.AppConfig
import settings.EnvironmentSettings
import java.util.concurrent.TimeUnit

object ApiClient {
    init {
        // Runs once, on first access to the object, before any service or client is built.
        EnvironmentSettings.setEnvironment(AppConfig.environment)
    }

    // API endpoint: the current setting, read at each build
    val baseUrl: String get() = AppConfig.mainApiUrl

    // Create API service using Retrofit
    fun createApiService(): ApiService {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create()) // Ensure the correct converter is used
            .build()

        return retrofit.create(ApiService::class.java)
    }

    // The same service under the names some callers use
    fun <T> createApiService(service: Class<T>): T = service.cast(createApiService())

    fun create(): ApiService = createApiService()

    fun getClient(): ApiService = createApiService()

    fun provideRetrofit(): ApiService = createApiService()

    /**
     * Because this is a getter, each read builds a new service.
     */
    val apiService: ApiService get() = createApiService()

    // Configure OkHttpClient with interceptors and timeouts
    private fun createOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // Only the exact string "live" disables logging. Any other value, including a
            // different case, logs full request and response bodies.
            if (AppConfig.environment == "live") {
                level = HttpLoggingInterceptor.Level.NONE
            } else {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
        return OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
            // Limits connections to HTTP/1.1, so HTTP/2 is never negotiated.
            protocols(listOf(Protocol.HTTP_1_1))
            connectTimeout(25, TimeUnit.SECONDS)
            readTimeout(25, TimeUnit.SECONDS)
            writeTimeout(25, TimeUnit.SECONDS)
        }.build()
    }
}
