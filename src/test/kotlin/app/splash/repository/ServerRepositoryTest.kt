/*
 * Exercises the splash and login repositories over HTTP against the CmsServer started in the
 * companion object. A master token is fetched first and passed to every later call. The tests
 * cover settings, a token request that fails with a wrong secret, login with a wrong and then a
 * right password, and the paging and sort order of the posts list.
 */
package app.splash.repository

import androidx.test.core.app.ApplicationProvider
import app.base.safeApiCall
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.network.AppUtils
import app.lorbevio.network.NetworkChecker
import app.lorbevio.viewmodel.AuthViewModel
import app.lorbevio.viewmodel.loginPerformJob
import cms.CmsServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.EnvironmentSettings

/** The app's repositories, called as its view models call them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServerRepositoryTest {

    /**
     * A new SplashRepository per test, built over the shared database instance and a new API
     * service.
     */
    private fun repository(): SplashRepository {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return SplashRepository(ApiClient.createApiService(), AppDatabase.getInstance(context), NetworkChecker(context))
    }

    /**
     * Runs the token coroutine to completion and keeps only access_token, which the settings,
     * login and post calls all need.
     */
    private fun masterToken(repository: SplashRepository) = runBlocking { SplashGetTokensCoroutine(repository)().access_token }

    @Test
    fun masterTokenThenSettings() = runBlocking {
        val repository = repository()
        val token = masterToken(repository)
        assertTrue(token.isNotEmpty())
        val settings = SplashGetSettingsCoroutine(repository, token)()
        // The settings' _id must equal AppUtils.senderId, which the companion took from the
        // server's first client.
        assertEquals(AppUtils.senderId, settings._id)
        // A wrong secret gets no token.
        val secret = AppUtils.apiSecret
        // The secret is swapped only inside try, and finally restores it, so a failed assertion
        // cannot leave later tests with the wrong secret. The call is wrapped in safeApiCall so
        // its outcome can be read as a Failure carrying 401.
        AppUtils.apiSecret = "wrong"
        try {
            assertEquals(401, (safeApiCall { SplashGetTokensCoroutine(repository)() } as ApiResult.Failure).errorCode)
        } finally {
            AppUtils.apiSecret = secret
        }
    }

    @Test
    fun loginFailsWithWrongPasswordAndSucceedsWithTheRightOne() = runBlocking {
        val token = masterToken(repository())
        val viewModel = AuthViewModel(LoginRepository(ApiClient.createApiService()))
        val login = hashMapOf<String, Any>("email_address" to "ada@harbor-notes.test", "password" to "nope", "login_type" to 0)
        // The same map is reused and only the password changes between the two calls; loginResult
        // holds the latest outcome.
        loginPerformJob(viewModel, login, token)
        assertEquals(401, (viewModel.loginResult.value as ApiResult.Failure).errorCode)
        login["password"] = "tidepool42"
        loginPerformJob(viewModel, login, token)
        assertTrue((viewModel.loginResult.value as ApiResult.Success).value.access_token.isNotEmpty())
    }

    @Test
    fun postListPagesAndSorts() = runBlocking {
        val repository = repository()
        val token = masterToken(repository)
        // Fetches one page of at most 20 posts starting at skip, in the given order. The cast
        // fails the test unless the call succeeded.
        fun page(skip: Int, sorting: String) = runBlocking {
            val query = hashMapOf("sorting" to sorting, "limit" to "20", "skip" to skip.toString())
            (repository.getAllPosts("", token, "posts", query, null) as ApiResult.Success).value
        }
        val first = page(0, "desc")
        val second = page(20, "desc")
        assertEquals(20, first.listposts.size)
        // The second page holds the remainder, so 27 posts give 7 here. Both size checks only pass
        // when the server holds 20 to 40 posts.
        assertEquals(first.postCount - 20, second.listposts.size)
        val newestFirst = first.listposts.map { it.createdAt!! }
        // The createdAt strings must already be in descending order when compared as text.
        assertEquals(newestFirst.sortedDescending(), newestFirst)
        // The oldest post, which is last across both descending pages, must be first in ascending
        // order.
        assertEquals(page(0, "asc").listposts.first().id, (first.listposts + second.listposts).last().id)
    }

    companion object {
        /** One stand-in server for the JVM: ApiClient reads its base URL once. */
        val server = CmsServer(0).also {
            it.start()
            EnvironmentSettings.serverUrl = "http://127.0.0.1:${it.port()}/"
            EnvironmentSettings.setEnvironment("live")
            val (id, secret) = it.clients().entries.first()
            AppUtils.senderId = id
            AppUtils.apiSecret = secret
        }
    }
}
