/*
 * Backs the splash and listing screens. It keeps LiveData for server results, launches job
 * functions in viewModelScope and builds three paged flows. The paging factories read listener and
 * context with !!, so setListener must be called and context assigned before any flow is
 * collected. addBookmark uses a flag to refuse overlapping calls. fetchTags calls the repository
 * directly and unwraps the tag list.
 */
package app.lorbevio.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.InitApiResponse
import app.lorbevio.android.network.response.MasterTokenResponse
import app.lorbevio.android.network.response.Tags
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.adapters.BookmarkPagingSource
import app.lorbevio.android.ui.adapters.PostPagingSource
import app.lorbevio.android.ui.adapters.TagspagingSource
import request.RequestParams
import listener.TitleBarListener
import app.base.BaseRepository
import app.lorbevio.network.ApiResult
import app.splash.repository.SplashRepository
import kotlinx.coroutines.launch

class SplashViewModel(val repository: SplashRepository) : ViewModel() {
    val masterTokenResult = MutableLiveData<ApiResult<MasterTokenResponse>>()
    val settingsResult = MutableLiveData<ApiResult<SettingsResponse>>()
    val initResult = MutableLiveData<ApiResult<InitApiResponse>>()
    val pagesResult = MutableLiveData<ApiResult<GetAllPagesResponseList>>()
    val pageResult = MutableLiveData<ApiResult<GetAllPagesResponseList>>()
    val categoriesResult = MutableLiveData<ApiResult<List<Categories>>>()
    val tagsResult = MutableLiveData<ApiResult<List<Tags>>>()
    val bookmarkTagsResult = MutableLiveData<ApiResult<List<Tags>>>()
    val allTagsResult = MutableLiveData<ApiResult<List<Tags>>>()

    private var listener: TitleBarListener? = null
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
    var requestParams: RequestParams? = null
    var selectedTagForBookmark = arrayListOf<String>()
    var isSyncing = false

    val allPagesResult = MutableLiveData<ApiResult<List<GetAllPagesResponseList>>>()

    var headers: HashMap<String, String> = HashMap()
    var token = ""
    var deviceId = ""
    /**
     * Paging calls this factory each time it needs a new PostPagingSource: on first collection and
     * after each invalidation. Changes to headers, token, deviceId or requestParams therefore
     * reach only the next source. A null requestParams falls back to a new RequestParams().
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector gets them without
     * reloading.
     */
    val postsFlow = Pager(PagingConfig(pageSize = 2)){

        PostPagingSource(
            repository,
            headers,
            listener!!,
            context!!,
            token,
            deviceId,
            requestParams ?: RequestParams()
        )

    }.flow.cachedIn(viewModelScope)

    /**
     * Follows the same factory rules as postsFlow, without requestParams.
     */
    val bookmarkPostsFlow = Pager(PagingConfig(pageSize = 2)){

        BookmarkPagingSource(
            repository,
            headers,
            listener!!,
            context!!,
            token,
            deviceId
        )

    }.flow.cachedIn(viewModelScope)

    /**
     * This source gets only the repository, headers, listener and context, so token and deviceId
     * do not affect it.
     */
    val tagsPostFlow = Pager(PagingConfig(pageSize = 2)){

        TagspagingSource(
            repository,
            headers,
            listener!!,
            context!!
        )

    }.flow.cachedIn(viewModelScope)

    fun updateTags(
        data: ArrayList<String>,
        removedTags: ArrayList<String>,
    ) {

        viewModelScope.launch {
            splashUpdateBookmarkJob(this@SplashViewModel, data, removedTags)
        }

    }

    fun initialize() {
        viewModelScope.launch {
            splashTokenJob(this@SplashViewModel)
        }
    }

    fun getSettings(masterToken: String) {
        viewModelScope.launch {
            splashSettingsJob(this@SplashViewModel, masterToken)
        }
    }

    /**
     * No flag stops overlapping removals here. The job receives this view model and reports
     * through onComplete.
     */
    fun removeBookmark(
        token: String,
        userToken: String,
        params: HashMap<String, ArrayList<String>>,
        onComplete: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            splashRemoveBookmarkJob(
                this@SplashViewModel,
                token,
                userToken,
                params,
                onComplete
            )
        }
    }

    /**
     * Stays true for the whole addBookmark request. viewModelScope runs on the main thread and
     * nothing suspends between the check and the set. So a second call made meanwhile sees true
     * and gets onComplete(false) at once.
     */
    private var isAddingBookmark = false

    fun addBookmark(
        token: String,
        userToken: String,
        params: HashMap<String, ArrayList<String>>,
        onComplete: (Boolean) -> Unit
    ) {

        viewModelScope.launch {

            if (isAddingBookmark) {
                // a request is already running
                onComplete(false)
                return@launch
            }

            isAddingBookmark = true

            // A Success reports true and a Failure reports false. The flag clears only after
            // onComplete has run.
            val result = BaseRepository.safeApiCall {
                AddBookmarkCoroutine(
                    repository,
                    token,
                    userToken,
                    params
                )
            }

            when (result) {

                is ApiResult.Success -> {

                    onComplete(true)

                }

                is ApiResult.Failure -> {

                    onComplete(false)

                }

            }

            isAddingBookmark = false
        }
    }

    fun setListener(listener: TitleBarListener) {
        this.listener = listener
    }

    /** All the site's tags at once, for the tag layouts that don't page. */
    fun fetchTags(token: String, query: HashMap<String, String>) {
        viewModelScope.launch {
            // This when is an expression with no else branch, so Success and Failure cover every
            // ApiResult. A Success whose tagsList is null becomes a Success with an empty list. A
            // Failure passes through unchanged.
            allTagsResult.value = when (val result = repository.getAllTags(token, query)) {
                is ApiResult.Success -> ApiResult.Success(result.value.tagsList ?: emptyList())
                is ApiResult.Failure -> result
            }
        }
    }
}
