package app.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.network.ApiResult
import app.lorbevio.viewmodel.EventViewModel
import app.lorbevio.viewmodel.SplashViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import app.lorbevio.viewmodel.splashPostDetailsJob
import app.postlist.PostListListener
import kotlinx.coroutines.launch
import request.RequestParams

// The names PageDetailFragment calls on its view models, joined to the members these view models have.

/** The user's "<token_type> <access_token>", sent as Authorization (the paging source's authToken). */
val SplashViewModel.authHeader: String get() = token

/**
 * Both setters write the same token that authHeader returns.
 */
fun SplashViewModel.setAuthHeader(value: String) { token = value }

fun SplashViewModel.setToken(value: String) = setAuthHeader(value)

/** The query of the posts paging source. */
var SplashViewModel.filterQueryParams: HashMap<String, String>
    get() = requestParams ?: RequestParams()
    set(value) { requestParams = RequestParams().apply { putAll(value) } }

/** The paging source's listener. */
var SplashViewModel.callback: listener.TitleBarListener?
    get() = null
    set(value) { value?.let { setListener(it) } }

/** The posts paging source's endpoint ("posts"), which the view model hands on as deviceId. */
var SplashViewModel.postFor: String
    get() = deviceId
    set(value) { deviceId = value }

/** Related posts report through [callback]; the list's own listener is the page view's. */
fun SplashViewModel.setPostListener(@Suppress("UNUSED_PARAMETER") listener: PostListListener) {}

val SplashViewModel.pageData: MutableLiveData<ApiResult<GetAllPagesResponseList>> get() = pageResult
/**
 * Reads pagesResult, not pageResult.
 */
val SplashViewModel.singlePostData: MutableLiveData<ApiResult<GetAllPagesResponseList>> get() = pagesResult

/** GET /api/pages/{id} into [pageData]. */
fun SplashViewModel.fetchPageData(masterToken: String, pageId: String) {
    viewModelScope.launch {
        pageResult.value = BaseRepository.safeApiCall {
            // Authorization comes from authHeader, the user's token.
            repository.api.getPageById(repository.buildHeaders(authHeader, masterToken), pageId)
        }
    }
}

/** GET /api/posts/{id} (or the offline cache) into [singlePostData]. */
fun SplashViewModel.fetchSingleData(masterToken: String, postId: String) {
    viewModelScope.launch { splashPostDetailsJob(this@fetchSingleData, masterToken, postId) }
}

fun SplashViewModel.likePosts(auth: String, url: String, data: MutableMap<String, Any>, done: (Boolean) -> Unit) =
    sendLikes(auth, url, data, true, done)

fun SplashViewModel.unlikePosts(auth: String, url: String, data: MutableMap<String, Any>, done: (Boolean) -> Unit) =
    sendLikes(auth, url, data, false, done)

private fun SplashViewModel.sendLikes(auth: String, url: String, data: MutableMap<String, Any>, like: Boolean, done: (Boolean) -> Unit) {
    viewModelScope.launch {
        val result = BaseRepository.safeApiCall {
            // Without a context, the master token header is the empty string.
            val headers = repository.buildHeaders(auth, context?.let { app.lorbevio.android.network.APIData.getInstance().getMasterToken(it) } ?: "")
            if (like) repository.api.likePosts(url, headers, data) else repository.api.unlikePosts(url, headers, data)
        }
        // done gets true only for ApiResult.Success. It runs on the view model's scope, which by
        // default means the main thread.
        done(result is ApiResult.Success)
    }
}

/** The offline likes wait in "id_list" for onNetworkRestored; the cache keeps no like state. */
fun SplashViewModel.updateLikeState(
    @Suppress("UNUSED_PARAMETER") liked: ArrayList<String>,
    @Suppress("UNUSED_PARAMETER") unliked: ArrayList<String>
) {}

val EventViewModel.refreshEvent: MutableLiveData<Unit> get() = refreshTrigger
fun EventViewModel.refresh() = triggerRefresh()
/** Fires on refresh(): the detail reloads its related posts. */
val EventViewModel.likeEvent: MutableLiveData<Unit> get() = initialTrigger
/**
 * Sets the LiveData directly, so it must be called on the main thread.
 */
fun EventViewModel.syncLikes() { refreshTrigger.value = Unit }
fun EventViewModel.refreshLikes() = triggerRefresh()
@Suppress("UNCHECKED_CAST")
val EventViewModel.likeStates: HashMap<String, Boolean>
    get() = cache.getOrPut("likeStates") { HashMap<String, Boolean>() } as HashMap<String, Boolean>

val UiStateViewModel.loginSuccess: MutableLiveData<Boolean> get() = isLoggedIn
val UiStateViewModel.postRefresh: MutableLiveData<Boolean> get() = refreshState
fun UiStateViewModel.startLogin() = dismissDialog()
