/*
 * Shows a CMS page or blog post as a list of typed content rows and, for posts, an optional list
 * of related posts. onViewCreated reads the arguments, takes a cached response from APIData or
 * fetches one by id, applies layout settings, and registers observers for page, post, login,
 * refresh and like events. populateContent turns each active content item into a PageItemData,
 * keys it by row index in a PageEntryCache, and hands the cache to the page view. Likes are sent
 * at once when online; offline they are queued in the saved id list, which onNetworkRestored sends
 * later.
 */
package app.consent

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.chips.ChipItem
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.databinding.FragmentPagesDetailBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.AttributeValues
import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.models.login.LoginData
import app.lorbevio.android.network.response.AuthorData
import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.Values
import app.lorbevio.android.ui.activities.GalleryActivity
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiConstants
import app.lorbevio.network.ApiResult
import app.lorbevio.viewmodel.EventViewModel
import app.lorbevio.viewmodel.SplashViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import logging.AppLogger
import app.mlkit.ThemeColors
import app.pages.ui.PageDetailCallbacks
import app.pages.ui.PageEntryCache
import app.pages.ui.PageItemData
import app.pages.ui.PageNode
import app.splash.repository.SplashRepository
import app.webview.listeners.TitleBarListener
import com.obvomex.baselibrary.custompost.AMSPostListComposeAdapter
import androidx.paging.PagingData
import app.postlist.PostItem
import app.postlist.PostListListener
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.AppConfig
import settings.ColorUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap

/**
 * Acts as the page view's callback, its title bar listener and the related-post list listener. The
 * base fragment supplies binding, viewModel and the navigation helpers.
 */
class PageDetailFragment : BaseFragment<SplashViewModel, FragmentPagesDetailBinding, SplashRepository>(),
    PageDetailCallbacks,
    TitleBarListener,
    PostListListener {

    /**
     * These display flags start false. applyPostSettings switches them on from the global post
     * settings, and replaces them with the page's own values when overridePostMaster is on.
     */
    private var showCategories = false
    private var showTags = false
    private var showAuthor = false
    private var showRelatedPosts = false
    /**
     * Selects the related-post filter: featured, categories, tags or authors. Any other value
     * switches related posts off in applyPostSettings.
     */
    private var relatedTo: String? = null
    private var showPublishDate = false

    /**
     * Set only when relatedTo is authors and the page has a non-empty author id. loadRelatedPosts
     * then sends it as the author query parameter.
     */
    private var authorId: String? = null

    /**
     * Only read from post settings when the fragment shows a post. It decides whether attribute
     * content items are shown at all.
     */
    private var showAttributesOnDetailPage: Boolean = false
    private var showAttributeTermsAsList: Boolean = false

    /**
     * Set to true once a single post has been fetched from the network. populateContent then keeps
     * the response's attributes that are not deleted. Otherwise it keeps only attributes found in
     * the cached attribute values.
     */
    private var hasLoadedPostData = false
    private var topAdView: LinearLayout? = null

    /**
     * Starts as true, but applyPostSettings always recomputes it from pageResponse. A null page or
     * a null value gives false.
     */
    private var overridePostMaster = true
    /**
     * The image shape, crop flag, media flags and section margins start at these defaults.
     * onViewCreated replaces them from the post detail settings or the CMS settings.
     */
    private var imageShape: String? = ""
    private var showCenterCropImages: Boolean = false
    private var showMediaFullScreen: Boolean = false
    private var showMediaThumbScreen: Boolean = false
    /**
     * The section margins are passed to the page view. A missing or unparsable setting keeps 16,
     * 16, 0 and 16 for left, right, top and bottom.
     */
    private var leftMargin: Int = 16
    private var rightMargin: Int = 16
    private var topMargin: Int = 0
    private var bottomMargin: Int = 16
    /**
     * Holds the current page or post. It is either the cached entry picked in onViewCreated or the
     * last response received by the pageData or singlePostData observer.
     */
    private var pageResponse: GetAllPagesResponseList? = null

    /**
     * When both ids are set, pageId takes priority in onClearAll and in the initial fetch.
     */
    private var pageId: String? = null
    private var postId: String? = null
    private var fromPost: Boolean = false

    /**
     * Refreshed from APIData before each page request and each related-post request.
     */
    private var sessionToken: String? = null

    /**
     * Filled by applyPostSettings from the page's categories or tags. loadRelatedPosts joins the
     * ids with commas.
     */
    private var categoryIds: ArrayList<String>? = null
    private var tagIds: ArrayList<String>? = null
    /**
     * Starts empty. findAttribute loads it from APIData the first time it finds it empty.
     */
    private var attributeValues: HashMap<String, AttributeValues> = HashMap()

    /**
     * Only applyPostSettings changes this, and only to FEATURED. Otherwise related posts are
     * requested newest first.
     */
    private var sortMode: AdvancedFilterSheet.SortMode = AdvancedFilterSheet.SortMode.LATEST_FIRST

    /**
     * The same map is reused by every loadRelatedPosts call. A key set by an earlier call, such as
     * the featured filter, stays until it is overwritten.
     */
    private val queryParams = HashMap<String, String>()

    /**
     * Scoped to the host activity, so login success and post refresh events come from whichever
     * fragment raises them.
     */
    private val uiStateViewModel: UiStateViewModel by activityViewModels()
    /**
     * Renames the JVM getter of this delegated property so it does not clash with the
     * getDetailViewModel method below.
     */
    @get:JvmName("detailViewModelDelegate")
    private val detailViewModel: EventViewModel by activityViewModels()

    /**
     * Resolves the display flags in layers. Global post settings switch a flag on only when the
     * value is 1. When the page's overridePostMaster is 1, the page's values replace every flag.
     * For example, settings showTags 1 with a page override of 1 and page showTags 0 ends with
     * showTags false. Finally, relatedTo picks the related-post filter, which can switch related
     * posts off again.
     */
    private fun applyPostSettings() {
        try {
            // If the singleton returns null, a new APIData is used instead. The same fallback
            // appears throughout this class.
            val apiData = APIData.getInstance() ?: APIData()
            val response = apiData.getSettings(requireContext())
            val settings = response?.post_settings
            settings?.let {
                it.showCategories?.let { show -> if (show == 1) showCategories = true }
                it.showTags?.let { show -> if (show == 1) showTags = true }
                it.showAuthor?.let { show -> if (show == 1) showAuthor = true }
                // Related posts enabled by the global settings also need a Wi-Fi or cellular
                // connection at this moment.
                it.showRelatedPosts?.let { show -> if (show == 1) {
                    val connected = hasActiveConnection(requireContext())
                    if (connected) {
                        showRelatedPosts = true
                    }
                } }
                it.showPublishDate?.let { show -> if (show == 1) showPublishDate = true }
                it.relatedTo?.let { relatedTo = it }
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }

        try {
            // Only a value of 1 lets the page override the global settings.
            overridePostMaster = pageResponse?.overridePostMaster?.let { it == 1 } ?: false
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }

        // Here the page values replace the flags outright, so a page value of 0 or null clears a
        // flag the settings had set. Page-level related posts also skip the connection check.
        if (overridePostMaster) {
            showCategories = pageResponse?.showCategories?.let { it == 1 } ?: false
            showTags = pageResponse?.showTags?.let { it == 1 } ?: false
            showAuthor = pageResponse?.showAuthor?.let { it == 1 } ?: false
            showRelatedPosts = pageResponse?.showRelatedPost?.let { it == 1 } ?: false
            showPublishDate = pageResponse?.showPublishDate?.let { it == 1 } ?: false
            pageResponse?.relatedTo?.let { relatedTo = it }
        }

        // The filter only matters while related posts are still on after both layers.
        relatedTo?.let {
            if (showRelatedPosts) {
                when (it) {
                    "featured" -> sortMode = AdvancedFilterSheet.SortMode.FEATURED

                    "categories" -> {
                        // With categories, every non-null category id is collected. An empty or
                        // null category list switches related posts off.
                        pageResponse?.categories?.let {
                            if (it.size > 0) {
                                categoryIds = ArrayList()
                                for (category in pageResponse!!.categories) {
                                    showRelatedPosts = true
                                    category.id?.let { id -> categoryIds?.add(id) }
                                }
                            } else showRelatedPosts = false

                        } ?: run { showRelatedPosts = false }
                    }

                    "tags" -> {
                        // Tags follow the same rule as categories, filling tagIds instead.
                        pageResponse?.tags?.let {
                            if (it.size > 0) {
                                tagIds = ArrayList()
                                for (tag in pageResponse!!.tags) {
                                    showRelatedPosts = true
                                    tag.id?.let { id -> tagIds?.add(id) }
                                }
                            } else showRelatedPosts = false

                        } ?: run { showRelatedPosts = false }
                    }

                    "authors" -> {
                        // With authors, related posts stay on even when no author id is found. In
                        // that case no author filter is sent.
                        try {
                            pageResponse?.authorData?.let {
                                if ((it.id?.length ?: 0) > 0) {
                                    authorId = it.id
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> showRelatedPosts = false
                }
            }
        }
    }

    // Wi-Fi or cellular transport on the active network.
    private fun hasActiveConnection(context: Context?): Boolean {
        // A null context, no active network or no capabilities all count as offline. Transports
        // other than Wi-Fi and cellular, such as Ethernet, also return false.
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    override fun onIndexSelected(item: Int?) {

    }

    /**
     * Called when loading fails. It replaces the progress indicator with the empty view.
     */
    override fun onLoadFailed() {
        showEmptyState()
    }

    override fun onPostClick(itemId: PostItem) {

    }

    /**
     * Opens the tapped related post in a new detail fragment, passing its link as postId with
     * fromPost set to true. A null or empty link does nothing.
     */
    override fun onPostBlogClicked(positionItem: PostItem) {
        positionItem.link?.let {
            if (it.isNotEmpty()) {
                AppConfig.logMessage("post Blog clicked")
                val blogFragment = PageDetailFragment()
                val args = Bundle()
                args.putString("postId", positionItem.link)
                args.putBoolean("fromPost", true)
                blogFragment.setArguments(args)
                addFragment(blogFragment)
            }
        }
    }

    override fun onRetry() {
        TODO("Not yet implemented")
    }

    override fun onPostLongClick(itemId: PostItem) {

    }

    override fun getPostResponse() {

    }

    override fun onPageResponse(response: GetAllPagesResponseList) {

    }

    override fun onLoadMore() {

    }

    /**
     * Opens the video detail screen with the url under the key DataUrl. The url may be null.
     */
    override fun openDataListing(url: String?) {
        val fragment: Fragment = VideoDetailFragment()
        val args = Bundle()
        args.putString("DataUrl", url)
        fragment.setArguments(args)
        addFragment(fragment)
    }

    /**
     * Reloads the content from the network by id, with the page id taking priority. It runs after
     * a successful login and when there are no queued likes after the network returns. If neither
     * id is set, nothing is requested.
     */
    override fun onClearAll() {
        binding.custPagesView.showProgress()
        if (!pageId.isNullOrEmpty()) {
            loadPageById(pageId ?: "")
        } else if (!postId.isNullOrEmpty()) {
            loadPostById(postId ?: "")
        }
    }

    /**
     * Public access to the activity-scoped EventViewModel. ResultForwarder and the like handling
     * use it.
     */
    fun getDetailViewModel(): EventViewModel {
        return detailViewModel
    }

    /**
     * Opens the gallery only when full-screen media is enabled. The tapped view becomes the shared
     * element of a scene transition under the key sharedTransition.
     */
    override fun openGallery(pos: Int, imageView: View, imageList: List<String>) {
        if (showMediaFullScreen) {
            val activity = requireActivity()
            val sharedElementKey = "sharedTransition"
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity,
                imageView,
                sharedElementKey
            )
            // Copied into an ArrayList because putStringArrayListExtra only accepts that type.
            val images: ArrayList<String> = ArrayList(imageList)

            val intent = Intent(activity, GalleryActivity::class.java)
            // NEW_TASK is set on an intent started from the activity itself. The gallery receives
            // the tapped position, the full list and the tile and shape options.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("viewPosition", pos)
            intent.putStringArrayListExtra("imageList", images)
            intent.putExtra("show_image_tile", showMediaThumbScreen)
            intent.putExtra("show_tile", true)
            intent.putExtra("image_shape", imageShape)
            activity.startActivity(intent, options.toBundle())
        }
    }

    override fun loadAd(
        type: String, adId: String,
        key: PageItemData.PageItemType?, bottomContainer: LinearLayout
    ) {
        AppLogger.logDebug("Base Library", "Inside the PageDetail")
        // The bottom container has nested scrolling and its enabled state turned off before the ad
        // type is logged.
        bottomContainer.isNestedScrollingEnabled = false
        bottomContainer.isEnabled = false
        try {
            AppConfig.logMessage("Ads - $type")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows progress and then asks the view model for the page, whose result arrives through the
     * pageData observer. With no network and skipNetworkCheck off, the view shows its no-internet
     * state instead.
     */
    private fun loadPageById(pageId: String) {
        sessionToken = APIData.getInstance()!!.getMasterToken(requireContext())

        binding.custPagesView.showProgress()

        if (AppConfig.isNetworkAvailable(requireContext()) || ColorUtils.skipNetworkCheck) {
            // A null master token is sent as an empty string.
            viewModel.fetchPageData(sessionToken ?: "", pageId)
        } else {
            binding.custPagesView.showNoInternet()
        }
    }

    /**
     * Builds the query for the related-post list from the sort mode, the category, tag and author
     * filters, and a fixed page size. It then starts collecting the paged posts flow into the page
     * view.
     */
    private fun loadRelatedPosts() {
        sessionToken = APIData.getInstance()!!.getMasterToken(requireContext())
        // Without a master token, no related posts are requested.
        if (sessionToken!!.isEmpty())
            return
        // The ids are joined with commas, so category ids 4, 9 and 12 become "4,9,12". Empty or
        // null lists leave the filter out.
        var categoryFilter = ""
        categoryIds?.let {
            for (i in 0 until it.size) {
                categoryFilter = if (i == 0) it[i] else categoryFilter + "," + it[i]
            }
        }
        var tagFilter = ""
        tagIds?.let {
            for (i in 0 until it.size) {
                tagFilter = if (i == 0) it[i] else tagFilter + "," + it[i]
            }
        }
        // Maps the sort mode to the sorting value. Featured also adds filter[is_featured] set to
        // 1.
        val sortBy = when (sortMode) {
            AdvancedFilterSheet.SortMode.OLDEST_FIRST -> "asc"
            AdvancedFilterSheet.SortMode.LATEST_FIRST -> "desc"
            AdvancedFilterSheet.SortMode.FEATURED -> "featured"
        }
        queryParams.apply {
            if (sortMode == AdvancedFilterSheet.SortMode.FEATURED) {
                put("filter[is_featured]", "1")
            }
            put("sorting", sortBy)
            // Always asks for 20 items starting from offset 0.
            put("limit", 20.toString())
            put("skip", "0")
            if (categoryFilter.isNotEmpty()) put("filter[category]", categoryFilter)
            if (tagFilter.isNotEmpty()) put("filter[post_tag]", tagFilter)
            authorId?.let { put("author", it) }
        }
        // The view model receives the filters, a context and this fragment as its callback before
        // postsFlow is collected. postFor then selects posts.
        viewModel.apply {
            filterQueryParams = queryParams
            context = requireContext()
            callback = this@PageDetailFragment
        }
        (APIData.getInstance() ?: APIData()).currentQuery = postId ?: ""
        viewModel.postFor = "posts"
        // Collection runs in the fragment's lifecycle scope, so it stops when the fragment is
        // destroyed. Each call starts another collector.
        lifecycleScope.launch {
            viewModel.postsFlow.collect(ContentListCollector(this@PageDetailFragment))
        }
    }

    /**
     * Fetches one post; the result arrives through the singlePostData observer. Logged-in users
     * get an auth header built from token type and access token before the request.
     */
    private fun loadPostById(postId: String) {
        val token = APIData.getInstance()!!.getMasterToken(requireContext())

        if (AppConfig.isNetworkAvailable(requireContext()) || ColorUtils.skipNetworkCheck) {

            viewModel.context = requireContext()

            val sharedPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            // Login state is the isLoggedIn flag in the CMS_SHARED_PREFERENCES file, false when
            // absent. Every login check in this class reads the same flag.
            val isLoggedIn: Boolean = sharedPreferences.getBoolean("isLoggedIn", false)
            if (isLoggedIn) {
                val loginData: LoginData? = APIData.getInstance()!!.getLoginData(requireContext())
                viewModel.setAuthHeader(loginData?.token_type + " " + loginData?.access_token)
            }
            viewModel.fetchSingleData(token, postId)
        } else {
            binding.custPagesView.showNoInternet()
        }
    }

    /**
     * When listData is null, this only hides the progress indicator. Otherwise it reapplies the
     * display settings, sorts the content by position, and maps each item with status 1 to a
     * PageItemData. Rows are stored under consecutive indexes from 0, and the cache goes to the
     * page view as adapter data. For posts with related posts enabled and a network available, it
     * then starts loading related posts.
     */
    @SuppressLint("SimpleDateFormat")
    private fun populateContent(listData: GetAllPagesResponseList?) {
        listData?.let {
            applyPostSettings()
            val entryCache = PageEntryCache()
            val contents = listData.content
            try {
                // Sorts the response's own content list in place. If sorting fails, the error is
                // logged and the received order is kept.
                if (contents.size > 1) {
                    contents.sortWith(ContentPositionComparator())
                }
            } catch (e: Exception) {
                AppConfig.logException(e)
            }
            try {
                val positionItems: HashMap<Int, PageItemData> = entryCache.items
                // The next free row index. It advances only when a row is actually stored, so
                // skipped items leave no gap: five items with the second inactive fill rows 0 to
                // 3.
                var recyclerPosition = 0
                for (index in 0 until contents.size) {
                    val obj: Content = contents[index]
                    // Items whose status is not 1 are skipped entirely.
                    if (obj.status == 1) {
                        val item = PageItemData()
                        // Set to null to drop the row. This happens for an image without a source
                        // file and for attributes when they are hidden. Unknown item types keep an
                        // empty PageItemData row.
                        var positionItem: PageItemData? = item
                        when (obj.itemType) {
                            "heading" -> {
                                item.itemType = PageItemData.PageItemType.HEADING
                                item.text = obj.value?.heading?.text ?: ""
                                val textAlign = obj.style?.textAlign ?: ""
                                if (textAlign.isNotEmpty()) {
                                    // Alignment codes are right 1, left 2 and center 3. Any other
                                    // value leaves the item's default alignment.
                                    when (textAlign) {
                                        "right" -> item.textAlignment = 1
                                        "left" -> item.textAlignment = 2
                                        "center" -> item.textAlignment = 3
                                    }
                                }
                            }
                            "paragraph" -> {
                                try {
                                    item.itemType = PageItemData.PageItemType.TEXT
                                    val paraText: String = obj.value?.paragraph?.text ?: ""
                                    // Removes empty bold and italic tags. A paragraph that holds
                                    // only a line break, with or without bold or italic wrappers,
                                    // becomes a single br tag.
                                    val updatedText: String = paraText.replace("<strong></strong>", "")
                                        .replace("<em></em>", "")
                                        .replace("<p><br></p>", "<br>")
                                        .replace("<p><em><br></em></p>", "<br>")
                                        .replace("<p><em><strong><br></strong></em></p>", "<br>")
                                        .replace("<p><strong><em><br></em></strong></p>", "<br>")
                                        .replace("<p><strong><br></strong></p>", "<br>")

                                    item.text = updatedText
                                } catch (ee: Exception) {
                                    ee.printStackTrace()
                                }

                            }
                            "separator" -> {
                                item.itemType = PageItemData.PageItemType.SEPARATOR
                                item.height = obj.style?.height
                                // The color object's app_data takes priority over the plain color
                                // string. With neither set, the separator keeps its default color.
                                val appData = obj.style?.colorObject?.app_data
                                if (appData != null) {
                                    item.separatorColor = ColorUtils.parseColorData(appData)
                                } else if (obj.style?.color != null) {
                                    item.separatorColor = ColorUtils.parseColor(obj.style?.color!!, "1")
                                }
                            }
                            "image" -> {
                                // The source file is turned into a full URL with getCustomCmsUrl.
                                // Aspect ratio, shape and crop follow the page settings.
                                try {
                                    val sourceFile = obj.value?.image?.sourceFile
                                    if (sourceFile != null) {
                                        item.itemType = PageItemData.PageItemType.IMAGE
                                        item.imageUrl = (APIData.getInstance() ?: APIData()).getCustomCmsUrl(sourceFile)
                                        AppConfig.logMessage((APIData.getInstance() ?: APIData()).getCustomCmsUrl(sourceFile))
                                        item.aspectRatio = obj.style?.aspectRatio
                                        item.imageShape = imageShape
                                        item.centerCrop = showCenterCropImages
                                    } else {
                                        positionItem = null
                                    }
                                } catch (e: Exception) {
                                    AppConfig.logException(e)
                                }
                            }
                            "button" -> {
                                item.itemType = PageItemData.PageItemType.BUTTON
                                item.text = obj.value?.button?.text ?: ""
                                val buttonAppData = obj.style?.buttonColorObject?.app_data
                                if (buttonAppData != null) {
                                    item.buttonColor = ColorUtils.parseColorData(buttonAppData)
                                } else if (obj.style?.buttonColor != null) {
                                    // A plain button color is used only if it contains #. Any
                                    // other string, or no color at all, gives the default color.
                                    if (obj.style?.buttonColor.toString().contains("#")) {
                                        item.buttonColor = ColorUtils.parseColor(obj.style?.buttonColor!!, "1")
                                    } else {
                                        item.buttonColor = ColorUtils.defaultColor()
                                    }
                                } else {
                                    item.buttonColor = ColorUtils.defaultColor()
                                }
                                // The text color follows the same order as the button color. With
                                // neither source set, the item keeps its default text color.
                                val textAppData = obj.style?.textColorObject?.app_data
                                if (textAppData != null) {
                                    item.textColor = ColorUtils.parseColorData(textAppData)
                                } else if (obj.style?.textColor != null) {
                                    item.textColor = ColorUtils.parseColor(obj.style?.textColor!!, "1")
                                }
                                // The link and target are later interpreted by onButtonAction.
                                item.link = obj.value?.button?.link
                                item.target = obj.value?.button?.target
                            }
                            "youtube_video" -> {
                                item.itemType = PageItemData.PageItemType.YOUTUBE_VIDEO
                                // Builds an embed player URL from the video id. Without an id the
                                // link is an empty string.
                                if (obj.value?.youtubeVideo?.videoId != null) {
                                    item.link = "https://www.youtube.com/embed/" + obj.value?.youtubeVideo?.videoId
                                } else {
                                    item.link = ""
                                }

                            }
                            "facebook_video" -> {
                                // Facebook and Vimeo videos use the same row type as YouTube
                                // videos and differ only in the player URL prefix.
                                item.itemType = PageItemData.PageItemType.YOUTUBE_VIDEO
                                item.link = "https://www.facebook.com/plugins/video.php?href=" + obj.value?.facebookVideo?.videoUrl
                            }
                            "vimeo_video" -> {
                                item.itemType = PageItemData.PageItemType.YOUTUBE_VIDEO
                                item.link = "https://player.vimeo.com/video/" + obj.value?.vimeoVideo?.videoId
                            }
                            "custom_video" -> {
                                item.itemType = PageItemData.PageItemType.VIDEO
                                val url: String
                                // An uploaded file is turned into a CMS URL. Otherwise the
                                // external source URL is used, or an empty string.
                                if (obj.value?.customVideo?.videoSourceFile != null) {
                                    url = (APIData.getInstance() ?: APIData())
                                        .getCustomCmsUrl(obj.value?.customVideo?.videoSourceFile?.sourceFile ?: "")
                                } else {
                                    url = obj.value?.customVideo?.videoSourceUrl?.sourceFile ?: ""
                                }
                                item.link = url
                                if (obj.value?.customVideo?.imageThumbNail?.sourceFile != null) {
                                    item.imageUrl = (APIData.getInstance() ?: APIData())
                                        .getCustomCmsUrl(obj.value?.customVideo?.imageThumbNail?.sourceFile ?: "")
                                } else {
                                    item.imageUrl = ""
                                }
                                // Size strings may be decimals: "320.5" becomes 320, and a
                                // non-number becomes 0. Width is read only when a height is
                                // present; without a height both sizes are 0.
                                if (!obj.style?.height.isNullOrEmpty()) {
                                    val heightValue: Int? = obj.style?.height?.let { value ->
                                        try {
                                            value.toFloat().toInt()
                                        } catch (e: NumberFormatException) {
                                            value.toIntOrNull()
                                        }
                                    }
                                    item.videoHeight = (heightValue ?: 0).toFloat()
                                    val widthValue: Int? = obj.style?.width?.let { value ->
                                        try {
                                            value.toFloat().toInt()
                                        } catch (e: NumberFormatException) {
                                            value.toIntOrNull()
                                        }
                                    }
                                    item.videoWidth = (widthValue ?: 0).toFloat()
                                } else {
                                    item.videoHeight = 0f
                                    item.videoWidth = 0f
                                }
                                AppConfig.logMessage(
                                    (APIData.getInstance() ?: APIData())
                                        .getCustomCmsUrl(obj.value?.customVideo?.imageThumbNail?.sourceFile ?: "")
                                )
                                AppConfig.logMessage(
                                    (APIData.getInstance() ?: APIData())
                                        .getCustomCmsUrl(obj.value?.customVideo?.videoSourceFile?.sourceFile ?: "")
                                )
                            }
                            "gallery" -> {
                                // Only gallery entries with a source file become images. With a
                                // null gallery the row is still added, without an image list or
                                // layout options.
                                item.itemType = PageItemData.PageItemType.GALLERYPOSTS
                                val attachments: ArrayList<String> = ArrayList()
                                obj.value?.gallery?.let {
                                    for (i in 0 until it.size) {
                                        if (it[i].sourceFile != null) {
                                            attachments.add(
                                                (APIData.getInstance() ?: APIData())
                                                    .getCustomCmsUrl(it[i].sourceFile ?: "")
                                            )
                                        }
                                    }
                                    item.imageList = attachments
                                    item.column = obj.style?.column
                                    item.aspectRatio = obj.style?.aspectRatio
                                    item.imageShape = imageShape
                                    item.centerCrop = showCenterCropImages
                                }
                            }
                            "banner_ad" -> {
                                // Banner and custom ads carry only the ad id and name, with empty
                                // strings when they are absent. onViewCreated reads the page-level
                                // ad configuration separately.
                                item.itemType = PageItemData.PageItemType.BANNERADS
                                item.adId = obj.value?.adID ?: ""
                                item.adName = obj.value?.adName ?: ""
                            }
                            "custom_ad" -> {
                                item.itemType = PageItemData.PageItemType.CUSTOMADS
                                item.adId = obj.value?.adID ?: ""
                                item.adName = obj.value?.adName ?: ""
                            }
                            "spacer" -> {
                                item.itemType = PageItemData.PageItemType.SPACER
                                item.height = obj.style?.height
                            }
                            "code" -> {
                                item.itemType = PageItemData.PageItemType.CODE
                                item.text = obj.value?.code?.text ?: ""
                            }
                            "attribute" -> {
                                // Attribute rows appear only when the post settings enable them.
                                // Otherwise the row is dropped.
                                if (showAttributesOnDetailPage) {
                                    item.itemType = PageItemData.PageItemType.ATTRIBUTES
                                    val attributesData = listData.attributesData
                                    val attributes: ArrayList<PageNode> = ArrayList()
                                    var hasIcons = false
                                    if (attributesData != null) {
                                        // Last attribute resolved from the cached attribute values.
                                        var foundAttribute: PageNode? = null
                                        for (position in 0 until attributesData.size) {
                                            val include: Boolean
                                            // After a network load, an attribute is kept when it
                                            // is not deleted. Otherwise only attributes found in
                                            // the cached attribute values are kept.
                                            if (hasLoadedPostData) {
                                                include = attributesData[position].deletedAt == null
                                            } else {
                                                val found = findAttribute(attributesData[position].id, null)
                                                if (found != null) {
                                                    foundAttribute = found
                                                }
                                                include = found != null
                                            }
                                            if (include) {
                                                var node = PageNode()
                                                val existing = foundAttribute
                                                // A cached match becomes the node. An empty icon
                                                // name becomes null, and a non-empty one is turned
                                                // into a Flaticon URL. Any icon makes the row show
                                                // attribute icons.
                                                if (existing != null) {
                                                    if (existing.icon.isNullOrEmpty()) {
                                                        existing.icon = null
                                                        node = existing
                                                    } else {
                                                        existing.icon = (APIData.getInstance() ?: APIData())
                                                            .getFlaticonUrl(existing.icon)
                                                        AppConfig.logMessage(
                                                            "----- " + (APIData.getInstance() ?: APIData())
                                                                .getFlaticonUrl(attributesData[position].attributeIconName)
                                                        )
                                                        node = existing
                                                        hasIcons = true
                                                    }
                                                } else {
                                                    // Without a cached match, the label and icon come
                                                    // straight from the response's attribute.
                                                    node.label = attributesData[position].label
                                                    if (attributesData[position].attributeIconName.isNullOrEmpty()) {
                                                        node.icon = null
                                                    } else {
                                                        node.icon = (APIData.getInstance() ?: APIData())
                                                            .getFlaticonUrl(attributesData[position].attributeIconName)
                                                        AppConfig.logMessage(
                                                            "----- " + (APIData.getInstance() ?: APIData())
                                                                .getFlaticonUrl(attributesData[position].attributeIconName)
                                                        )
                                                        hasIcons = true
                                                    }
                                                }
                                                val terms = attributesData[position].terms
                                                val termNodes: ArrayList<PageNode> = ArrayList()
                                                var foundTerm: PageNode? = null
                                                // Terms follow the same keep rule as attributes. A
                                                // cached match supplies the term node, otherwise the
                                                // response label is used.
                                                for (termIndex in 0 until terms.size) {
                                                    val includeTerm: Boolean
                                                    if (hasLoadedPostData) {
                                                        includeTerm = terms[termIndex].deletedAt == null
                                                    } else {
                                                        val found = findAttribute(
                                                            attributesData[position].id,
                                                            terms[termIndex].id
                                                        )
                                                        if (found != null) {
                                                            foundTerm = found
                                                        }
                                                        includeTerm = found != null
                                                    }
                                                    if (includeTerm) {
                                                        var termNode = PageNode()
                                                        val existingTerm = foundTerm
                                                        if (existingTerm != null) {
                                                            termNode = existingTerm
                                                        } else {
                                                            termNode.label = terms[termIndex].label
                                                        }
                                                        termNodes.add(termNode)
                                                    }
                                                }
                                                node.terms = termNodes
                                                attributes.add(node)
                                            }
                                        }
                                    }
                                    // The row's icon flag is true if any kept attribute had an
                                    // icon.
                                    item.attributeList = attributes
                                    item.showTermsAsList = showAttributeTermsAsList
                                    item.showAttributeIcons = hasIcons
                                } else {
                                    positionItem = null
                                }
                            }
                            "title" -> {
                                item.itemType = PageItemData.PageItemType.TITLE
                                // For posts, the title becomes a POST_HEADING row with date,
                                // author and category chips, followed by an empty TITLE row. For
                                // pages, the title text goes into the TITLE row itself.
                                if (fromPost) {
                                    val headingItem = PageItemData()
                                    headingItem.itemType = PageItemData.PageItemType.HEADING
                                    headingItem.text = obj.value?.title?.text ?: ""
                                    try {
                                        val postHeading = PageItemData()
                                        val createdAt = listData.createdAt
                                        // Reads timestamps with milliseconds and a numeric zone. A
                                        // trailing Z is replaced by +0000 so the Z pattern letter
                                        // accepts it.
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                        val date: Date? = if (createdAt != null) {
                                            format.parse(createdAt.replace("Z", "+0000"))
                                        } else {
                                            null
                                        }
                                        // Shown as day, short month name and year, followed by a
                                        // trailing space. A parse failure jumps to the catch
                                        // below, so no heading row is added, but the empty title
                                        // row still is.
                                        val displayFormat: DateFormat = SimpleDateFormat("d MMM yyyy ")
                                        val publishDate = if (date != null) displayFormat.format(date) else null
                                        postHeading.itemType = PageItemData.PageItemType.POST_HEADING
                                        postHeading.text = obj.value?.title?.text ?: ""
                                        postHeading.isFeatured = listData.isFeatured
                                        if (showPublishDate) {
                                            postHeading.publishDate = publishDate
                                        }
                                        if (showAuthor) {
                                            try {
                                                if (listData.authorData != null) {
                                                    val authorData: AuthorData = listData.authorData!!
                                                    if (!authorData.name.isNullOrEmpty()) {
                                                        postHeading.authorName = authorData.name
                                                    }
                                                    // The author image URL is built from the author's
                                                    // user id, or an empty id when missing, plus the
                                                    // profile image.
                                                    postHeading.imageUrl = (APIData.getInstance() ?: APIData())
                                                        .getProfileImageUrl(authorData.userId ?: "", authorData.profileImage)
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        // Category chips appear only when showCategories is on and
                                        // the post has at least one category.
                                        if (showCategories && listData.categories.size > 0) {
                                            val categoryChips: ArrayList<ChipItem> = ArrayList()
                                            for (category in listData.categories) {
                                                val chip = ChipItem()
                                                chip.name = category.name
                                                chip.id = category.id
                                                categoryChips.add(chip)
                                            }
                                            postHeading.categoryList = categoryChips
                                        }
                                        // The heading takes the current row and advances the
                                        // counter, so the empty title row after it gets the next
                                        // index.
                                        positionItems[recyclerPosition] = postHeading
                                        recyclerPosition += 1
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    val titleItem = PageItemData()
                                    titleItem.itemType = PageItemData.PageItemType.TITLE
                                    titleItem.text = ""
                                    positionItem = titleItem
                                } else {
                                    item.text = obj.value?.title?.text ?: ""
                                }
                            }
                            else -> {

                            }
                        }
                        positionItem?.let { added ->
                            positionItems[recyclerPosition] = added
                            recyclerPosition += 1
                        }
                    }
                }
                // Tag chips are added after all the content, only for posts with showTags on and
                // at least one tag.
                if (showTags && fromPost) {
                    val tagItem = PageItemData()
                    if (listData.tags.size > 0) {
                        val tagChips: ArrayList<ChipItem> = ArrayList()
                        for (tag in listData.tags) {
                            val chip = ChipItem()
                            chip.name = tag.name
                            chip.id = tag.id
                            tagChips.add(chip)
                        }
                        tagItem.itemType = PageItemData.PageItemType.TAG_LIST
                        tagItem.tagList = tagChips
                        AppConfig.logMessage("Tag added --- $recyclerPosition")
                        // Stored at the next free index without advancing it, since nothing is
                        // added after it.
                        positionItems[recyclerPosition] = tagItem
                    }
                }
            } catch (e: Exception) {
                AppConfig.logException(e)
                binding.custPagesView.hideProgress()
            }
            binding.custPagesView.setViewAdapter(entryCache)

            // Margins are applied after the adapter is set, then the view lays itself out again.
            binding.custPagesView.setMargins(leftMargin, rightMargin, topMargin, bottomMargin)
            binding.custPagesView.updateLayout()

            // The listing's image ratio and shape come from post settings, defaulting to 1:1 and
            // soft_corner. This fragment registers as the post listener before related posts load.
            if (showRelatedPosts && fromPost) {
                if (AppConfig.isNetworkAvailable(requireContext())) {
                    viewModel.setPostListener(this)
                    val apiData = APIData.getInstance() ?: APIData()
                    val response = apiData.getSettings(requireContext())
                    val settings = response?.post_settings

                    binding.custPagesView.setImageRatio(settings?.imageRatioOnPostListingPage ?: "1:1")
                    binding.custPagesView.setImageShape(settings?.imageShapeOnPostListingPage ?: "soft_corner")

                    binding.custPagesView.refreshPosts()
                    loadRelatedPosts()
                }
            }

            binding.custPagesView.hideProgress()
        }
        // Progress is hidden on both paths, including when listData is null.
        binding.custPagesView.hideProgress()
    }

    /**
     * Looks up an attribute when termId is null, or one of its terms otherwise. It returns a node
     * with the attribute's label and icon name, a node with only the term's name, or null when
     * nothing matches. Errors are caught and printed, and whatever node was found so far is
     * returned.
     */
    private fun findAttribute(attributeId: String?, termId: String?): PageNode? {
        var node: PageNode? = null
        try {
            // Reloaded from APIData every time the local map is still empty, so an empty cache is
            // checked again on each call.
            if (attributeValues.isEmpty()) {
                attributeValues = (APIData.getInstance() ?: APIData()).attributeValues
            }
            if (attributeValues.isNotEmpty()) {
                if (attributeId != null && attributeValues.containsKey(attributeId) && termId == null) {
                    val values: AttributeValues? =
                        attributeValues[attributeId]
                    node = PageNode()
                    node.label = values?.aLabel
                    node.icon = values?.aIconName
                }
                else if (termId != null && attributeId != null && attributeValues.containsKey(attributeId)) {
                    val values: AttributeValues? = attributeValues[attributeId]
                    // The term list is scanned in order and the first term whose id matches is
                    // returned.
                    for (subValues: Values in values?.attributeList!!) {
                        if (subValues.id == termId) {
                            node = PageNode()
                            node.label = subValues.name
                            return node
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return node
    }

    /**
     * Used for every failed or empty load. It hides progress and shows the empty view.
     */
    private fun showEmptyState() {
        binding.custPagesView.hideProgress()
        binding.custPagesView.showEmptyView()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPagesDetailBinding {
        return FragmentPagesDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The repository combines the shared API service with the database and the network checker
     * from the base fragment.
     */
    override fun createRepository(): SplashRepository {
        val apiService = ApiClient.apiService
        val appDatabase: AppDatabase = getDatabase()
        val networkChecker = getNetworkManager()
        return SplashRepository(apiService, appDatabase, networkChecker)
    }

    /**
     * When the login module is enabled and the user is not logged in, this starts the login flow
     * and opens the login screen. A missing setting counts as enabled, and logged-in users see no
     * change.
     */
    override fun onRefresh() {
        val apiData = APIData.getInstance() ?: APIData()
        val response = apiData.getSettings(requireContext())
        if (response?.general1?.login_settings?.disable_login_signup_module != 1) {
            val sharedPreferences = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            if (!sharedPreferences.getBoolean("isLoggedIn", false)) {
                uiStateViewModel.startLogin()
                addFragment(LoginFragment())
            }
        }
    }

    /**
     * Online, sends a like or unlike request for this one id. Offline, with ColorUtils.isOfflineAllowed
     * on, stores the choice in the saved id list to be sent when the network returns. The local
     * like state is updated in either case.
     */
    override fun onLike(id: String, itemPos: (Boolean) -> Unit, isLike: Boolean) {
        if (hasActiveConnection(requireContext())) {
            if (isLike) {
                // The request body is a map whose post_ids entry holds a one-element list with
                // this id.
                val postIds = ArrayList<String>().apply {
                    add(id)
                }
                val statsData: MutableMap<String, Any> = HashMap()
                statsData.apply { put("post_ids", postIds) }
                // A like result goes through ResultForwarder and an unlike result through
                // FilterRefreshCallback. Both wrap itemPos.
                viewModel.likePosts(viewModel.authHeader, ApiConstants.statsUrl, statsData,
                    ResultForwarder(this, itemPos))
            } else {
                val postIds = ArrayList<String>().apply {
                    add(id)
                }
                val statsData: MutableMap<String, Any> = HashMap()
                statsData.apply { put("post_ids", postIds) }
                viewModel.unlikePosts(viewModel.authHeader, ApiConstants.statsUrl, statsData,
                    FilterRefreshCallback(this, itemPos))
            }
        } else {
            if (ColorUtils.isOfflineAllowed) {
                // The saved map holds one entry per post id, so a later choice replaces an earlier
                // one. For example, liking and then unliking post 7 offline leaves 7 mapped to
                // false.
                val dataList: MutableMap<String, Boolean> =
                    APIData.getInstance()!!.getIdList(requireContext()).toMutableMap()
                dataList[id] = isLike
                APIData.getInstance()!!.saveIdList(HashMap(dataList), requireContext())
                val likeList = ArrayList<String>()
                val unlikeList = ArrayList<String>()
                dataList.forEach { (key, value) ->
                    if (value)
                        likeList.add(key)
                    else unlikeList.add(key)
                }
                // The whole queue, not just this id, is passed to the view model as the current
                // like and unlike lists. The detail view model is then synced and refreshed.
                viewModel.updateLikeState(likeList, unlikeList)
                getDetailViewModel().syncLikes()
                getDetailViewModel().refreshLikes()
            }
        }
        // This runs on every path, including offline with offline mode off, where nothing is
        // queued.
        getDetailViewModel().likeStates[id] = isLike
    }

    /**
     * Order matters here. Arguments are read first, the cached response is picked from them, and
     * layout settings are applied. Only then is content shown or fetched. Observers are registered
     * after the fetch starts, and LiveData still delivers a result that arrived before
     * registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each argument is read in its own try block, so a failure on one does not stop the others
        // from being read.
        getArguments()?.let { bundle ->
            try {
                if (bundle.containsKey("pageId")) {
                    pageId = bundle.getString("pageId")
                }
            } catch (e: Exception) {
                AppConfig.mainApiUrl
                e.printStackTrace()
            }
        }

        try {
            if (getArguments() != null && getArguments()!!.containsKey("fromPost")) {
                fromPost = getArguments()!!.getBoolean("fromPost")
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }

        try {
            if (getArguments() != null && getArguments()!!.containsKey("postId")) {
                postId = getArguments()!!.getString("postId")
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }

        try {
            // A post is looked up in pagesByCategory by postId and a page in pagesByTag by pageId.
            // When both ids are set, the page lookup overwrites the post one. A missing key leaves
            // pageResponse null, which leads to a network fetch.
            if (fromPost && postId != null) {
                pageResponse = (APIData.getInstance() ?: APIData()).pagesByCategory[postId]
            }
            if (pageId != null) {
                pageResponse = (APIData.getInstance() ?: APIData()).pagesByTag[pageId]
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }

        try {
            // When opened from the bottom navigation, the left button shows the menu if the home
            // activity has one and is hidden otherwise. A host other than HomeActivity throws, and
            // the error is caught here.
            if (getArguments() != null && getArguments()!!.containsKey("fromBottom") && getArguments()!!.getBoolean("fromBottom")) {
                val homeActivity = requireActivity() as HomeActivity
                if (homeActivity.isMenuEnabled()) {
                    binding.custPagesView.setLeftButton(AMSTitleBar.LeftButton.MENU)
                } else {
                    binding.custPagesView.setLeftButton(AMSTitleBar.LeftButton.NONE)
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }

        binding.custPagesView.setPageListener(this)
        binding.custPagesView.setListener(this)
        // The user's header for likes and related posts, also when the post comes from the list's cache.
        if (requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false))
            APIData.getInstance()!!.getLoginData(requireContext())?.let { viewModel.setAuthHeader(it.token_type + " " + it.access_token) }

        binding.custPagesView.showProgress()

        val apiData = APIData.getInstance() ?: APIData()
        val response = apiData.getSettings(requireContext())
        val settings = response?.post_settings
        // Posts take their layout from post settings. Pages, and posts without post settings, take
        // it from the CMS settings. Margins arrive as strings: "24" gives 24, while null or "abc"
        // keeps the default.
        if (settings != null && fromPost) {
            settings.let {
                showAttributesOnDetailPage = it.showAttributesOnDetailPage == 1
                showAttributeTermsAsList = it.showAttributesTermsAsListOnDetailPage == 1

                imageShape = it.imageShapeOnPostDetailPage
                showCenterCropImages = it.showCenterCropImagesOnPostDetailPage == 1

                leftMargin = (it.sectionLeftMarginOnPostDetailPage ?: "16").toIntOrNull() ?: 16
                rightMargin = (it.sectionRightMarginOnPostDetailPage ?: "16").toIntOrNull() ?: 16
                topMargin = (it.sectionTopMarginOnPostDetailPage ?: "0").toIntOrNull() ?: 0
                bottomMargin = (it.sectionBottomMarginOnPostDetailPage ?: "16").toIntOrNull() ?: 16
                showMediaFullScreen = it.showMediaFullScreen == 1
                showMediaThumbScreen = it.showMediaThumbScreen == 1
            }
        } else {
            response?.cms_settings?.let {
                imageShape = it.imageShapeOnPageDetail
                showCenterCropImages = it.showCenterCropImagesOnDetailPage == 1

                leftMargin = (it.sectionLeftMarginOnDetailPage ?: "16").toIntOrNull() ?: 16
                rightMargin = (it.sectionRightMarginOnDetailPage ?: "16").toIntOrNull() ?: 16
                topMargin = (it.sectionTopMarginOnDetailPage ?: "0").toIntOrNull() ?: 0
                bottomMargin = (it.sectionBottomMarginOnDetailPage ?: "16").toIntOrNull() ?: 16

                showMediaFullScreen = it.showMediaFullScreen == 1
                showMediaThumbScreen = it.showMediaThumbScreen == 1
            }
        }

        // A cached response is shown at once, and its own id replaces the argument id so
        // onClearAll later refetches the same item. Without a cached response the item is fetched
        // by id.
        pageResponse?.let {
            populateContent(it)
            if (fromPost) postId = pageResponse?.id
            else pageId = pageResponse?.id
        } ?: run {
            if (!pageId.isNullOrEmpty()) {
                loadPageById(pageId ?: "")
            } else if (!postId.isNullOrEmpty()) {
                loadPostById(postId ?: "")
            }
        }

        // The result is turned into GetAllPagesResponseList by a Gson round trip. An empty object,
        // empty content or any exception shows the empty state.
        viewModel.pageData.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    try {
                        val gson = Gson()
                        result.value.let {
                            val jsonData = gson.toJson(it)
                            if (!jsonData.isNullOrEmpty()) {
                                if (jsonData.trim() != "{}") {
                                    val listData: GetAllPagesResponseList = gson.fromJson(
                                        jsonData,
                                        GetAllPagesResponseList::class.java
                                    )
                                    pageResponse = listData
                                    AppConfig.logMessage("Inside load value")
                                    if (listData.content.size > 0) {
                                        populateContent(listData)
                                    } else showEmptyState()
                                } else showEmptyState()
                            } else showEmptyState()
                        }
                    } catch (e: Exception) {
                        showEmptyState()
                    }
                }
                is ApiResult.Failure -> {
                    AppConfig.logMessage("Inside Error")
                    showEmptyState()
                }
                else -> {
                    AppConfig.logMessage("Inside Error")
                    showEmptyState()
                }
            }
        })

        // Works like the page observer, but also sets hasLoadedPostData before populating, so
        // attributes come from the response instead of the cache.
        viewModel.singlePostData.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    try {
                        val gson = Gson()
                        AppConfig.logMessage("Inside load value")
                        result.value.let {
                            val jsonData = gson.toJson(it)
                            if (!jsonData.isNullOrEmpty()) {
                                if (jsonData.trim() != "{ }") {
                                    val listData: GetAllPagesResponseList = gson.fromJson(
                                        jsonData,
                                        GetAllPagesResponseList::class.java
                                    )
                                    pageResponse = listData
                                    hasLoadedPostData = true
                                    if (listData.content.size > 0) {
                                        populateContent(listData)
                                    } else showEmptyState()
                                } else showEmptyState()
                            } else showEmptyState()
                        }
                    } catch (e: Exception) {
                        showEmptyState()
                    }
                }
                is ApiResult.Failure -> {
                    AppConfig.logMessage("Inside Error")
                    showEmptyState()
                    AppConfig.logMessage("Error - " + "Please try again later!")
                }
                else -> {
                    AppConfig.logMessage("Inside Error")
                    showEmptyState()
                    AppConfig.logMessage("Error - " + "Please try again later!")
                }
            }
        })

        // Reads the ad configuration. A null settings object throws and is caught below. An
        // implementation version other than "1" takes the page view's ad containers. Otherwise
        // only the first configured detail-page ad unit is read and logged.
        try {
            val implementationVersion = (APIData.getInstance() ?: APIData()).settings!!.implementationVersion
            if (implementationVersion != null && implementationVersion != "1") {
                topAdView = binding.custPagesView.topAdView
                val bottomAdView = binding.custPagesView.bottomAdView
            } else if (response?.app_monetization != null) {
                val appMonetizationData = response.appMonetizationData
                if (appMonetizationData.isNullOrEmpty()) {
                    val toggle = response.app_monetization?.android?.pageOrBlogDetailPageToggle
                    if (toggle != null && toggle != 0) {
                        val detailPageAds = response.app_monetization?.android?.pageOrBlogDetailPageAds
                        if (detailPageAds != null && detailPageAds.size > 0) {
                            if (!detailPageAds[0]?.ad_unit_id.isNullOrEmpty()) {
                                val ad = response.app_monetization?.android?.pageOrBlogDetailPageAds!![0]
                                val adUnitId = ad.ad_unit_id ?: ""
                                val adPosition = ad.ad_position ?: ""
                                val adTopView = binding.custPagesView.topAdView
                                val adBottomView = binding.custPagesView.bottomAdView
                                AppConfig.logMessage(
                                    "No Ad---- " + adUnitId + " ---- " + adPosition + "," + adTopView +
                                            "," + adBottomView + " "
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }

        // After a successful login, the home activity is refreshed on the main thread and the
        // content is reloaded from the network.
        uiStateViewModel.loginSuccess.observe(viewLifecycleOwner, Observer {
            if (it) {
                CoroutineScope(Dispatchers.Main).launch { refreshHomeActivity() }
                onClearAll()
            }
        })
        // A true postRefresh refreshes only the related-post list, not the page content.
        uiStateViewModel.postRefresh.observe(viewLifecycleOwner, Observer {
            it?.let { b ->
                if (b) binding.custPagesView.refreshPosts()
            }
        })

        // On a like event, the auth header is rebuilt for logged-in users. The related-post
        // adapter is cleared if one exists, and related posts are requested again.
        getDetailViewModel().likeEvent.observe(viewLifecycleOwner, Observer {
            viewModel.context = requireContext()
            val sharedPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val isLoggedIn: Boolean = sharedPreferences.getBoolean("isLoggedIn", false)
            if (isLoggedIn) {
                val loginData: LoginData? = APIData.getInstance()!!.getLoginData(requireContext())
                viewModel.setAuthHeader(loginData?.token_type + " " + loginData?.access_token)
            }
            viewModel.callback = this
            val pageView = binding.custPagesView
            if (pageView.postRecyclerView?.adapter != null) {
                // The cast assumes the post list uses AMSPostListComposeAdapter.
                val adapter = pageView.postRecyclerView?.adapter as AMSPostListComposeAdapter
                adapter.clear()
                pageView.refreshPosts()
            }
            loadRelatedPosts()
        })
    }

    override fun onPause() {
        super.onPause()
        AppConfig.logMessage("Inside on Pause----")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppLogger.logDebug("Base Library", "OnHidden")
    }

    /**
     * The bookmark button opens bookmarks for logged-in users, and starts the login flow with the
     * login screen otherwise. Other right buttons do nothing.
     */
    override fun onTitleBarAction(action: AMSTitleBar.RightButton?) {
        if (action == AMSTitleBar.RightButton.BOOK) {
            val sharedPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)
            if (isLoggedIn) addFragment(BookmarkFragment())
            else {
                uiStateViewModel.startLogin()
                addFragment(LoginFragment())
            }
        }
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * Button targets are matched by prefix: page, post, url, email or phone. For example, a target
     * starting with post and link 15 opens a post detail with postId 15 and fromPost set to true.
     * Empty links and other targets do nothing.
     */
    override fun onButtonAction(positionItem: PageItemData) {
        val target = positionItem.target
        if (target != null && target.startsWith("page")) {
            if (!positionItem.link.isNullOrEmpty()) {
                AppConfig.logMessage("button clicked")
                val pageFragment = PageDetailFragment()
                val args = Bundle()
                args.putString("pageId", positionItem.link)
                pageFragment.setArguments(args)
                addFragment(pageFragment)
            }
        } else if (target != null && target.startsWith("post")) {
            if (!positionItem.link.isNullOrEmpty()) {
                AppConfig.logMessage("post button clicked")
                val blogFragment = PageDetailFragment()
                val args = Bundle()
                args.putString("postId", positionItem.link)
                args.putBoolean("fromPost", true)
                blogFragment.setArguments(args)
                addFragment(blogFragment)
            }
        } else if (target != null && target.startsWith("url")) {
            if (!positionItem.link.isNullOrEmpty()) {
                AppConfig.logMessage("button clicked")
                val pageFragment: Fragment = CustomWebFragment()
                val args = Bundle()
                args.putString("url", positionItem.link)
                pageFragment.setArguments(args)
                addFragment(pageFragment)
            }
        } else if (target != null && target.startsWith("email")) {
            if (!positionItem.link.isNullOrEmpty()) {
                AppConfig.logMessage("button clicked - email")
                try {
                    val email = positionItem.link
                    val i = Intent(Intent.ACTION_SENDTO)
                    // If no app handles the mailto intent, startActivity throws, and the catch
                    // below absorbs it.
                    i.setData(Uri.parse("mailto:" + email))
                    requireActivity().startActivity(i)
                } catch (ex: Exception) {
                    AppConfig.mainApiUrl
                    ex.printStackTrace()
                }
            }
        } else if (target != null && target.startsWith("phone")) {
            if (!positionItem.link.isNullOrEmpty()) {
                AppConfig.logMessage("button clicked - email")
                val uri = Uri.parse("tel:" + positionItem.link)
                val callIntent = Intent(Intent.ACTION_DIAL, uri)
                try {
                    startActivity(callIntent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the queued likes. It splits the saved map into liked and unliked ids and sends each
     * non-empty list. Both success callbacks remove their ids from the same map and save what
     * remains, so the saved queue is empty once both succeed. With no queue, it reloads the
     * content instead.
     */
    override fun onNetworkRestored() {
        val likedList: ArrayList<String> = ArrayList()
        val unLikedList: ArrayList<String> = ArrayList()
        val dataList: HashMap<String, Boolean> =
            APIData.getInstance()!!.getIdList(requireContext())
        if (dataList.isNotEmpty()) {
            dataList.forEach { (key, value) ->
                if (value) likedList.add(key)
                else unLikedList.add(key)
            }
            if (likedList.isNotEmpty()) {
                val statsData: MutableMap<String, Any> = HashMap()
                statsData.apply { put("post_ids", likedList) }
                viewModel.likePosts(viewModel.authHeader, ApiConstants.statsUrl, statsData,
                    ClearedItemsSaver(likedList, dataList, this))
            }
            if (unLikedList.isNotEmpty()) {
                val statsData: MutableMap<String, Any> = HashMap()
                statsData.apply { put("post_ids", unLikedList) }
                viewModel.unlikePosts(viewModel.authHeader, ApiConstants.statsUrl, statsData,
                    ClearedItemsSaverCopy(unLikedList, dataList, this))
            }
        } else onClearAll()
    }

    override fun onFilterChanged(filter: ValueListFilter) {

    }

    /**
     * Opens the drawer only while attached. A host other than HomeActivity throws a
     * ClassCastException, which is caught here.
     */
    override fun openHomeDrawer() {
        try {
            if (isAdded) {
                val homeActivity = requireActivity() as HomeActivity
                homeActivity.openDrawer()
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }
    }

    /**
     * Refreshes the home activity only while attached, with the same host cast and catch as
     * openHomeDrawer.
     */
    override fun refreshHomeActivity() {
        try {
            if (isAdded) {
                val homeActivity = requireActivity() as HomeActivity
                homeActivity.refreshHome()
            }
        } catch (e: Exception) {
            AppConfig.mainApiUrl
            e.printStackTrace()
        }
    }

    /**
     * Any left button first hides the keyboard and refreshes the home activity, then the base
     * fragment handles the button.
     */
    override fun onTitleBarButtonClicked(buttonId: AMSTitleBar.LeftButton?) {
        binding.custPagesView.hideKeyboard()
        refreshHomeActivity()
        buttonId?.let { showWithLeftButton(it, this) }
    }

    /**
     * Opens a single image at position 0 in the gallery, only when full-screen media is enabled.
     */
    override fun openImage(url: String) {
        if (showMediaFullScreen) {
            val intent = Intent(requireContext(), GalleryActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("viewPosition", 0)
            val imageList: ArrayList<String> = arrayListOf(url)
            intent.putStringArrayListExtra("imageList", imageList)
            intent.putExtra("show_tile", true)
            intent.putExtra("show_image_tile", showMediaThumbScreen)
            intent.putExtra("image_shape", imageShape)
            startActivity(intent)
        }
    }

    /**
     * Opens PostBlogListFragment with order as its only id. The id goes under categoryId when
     * isCategory is true and under tagId otherwise, with categoryTag as postTitle. An empty order
     * does nothing.
     */
    override fun onSortSelected(order: String, categoryTag: String, isCategory: Boolean) {
        if (order.isNotEmpty()) {
            val categoryIds = ArrayList<String>().apply {
                add(order)
            }
            val category = PostBlogListFragment()
            val bundle = Bundle()
            if (isCategory) bundle.putStringArrayList("categoryId", categoryIds)
            else bundle.putStringArrayList("tagId", categoryIds)
            bundle.putString("postTitle", categoryTag)
            category.setArguments(bundle)
            addFragment(category)
        }
    }

    override fun onSearchQuery(query: String?) {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** Returns the hosting activity's view model store. */
internal class ViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/** Returns the hosting activity's default view model creation extras. */
internal class CreationExtrasGetter(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

/** Returns the hosting activity's default view model factory. */
internal class ViewModelFactoryGetter(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/** Returns the hosting activity's view model store for the second activity-scoped view model. */
internal class ViewModelStoreGetterB(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/** Returns the hosting activity's default view model creation extras. */
internal class CreationExtrasGetterB(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}

/** Returns the hosting activity's default view model factory. */
internal class ViewModelFactoryGetterB(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/** Submits each collected content page to the fragment's content list view. */
internal class ContentListCollector(private val fragment: PageDetailFragment) : FlowCollector<PagingData<PostItem>> {
    override suspend fun emit(value: PagingData<PostItem>) {
        AppConfig.logMessage("Inside submit list")
        fragment.binding.custPagesView.v(value)
    }
}

/** Orders content items by their position. */
internal class ContentPositionComparator : Comparator<Content> {
    /**
     * compareValues sorts null positions first. Items with equal positions keep their order
     * because sortWith is stable.
     */
    override fun compare(a: Content, b: Content): Int =
        compareValues(a.position, b.position)
}

/**
 * On [success], removes every id in [ids] from [map] and persists a copy of the remaining map.
 */
internal class ClearedItemsSaver(
    private val ids: ArrayList<String>,
    private val map: HashMap<String, Boolean>,
    private val fragment: PageDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            for (id in ids) map.remove(id)
            APIData.getInstance().saveIdList(HashMap(map), fragment.requireContext())
        }
    }
}

/** Same behaviour as [ClearedItemsSaver], used from a second call site. */
internal class ClearedItemsSaverCopy(
    private val ids: ArrayList<String>,
    private val map: HashMap<String, Boolean>,
    private val fragment: PageDetailFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // The map is shared with ClearedItemsSaver, so each success saves the map as the other
            // callback has left it.
            for (id in ids) map.remove(id)
            APIData.getInstance().saveIdList(HashMap(map), fragment.requireContext())
        }
    }
}
