/*
 * Shows the user's bookmarks under a back-button title bar. Unless the device is offline with
 * offline use switched off, it points the view model at the bookmarks endpoint and collects its
 * paging flow into the post view. Parsed posts are kept by id so that a tap can hand the whole
 * post to PageDetailFragment. The bookmark toggle goes to the view model's add or remove call.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.lorbevio.android.R
import app.lorbevio.android.databinding.FragmentPostBlogListBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.network.ApiClient
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.EventViewModel
import app.lorbevio.viewmodel.SplashViewModel
import app.postlist.CardComposables
import app.postlist.PostItem
import app.postlist.PostListListener
import app.splash.repository.SplashRepository
import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import listener.TitleBarListener
import settings.AppConfig
import settings.ColorUtils

/**
 * The user's bookmarked posts: SplashViewModel.bookmarkPostsFlow (BookmarkPagingSource on the
 * "bookmarks" endpoint) in the post list view. Un-bookmarking a post removes it on the server and
 * reloads the list; a tap opens the post's detail.
 */
class BookmarkFragment : BaseFragment<SplashViewModel, FragmentPostBlogListBinding, SplashRepository>(),
    TitleBarActionListener, TitleBarListener, PostListListener {

    /**
     * Scoped to the activity, so every fragment of it that asks for EventViewModel gets this same
     * instance and its refreshEvent.
     */
    private val bookmarkEvents: EventViewModel by activityViewModels()
    /**
     * Filled by onPostParsed and read by onPostClick; a post parsed again under the same id
     * replaces the earlier one.
     */
    private val postsById = HashMap<String, GetAllPagesResponseList>()

    fun getBookmarkViewModel(): EventViewModel = bookmarkEvents

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostBlogListBinding =
        FragmentPostBlogListBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.createApiService(), getDatabase(), getNetworkManager())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBarPosts.setTitleBarHeading(getString(R.string.bookmark))
        binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.BACK)
        binding.titleBarPosts.setTitleBarListener(this)
        val postView = binding.postView
        postView.setListener(this)
        postView.d(false, false, false, true)

        // When the device is offline and offline use is switched off, only the card content is set
        // before returning, so no view model setup, request or refresh observer follows.
        if (!AppConfig.isNetworkAvailable(requireContext()) && !ColorUtils.isOfflineAllowed) {
            postView.z_3?.setContent(CardComposables.cardContent)
            postView.l()
            return
        }
        viewModel.context = requireContext()
        viewModel.setListener(this)
        // deviceId carries the endpoint name, the headers ask for the first 20 posts, and the
        // current query is cleared.
        viewModel.deviceId = "bookmarks"
        viewModel.headers = hashMapOf("limit" to "20", "skip" to "0")
        APIData.getInstance().currentQuery = ""
        // The token goes in before the pager creates its first paging source.
        viewLifecycleOwner.lifecycleScope.launch {
            // The token step runs to completion before collect starts; collect then suspends for
            // as long as the view's lifecycle scope lives.
            BookmarkTokenCoroutine(this@BookmarkFragment)(this)
            viewModel.bookmarkPostsFlow.collect { postView.n(it) }
        }
        postView.m(false)
        // LiveData also hands over a value that is already set when observing starts, so a pending
        // refreshEvent triggers this call with true at once.
        getBookmarkViewModel().refreshEvent.observe(viewLifecycleOwner, Observer { postView.m(true) })
    }

    override fun onPostParsed(post: GetAllPagesResponseList) {
        post.id?.let { postsById[it] = post }
    }

    override fun onFilterLoaded(filter: ValueListFilter) {}

    /**
     * Null and zero both give " - "; any other count is padded with spaces, e.g. 12 gives " 12 ".
     */
    override fun onPostCount(count: Int?) {
        binding.postView.C = if (count == null || count == 0) " - " else " $count "
    }

    override fun showNetworkError() {
        binding.postView.k()
    }

    /** The bookmark toggle of a card: online, removes (or adds back) the bookmark on the server. */
    override fun onLike(id: String, callback: (Boolean) -> Unit, isLiked: Boolean) {
        // With no network the method returns without calling callback, so the card gets no answer.
        if (!AppConfig.isNetworkAvailable(requireContext())) return
        // Both calls send the one id as a single-element list under "post_ids", together with the
        // view model's token and AppUtils.authToken; isLiked true adds and false removes.
        val params = hashMapOf("post_ids" to arrayListOf(id))
        if (isLiked) viewModel.addBookmark(viewModel.token, AppUtils.authToken, params, ConnectivityCallback(this, callback))
        else viewModel.removeBookmark(viewModel.token, AppUtils.authToken, params, ConnectionStateHandler(this, callback))
    }

    override fun onPostClick(post: PostItem) {
        // The card's link field serves as the post id, and a card without one opens nothing.
        val id = post.link ?: return
        // If onPostParsed saw this post, it is placed in APIData's pagesByCategory under the same
        // id before the detail is added.
        postsById[id]?.let { APIData.getInstance().pagesByCategory[id] = it }
        addFragment(PageDetailFragment().apply {
            arguments = Bundle().apply {
                putString("postId", id)
                putBoolean("fromPost", true)
            }
        })
    }

    override fun onRefresh() {}
    override fun onLoadMore() {}
    override fun onPostLongClick(post: PostItem) {}
    override fun onRetry() {}
    override fun getPostResponse() {}
    /**
     * Clearing all makes the same call that a refresh event does.
     */
    override fun onClearAll() {
        binding.postView.m(true)
    }

    override fun setLayout(layout: AMSTitleBar.LeftButton) {
        showWithLeftButton(layout, this)
    }

    override fun onNavigateBack() {}
    override fun onItemSelected(item: AMSTitleBar.RightButton) {}
    override fun onSearchSubmitted(query: String) {}
    override fun onClearSearch() {}
}
