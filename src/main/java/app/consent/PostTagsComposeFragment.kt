/*
 * Shows a list of tags in one of two ways, chosen from the tag layout settings. One way is a paged
 * Compose list; the other is a single fetch whose JSON result is turned into PageNode2 items.
 * onViewCreated runs only with a usable master token. It sets up the title bar from the arguments
 * and settings, calls refreshTags, then observes two view-model results that both feed
 * getPageResponseList. The shared queryParams map and the styleState object are filled here and
 * handed to the view model and the tag view. Picking a tag opens a post list, and the search
 * button opens a search screen.
 */
package app.consent

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.categories.ui.TagActionListener
import app.categories.ui.TagListStyle
import app.categories.ui.TagLoadingContent
import y7.ColorStop
import listener.TitleBarListener as ConnectionListener
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.Tags
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.viewmodel.SplashViewModel
import logging.AppLogger
import app.pages.ui.PageNode2
import settings.AppConfig
import settings.ColorUtils
import app.splash.repository.SplashRepository
import app.tags.databinding.TagsBinding
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.titlebar.TitleBarActionListener as TitleBarListener
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

public class PostTagsComposeFragment : BaseFragment<SplashViewModel, ViewBinding, BaseRepository>(),
        TagActionListener, ConnectionListener, TitleBarListener {
    /**
     * Tag objects keyed by id; getPageResponseList replaces this map on every parse.
     */
    var tagsById: HashMap<String, Tags> = HashMap()
    /**
     * PageNode2 items keyed by tag id, rebuilt together with tagsById on each parse.
     */
    var tagItemsById: HashMap<String, PageNode2> = HashMap()
    /**
     * PageNode2 items in the order the response lists them; this list is what the tag view
     * displays.
     */
    var tagItems = ArrayList<PageNode2>()
    /**
     * Master token last read from APIData; refreshTags sets it right before it passes the token to
     * fetchTags with a non-null assertion.
     */
    var appStatusValue: String? = null
    /**
     * The same map instance is given to the view model as headers and to fetchTags. Its only key
     * is "search", filled from the "searchValue" argument.
     */
    val queryParams = HashMap<String, String>()
    /**
     * One style object that refreshTags mutates in place. uiType 0 selects the paged list, 1 comes
     * from "layout-2", and 2 is used when there are no tag settings.
     */
    val styleState = TagListStyle(0)


    override fun createRepository(): BaseRepository {
        return SplashRepository(ApiClient.createApiService(), getDatabase(), getNetworkManager())
    }

    /**
     * Looks up the three required views in order. missingId always names the view currently being
     * looked up, so the exception reports the first one that is absent. The layout root must be a
     * RelativeLayout for the binding cast.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_post_tags_compose, container, false)
        var missingId = R.id.custAllTagsView
        val custAllTagsView = view.findViewById<AMSTagComposeView>(R.id.custAllTagsView)
        if (custAllTagsView != null) {
            missingId = R.id.custView
            val custView = view.findViewById<ComposeView>(R.id.custView)
            if (custView != null) {
                missingId = R.id.title_bar_page
                val titleBar = view.findViewById<AMSTitleBar>(R.id.title_bar_page)
                if (titleBar != null) {
                    return TagsBinding(view as RelativeLayout, custAllTagsView, custView, titleBar)
                }
            }
        }
        // Resolves the missing id to its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (APIData.instance == null) APIData.instance = APIData()
        val token = APIData.instance!!.getMasterToken(requireContext())
        appStatusValue = token
        // If the token is empty or "0", nothing below runs: no title bar setup, no tag listener,
        // no fetch and no observers.
        if (token.isNotEmpty() and (token != "0")) {
            (binding as TagsBinding).titleBarPage.setTitleBarHeading("Tags")
            (binding as TagsBinding).titleBarPage.setTitleBarListener(this)
            try {
                val arguments: Bundle? = this.arguments
                try {
                    (binding as TagsBinding).titleBarPage.setTitleBarHeading("Tags")
                    // A "postTitle" argument replaces the default "Tags" heading; a null value
                    // keeps "Tags".
                    if (arguments != null && arguments.containsKey("postTitle")) {
                        val resultString: String? = arguments.getString("postTitle")
                        if (resultString != null) (binding as TagsBinding).titleBarPage.setTitleBarHeading(resultString)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Opened from the bottom bar, the left button starts as MENU and becomes NONE when
                // the menu is disabled. This requires the host activity to be a HomeActivity.
                if (arguments != null && arguments.containsKey("fromBottom") && arguments.getBoolean(
                        "fromBottom"
                    )
                ) {
                    (binding as TagsBinding).titleBarPage.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                        (binding as TagsBinding).titleBarPage.setLeftButton(AMSTitleBar.LeftButton.MENU)
                    } else {
                        (binding as TagsBinding).titleBarPage.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
                if (APIData.instance == null) APIData.instance = APIData()
                val settings = APIData.instance ?: APIData()
                val properties = settings.getSettings(requireContext())
                if (properties != null) {
                    if (properties.tagsSettings != null) {
                        (binding as TagsBinding).titleBarPage.setRightButton(if (properties.tagsSettings?.showSearchInHeader != null && properties.tagsSettings?.showSearchInHeader == 1) AMSTitleBar.RightButton.SEARCH else AMSTitleBar.RightButton.NONE)
                    }
                    try {
                        val fromSearch: Boolean =
                            arguments != null && arguments.containsKey("fromSearch") && arguments.getBoolean(
                                "fromSearch"
                            )
                        // The search text is stored under "search" so that both fetch paths send
                        // it.
                        if (arguments != null && arguments.containsKey("searchValue")) {
                            val searchValue = arguments.getString("searchValue")
                            queryParams.put("search", searchValue.toString())
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            (binding as TagsBinding).custAllTagsView.setListener(this)
            // Runs before the observers below are attached; LiveData still delivers the latest
            // value to an observer once it becomes active.
            refreshTags(false)

            (viewModel as SplashViewModel).tagsResult.observe(viewLifecycleOwner) { result->
                when (result) {
                    is ApiResult.Success -> {
                        // The result is turned back into JSON so that getPageResponseList can
                        // decode it as a list of Tags.
                        val data = Gson().toJson(result.value)
                        getPageResponseList(data)
                        (binding as TagsBinding).custAllTagsView.onDataLoaded("From Main")
                    }
                    is ApiResult.Failure -> {

                        // True only when the active network reports Wi-Fi or cellular transport.
                        // No active network, or any other transport alone, counts as unavailable.
                        val isNetworkAvailable: Boolean = (run {
                            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val network = cm.activeNetwork
                            if (network != null) {
                                val capabilities = cm.getNetworkCapabilities(network)
                                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                            } else {
                                false
                            }
                        })
                        // With Wi-Fi up, the failure is treated as a server or data error and the
                        // error view is shown without a retry.
                        if (isNetworkAvailable) {
                            (binding as TagsBinding).custAllTagsView.showError()
                        } else {
                            // With no Wi-Fi or cellular transport, a retry runs only if
                            // the fragment monitors the network; otherwise the error view is shown.
                            if (monitorNetwork) {
                                refreshTags(true)
                            } else {
                                (binding as TagsBinding).custAllTagsView.showError()
                            }
                        }
                    }
                    else -> {
                        (binding as TagsBinding).custAllTagsView.showError()
                    }
                }
            }
            (viewModel as SplashViewModel).allTagsResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Same parse as tagsResult; getPageResponseList itself calls onDataLoaded
                        // on success.
                        val data = Gson().toJson(result.value)
                        getPageResponseList(data)
                    }
                    is ApiResult.Failure -> {

                        // Same transport check as the tagsResult observer.
                        val isNetworkAvailable: Boolean = (run {
                            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val network = cm.activeNetwork
                            if (network != null) {
                                val capabilities = cm.getNetworkCapabilities(network)
                                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                            } else {
                                false
                            }
                        })
                        if (isNetworkAvailable) {
                            (binding as TagsBinding).custAllTagsView.showError()
                        } else {
                            // Example: with airplane mode on and monitorNetwork set, this calls
                            // refreshTags(true) instead of showing the error view.
                            if (monitorNetwork) {
                                refreshTags(true)
                            } else {
                                (binding as TagsBinding).custAllTagsView.showError()
                            }
                        }
                    }
                    else -> {
                        (binding as TagsBinding).custAllTagsView.showError()
                    }
                }

            }
        }
    }

    /**
     * Copies the tag settings into styleState, then takes one of three paths. uiType 0 binds the
     * paged flow through Compose. Otherwise, with no network and selection disabled, it shows the
     * no-internet image. Otherwise it shows a loader and calls fetchTags. refresh only matters on
     * the paged path.
     */
    fun refreshTags(refresh: Boolean) {
        AppConfig.logMessage("- $refresh")
        (viewModel as SplashViewModel).setListener(this)
        if (APIData.instance == null) APIData.instance = APIData()
        val settings = APIData.instance ?: APIData()
        val properties = settings.getSettings(requireContext())
        // The local variable points to the same object as the field, so every change below also
        // changes this.styleState.
        var styleState = this.styleState
        if (properties != null) {
            if (properties.tagsSettings != null) {
                val tagsSettings = properties.tagsSettings
                // "layout-1" and any unknown value both map to 0, and only "layout-2" maps to 1.
                // If the settings are null, the earlier style values are kept, starting from
                // TagListStyle(0).
                if (tagsSettings?.layout == "layout-1") {
                    styleState.uiType = 0
                } else if (tagsSettings?.layout == "layout-2") {
                    styleState.uiType = 1
                } else {
                    styleState.uiType = 0
                }
                val backgroundSpec = tagsSettings?.backgroundColorObject
                // The background becomes the parsed gradient, or null when the settings have no
                // color data.
                styleState.backgroundColor = tagsSettings?.backgroundColorObject?.app_data?.let { ColorUtils.parseColorData(it).gradient }
                val textColors =
                    tagsSettings?.textColorObject?.app_data?.let { ColorUtils.parseColorData(it).gradient }
                // Only the first gradient stop is used as the text color; a missing gradient falls
                // back to a default ColorStop.
                styleState.textColor = textColors?.stops?.get(0) ?: ColorStop()
                val imageOverlayColors =
                    tagsSettings?.textBgColorObject?.app_data?.let { ColorUtils.parseColorData(it).gradient }
                // The overlay keeps the whole gradient, or null, unlike the text color.
                styleState.imageOverlayColor = imageOverlayColors
            } else {
                // Without tag settings, uiType 2 always takes the fetch path, and the text is
                // black at opacity "1".
                styleState.uiType = 2
                styleState.textColor =
                    ColorUtils.parseColor("#000000", "1").gradient.stops?.get(0) ?: ColorStop()
            }
        }
        // The paged path sets headers before the content is composed, so the flow sees the current
        // search parameter.
        if (styleState.uiType == 0) {
            (viewModel as SplashViewModel).headers = queryParams
            // On a refresh, items that are already collected reload. On the first call there are
            // no paging items yet, so nothing happens.
            if (refresh) (binding as TagsBinding).custAllTagsView.pagingItems?.refresh()
            (viewModel as SplashViewModel).context = requireContext()
            (binding as TagsBinding).custView.setContent {
                // Collection happens inside Compose; each new snapshot is passed to the tag view
                // together with the current styleState.
                val tagPagingItems = (viewModel as SplashViewModel).tagsPostFlow.collectAsLazyPagingItems()
                (binding as TagsBinding).custAllTagsView.setPagingItems(tagPagingItems, this.styleState)
            }
        } else if (!AppConfig.isNetworkAvailable(requireContext()) && !ThemeColors.showBorder) {
            (binding as TagsBinding).custAllTagsView.showStatusImage(ThemeColors2.getNoInternetIcon(), true)
        } else {
            // The token is read again because the paged path never needs it, but the fetch path
            // does.
            if (APIData.instance == null) APIData.instance = APIData()
            val token = APIData.instance!!.getMasterToken(requireContext())
            appStatusValue = token
            // With a missing or "0" token, no loader is shown and no fetch starts; only the
            // headers are still set.
            if (token.isNotEmpty() and (token != "0")) {
                val tagView = (binding as TagsBinding).custAllTagsView
                tagView.loaderColor = ThemeColors2.getIconTint().toArgb()
                AppLogger.log("Base Library", "Show called")
                // 8 and 0 are View.GONE and View.VISIBLE. The empty-data view is hidden while
                // loading.
                tagView.noDataView?.setVisibility(8)
                // Exactly one loader is visible: the Compose shimmer when useComposeLoader is set,
                // otherwise the progress view.
                if (tagView.useComposeLoader) {
                    tagView.progressView?.setVisibility(8)
                    tagView.shimmerView?.setVisibility(0)
                    tagView.shimmerView?.setContent { TagLoadingContent(tagView) }
                } else {
                    tagView.progressView?.setVisibility(0)
                    tagView.shimmerView?.setVisibility(8)
                }
                (viewModel as SplashViewModel).fetchTags(appStatusValue!!, queryParams)
            }
            (viewModel as SplashViewModel).headers = queryParams
        }
    }

    /**
     * Decodes a JSON array of tags and rebuilds all three collections from scratch. Each tag
     * becomes a PageNode2 whose title is the tag name and whose identifier is the tag id. Example:
     * [{"id":"7","name":"News"}] gives tagsById {"7"} and one node titled "News" with identifier
     * "7". Any exception stops the loop, leaves the collections partly filled and leaves the tag
     * view unchanged.
     */
    fun getPageResponseList(pagesValue: String) {
        try {
            val typeToken = object : TypeToken<Collection<Tags?>?>() {}
            val type: Type = typeToken.type
            val decoded = Gson().fromJson<Any>(pagesValue, type)
            // A JSON null or a non-array value fails here, and the outer catch handles it.
            val response = decoded as List<*>
            tagsById = HashMap()
            tagItems = ArrayList<PageNode2>()
            tagItemsById = HashMap()
            val tagsListSize = response.size
            for (idx in 0 until tagsListSize) {
                val item = response[idx] as Tags
                // A tag with a null id throws here. A duplicate id overwrites the map entry, but
                // both nodes stay in tagItems.
                tagsById[item.id!!] = item
                val tagPageNode = PageNode2()
                tagPageNode.title = item.name
                tagPageNode.identifier = item.id
                tagItems.add(tagPageNode)
                try {
                    tagItemsById[item.id!!] = tagPageNode
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            (binding as TagsBinding).custAllTagsView.setTagItems(tagItems, styleState)
            (binding as TagsBinding).custAllTagsView.onDataLoaded("From Main")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Selection follows ThemeColors.showBorder. refreshTags reads the same flag to decide whether
     * to show the no-internet image.
     */
    public override fun isSelectionEnabled(): Boolean {
        return ThemeColors.showBorder
    }

    /**
     * Opens the post list for the chosen tag. The tag id goes in a one-element list under "tagId",
     * and the tag title goes under "postTitle". A tag without an identifier throws.
     */
    public override fun onTagRemoved(selectedTag: PageNode2) {
        val tagId = selectedTag.identifier
        val tagIdList = ArrayList<String>()
        tagIdList.add(tagId!!)
        val postBlogListFragment = PostBlogListFragment()
        val tagsValue = Bundle()
        tagsValue.putStringArrayList("tagId", tagIdList)
        tagsValue.putString("postTitle", selectedTag.title)
        postBlogListFragment.setArguments(tagsValue)
        addFragment(postBlogListFragment)
    }



    /**
     * Reloads the tags and refreshes any paged items already collected.
     */
    public override fun onNetworkRestored() {
        AppLogger.log("Base Library", "--------Tag List Network monitor")
        refreshTags(true)
    }

    public override fun onPostParsed(allPages: GetAllPagesResponseList) {
    }

    public override fun onSearchSubmitted(query: String) {
    }

    public override fun onArrowClick(identifier: PageNode2) {
    }

    public override fun onFilterLoaded(searchFilter: ValueListFilter) {
    }

    /**
     * Reloads without refreshing the paged items.
     */
    public override fun onClearAll() {
        AppConfig.logMessage("On Time out clicked")
        refreshTags(false)
    }

    public override fun onPostCount(count: Int?) {
    }

    public override fun onClearSearch() {
    }

    /**
     * Reloads and also refreshes the paged items when they exist.
     */
    public override fun onRefresh() {
        refreshTags(true)
    }

    public override fun onNavigateBack() {
    }

    public override fun showNetworkError() {
    }

    /**
     * Only the search button reacts. SearchFragment is opened with both "fromSearch" and
     * "fromTags" set to true.
     */
    public override fun onItemSelected(item: AMSTitleBar.RightButton) {
        if (item == AMSTitleBar.RightButton.SEARCH) {
            val searchFragment = SearchFragment()
            val tagsValue = Bundle()
            tagsValue.putBoolean("fromSearch", true)
            tagsValue.putBoolean("fromTags", true)
            searchFragment.setArguments(tagsValue)
            addFragment(searchFragment)
        }
    }

    /**
     * Hands the left-button layout to the base class helper, with this fragment as the target.
     */
    public override fun setLayout(button: AMSTitleBar.LeftButton) {
        showWithLeftButton(button, this)
    }
}
