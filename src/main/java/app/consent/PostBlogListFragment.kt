/*
 * Shows a paged list of posts and rebuilds the request whenever sorting, attribute filters, login
 * state or connectivity change. onViewCreated reads post settings and fragment arguments (category
 * or tag ids, heading, search text) into fields, then calls loadPosts. loadPosts turns sortMode,
 * searchText, activeFilter and the id lists into requestParams on the shared SplashViewModel and
 * starts coroutines that collect its postsFlow into the list view. Sort, filter, clear and login
 * callbacks change those fields, set refreshRequested and call loadPosts again. Bookmark toggles
 * go to the view model when online, or are saved locally as an id-to-boolean map that
 * onNetworkRestored later sends as two batches.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.databinding.FragmentPostBlogListBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.AttributeValues
import app.lorbevio.android.network.models.ValueListFilter
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiService
import app.lorbevio.network.AppUtils
import app.lorbevio.viewmodel.EventViewModel
import app.lorbevio.viewmodel.SplashViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import app.mlkit.ThemeColors
import app.postlist.CardComposables
import app.postlist.PostItem
import app.postlist.PostListListener
import app.splash.repository.SplashRepository
import app.titlebar.TitleBarActionListener
import com.obvomex.baselibrary.custompost.AMSPostListComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import settings.AppConfig
import settings.ColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import interfaces.FilterHost
import listener.TitleBarListener
import logging.AppLogger
import app.lorbevio.sort.SortBottomSheet
import app.lorbevio.sort.SortListener
import app.lorbevio.sort.SortItem
import app.lorbevio.sort.SortList

/**
 * Serves as the listener for the title bar, the post list, the filter screen and the sort sheet,
 * and also registers itself as the SplashViewModel's listener, so most of its state changes arrive
 * through these callbacks.
 */
class PostBlogListFragment : BaseFragment<SplashViewModel, ViewBinding, BaseRepository>(), TitleBarActionListener, TitleBarListener,
    PostListListener, FilterHost, SortListener {
    /**
     * Stays null until onViewCreated binds it, which is why every use goes through a safe call.
     */
    private var postListView: AMSPostListComposeView? = null
    /**
     * Read from the arguments only when allPosts is false; loadPosts joins the entries with commas
     * into filter[category], and tagIds into filter[post_tag] in the same way.
     */
    private var categoryIds: ArrayList<String>? = null
    private var tagIds: ArrayList<String>? = null
    /**
     * When true, the category, tag and search arguments are not read, so the list is unfiltered
     * apart from the sort and attribute filters.
     */
    private var allPosts = false

    /**
     * Set by onLoadMore before the filter screen opens; onAttributesUpdated acts only while it is
     * true and then clears it, so an update the user did not request is ignored.
     */
    private var isAwaitingAttributes = false
    /**
     * True when at least one attribute in the last update has a selected value; its value is
     * copied to postListView.B.
     */
    private var hasSelectedAttributes = false
    /**
     * Holds one of the three SORT_ constants; loadPosts throws for any other value.
     */
    private var sortMode = SORT_DATE_DESC
    private var searchText: String? = ""
    /**
     * Rebuilt from scratch by every loadPosts; onClearAll hands the map from the previous load to
     * the view model's headers before rebuilding it.
     */
    private var requestParams = HashMap<String, String>()
    /**
     * baseFilter keeps the options from onFilterLoaded plus the formCategory/formTags flags;
     * activeFilter holds the user's attribute choices and is copied from baseFilter on demand in
     * getSelectedFilter.
     */
    private val baseFilter = ValueListFilter()
    private var activeFilter = ValueListFilter()
    private var sortDialog : SortBottomSheet?= null
    /**
     * Starts false and is only ever set to true in this class, by sorting, attribute updates and
     * onClearAll; loadPosts passes it to m and uses it to decide whether the loadStateJob
     * collector is kept.
     */
    private  var refreshRequested= false
    /**
     * Handles for the two collectors of postsFlow, so a later load can cancel the earlier one
     * instead of stacking collectors.
     */
    private var submitJob: Job? = null
    private var loadStateJob: Job? = null

    /**
     * Assigned from the post view's ad containers in onViewCreated and must not be read before
     * then.
     */
    private lateinit var adTopView: LinearLayout
    private lateinit var adBottomView: LinearLayout


    /**
     * Filled in onViewCreated with three items whose ids 0, 1 and 2 are the values onSortSelected
     * maps to sort modes.
     */
    private val sortOptions = SortList()

    /**
     * These three flags default to shown. A settings value of 1 keeps each one shown, a missing
     * value counts as 1, and any other value hides it.
     */
    private var showFilter = true
    private var showSort = true
    private var showTotalCount = true

    /**
     * Scoped to the activity, so its cache and triggers are shared with other fragments of the
     * same activity.
     */
    internal val postListViewModel: EventViewModel by activityViewModels()
    private val loginViewModel: UiStateViewModel by activityViewModels()

    /**
     * Filled by onPostParsed with the id as key and emptied on each load; onPostClick looks posts
     * up here by PostItem.link.
     */
    private var postsById = HashMap<String, GetAllPagesResponseList>()
    /**
     * Keyed by the attribute's aId as a string and published to APIData whenever onFilterLoaded
     * runs.
     */
    private var attributeValuesById = HashMap<String,AttributeValues>()

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * Replaced when postsViewStyle is set: "grid" in any letter case gives true, and any other
     * value gives false.
     */
    private var isGridView = true

    /**
     * Replaced by the postTitle argument when present; if getString returns null, the title bar
     * shows an empty heading.
     */
    private var heading: String? = "Blogs"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val binding =
                FragmentPostBlogListBinding.inflate(inflater, container, false)
            return binding
    }
    companion object {

        /**
         * Sort ids from the sheet map as 0 to featured, 1 to newest first and 2 to oldest first;
         * loadPosts sends these as "featured", "desc" and "asc".
         */
        const val DEFAULT_VALUE = 0

        private const val SORT_DATE_ASC = 1
        private const val SORT_DATE_DESC = 2
        private const val SORT_FEATURED = 3
    }

    /**
     * Posts without an id are skipped, and a later post with the same id replaces the earlier
     * entry.
     */
    override fun onPostParsed(post: GetAllPagesResponseList) {
        post.id?.let { postsById[it] = post }
    }

            /**
             * Builds a fresh ApiService on each call and wraps it with the base class's database
             * and network manager.
             */
            override fun createRepository(): BaseRepository {
                val apiService: ApiService = ApiClient.createApiService()
                val splashRepository = SplashRepository(apiService, getDatabase(), getNetworkManager())
                return splashRepository
            }

    /**
     * The fields that loadPosts reads (searchText, categoryIds, tagIds, baseFilter flags) are all
     * set before it is called, and the LiveData observers are attached only after the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        val binding = binding as FragmentPostBlogListBinding

        // Gives a recreated view an empty post lookup instead of one left over from the previous
        // view.
        postsById = HashMap()

        postListView = binding.postView
        (viewModel as SplashViewModel).context = requireContext()
        postListView?.setListener(this)


        val settings: SettingsResponse? =
            APIData.getInstance().getSettings(requireContext())

        // Without post settings, the display flags keep their defaults and no right-hand title bar
        // buttons are set.
        if (settings != null && settings.post_settings != null) {
            APIData.getInstance().pageNumber =
                settings.post_settings?.showPublishDateListing ?: 0
            APIData.getInstance().pageSize = settings.post_settings?.showAuthorOnPost ?: 0

            showFilter = (settings.post_settings?.showFilter?.toInt() ?: 1) == 1
            showSort = (settings.post_settings?.showSort?.toInt() ?: 1) == 1
            showTotalCount = (settings.post_settings?.showTotalCount?.toInt() ?: 1) == 1

            if (settings.post_settings?.postsViewStyle != null)
                isGridView = settings.post_settings?.postsViewStyle.equals("grid", false)


            val buttonsRights: MutableList<AMSTitleBar.RightButton> = ArrayList<AMSTitleBar.RightButton>()
            // Search appears only when enablePostSearch is exactly 1. The bookmark button needs
            // the login module not disabled (a null value counts as enabled) and both bookmark
            // flags equal to 1.
            if (settings.post_settings?.enablePostSearch == 1)
                buttonsRights.add(AMSTitleBar.RightButton.SEARCH)
            if (settings.general1?.login_settings?.disable_login_signup_module!=1){
                if (settings.post_settings?.enableBookmarking?.toInt() == 1
                    && settings.post_settings?.showBookmarkIconOnPostListingPage?.toInt() == 1)
                    buttonsRights.add(AMSTitleBar.RightButton.BOOK)
            }


            binding.titleBarPosts.setRightButton(buttonsRights)
        }

        val preferences =
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

        // For a logged-in user, the view model token is built as the token type, a space and the
        // access token.
        if (preferences.getBoolean("isLoggedIn", false)) {
            val token = APIData.getInstance().getLoginData(requireContext())

            (viewModel as SplashViewModel).token =
                token?.token_type + " " + token?.access_token
        }

        adTopView = binding.postView.topAdView
        adBottomView = binding.postView.bottomAdView



        (viewModel as SplashViewModel).setListener(this)


        // If reading allPost throws, the catch falls back to showing filtered posts.
        if (arguments != null) {
            try {
                if (arguments.containsKey("allPost"))
                    allPosts = arguments.getBoolean("allPost")
            } catch (e: Exception) {
                e.printStackTrace()
                allPosts = false
            }
        }


        try {
            if (arguments != null && arguments.containsKey("postTitle"))
                heading = arguments.getString("postTitle")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (!allPosts) {
            try {
                if (arguments != null && arguments.containsKey("categoryId"))
                    categoryIds = arguments.getStringArrayList("categoryId")
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                if (arguments != null && arguments.containsKey("tagId"))
                    tagIds = arguments.getStringArrayList("tagId")
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                if (arguments != null && arguments.containsKey("fromSearch")) {
                    arguments.getBoolean("fromSearch")
                }
                if (arguments != null && arguments.containsKey("searchValue"))
                    searchText = arguments.getString("searchValue")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only one filter form is flagged: with both categories and tags passed, formCategory
            // becomes true and formTags stays false.
            val isCategoryEmpty = categoryIds.isNullOrEmpty()

            if (!isCategoryEmpty)
                baseFilter.formCategory = true
            else if (tagIds.isNullOrEmpty().not())
                baseFilter.formTags = true
        }

        // Falls back to a 1:1 ratio and soft corners when settings or their post section are
        // missing.
        postListView?.setImageRatio(settings?.post_settings?.imageRatioOnPostListingPage ?: "1:1")
        postListView?.setImageShape(
            settings?.post_settings?.imageShapeOnPostListingPage ?: "soft_corner"
        )

        postListView?.d(isGridView, showFilter, showSort, showTotalCount)
        (viewModel as SplashViewModel).deviceId = "posts"
        // Check Internet
        val isConnected = AppConfig.isNetworkAvailable(requireContext())
        // When offline and offline mode is off, card content is placed in z_3 and l is called in
        // place of a load; loadPosts checks the same condition again.
        if (!isConnected && !ColorUtils.isOfflineAllowed) {
            binding.postView.z_3?.setContent(CardComposables.cardContent)
            binding.postView.l()
        } else {
            loadPosts()
        }
        binding.titleBarPosts.setTitleBarHeading(heading ?: "")
        binding.titleBarPosts.setTitleBarListener(this)

        // For bottom tab navigation, the left button becomes MENU when the HomeActivity side menu
        // is enabled and NONE otherwise. A cast failure on another activity type is caught here.
        if (arguments != null) {
            try {
                if (arguments.containsKey("fromBottom")) {
                    val fromBottomTabNavigation = arguments.getBoolean("fromBottom")
                    if (fromBottomTabNavigation) {
                        var isSideMenuEnabled = (requireActivity() as HomeActivity).isSideMenuEnabled()
                        if (isSideMenuEnabled) binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        else binding.titleBarPosts.setLeftButton(AMSTitleBar.LeftButton.NONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The non-null assertion on settings can throw, and the catch below absorbs that. When
        // implementationVersion is null or "1", and the blog list ad toggle is non-zero with a
        // non-empty first ad unit id, the unit id, its position and the two ad views are logged.
        try {
            requireActivity()
            val implVersion = APIData.getInstance().settings!!.implementationVersion
            val versionCode = implVersion
            if (versionCode != null && versionCode != "1") {
                // Check if topView and bottomView exist
                adTopView
                adBottomView
            } else if (settings != null) {
                val blogListsPageToggle = settings.app_monetization?.android?.blogListsPageToggle
                if (blogListsPageToggle != null && settings.app_monetization?.android?.blogListsPageToggle != 0) {
                    val blogListsPageAds = settings.app_monetization?.android?.blogListsPageAds
                    if (blogListsPageAds != null && blogListsPageAds.size > 0 && !settings.app_monetization?.android?.blogListsPageAds?.get(
                            0
                        )?.ad_unit_id.isNullOrEmpty()
                    ) {
                        val ad_unit_id =
                            blogListsPageAds.get(0).ad_unit_id
                                ?: ""
                        val ad_position =
                            blogListsPageAds.get(0).ad_position
                                ?: ""

                        val topViewError: LinearLayout? = postListView?.topAdView
                        val bottomViewError: LinearLayout? = postListView?.bottomAdView
                        requireContext()
                        AppConfig.logMessage("No Ad---- $ad_unit_id ---- $ad_position,$topViewError,$bottomViewError ")

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Setup sort options
        var sortOptionsList : ArrayList<SortItem> = ArrayList();
        // "Latest" starts checked, matching the default SORT_DATE_DESC.
        sortOptionsList.add(SortItem("Featured",0,false));
        sortOptionsList.add(SortItem("Latest",1,true));
        sortOptionsList.add(SortItem("Oldest",2,false));

        sortOptions.items= sortOptionsList.toMutableList()
        // When loading turns true, the list is reloaded and the right-hand buttons are replaced by
        // the bookmark button alone. SendAuthTokenCoroutine is then invoked with a new
        // Main-dispatcher scope rather than the view's lifecycle scope.
        loginViewModel.loadingState.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                onClearAll()
                AppLogger.log("ValueOfLoginAction", isLoading.toString())
                binding.titleBarPosts.setRightButton(AMSTitleBar.RightButton.BOOK)


                CoroutineScope(Dispatchers.Main).launch {
                    SendAuthTokenCoroutine(this@PostBlogListFragment)(this)
                }
            }


        })
        // A true success state reloads the list; false or null values do nothing.
        loginViewModel.successState.observe(viewLifecycleOwner,Observer{
            if(it==true)onClearAll()

        })
        // Every emission of initialTrigger reloads the list, whatever value it carries.
        postListViewModel.initialTrigger.observe(viewLifecycleOwner, Observer {

            onClearAll()
        })



    }

    override fun onFilterCleared() {

    }

    /**
     * Only the item whose id equals which stays checked. An unknown id keeps the previous sort
     * mode but still reloads. For example, which = 2 checks "Oldest" and sets SORT_DATE_ASC, so
     * the request sends sorting=asc. The whole method does nothing if the sort list has no items.
     */
    override fun onSortSelected(name: String, which: Int) {
        AppLogger.log("Base Library","ItemClicked")
        sortOptions.items?.let { options ->
            options.forEach { it.checked = which == it.id }

            sortMode = when (which) {
                0 -> SORT_FEATURED
                1 -> SORT_DATE_DESC
                2 -> SORT_DATE_ASC
                else -> sortMode
            }

            refreshRequested= true
            AppConfig.logMessage("Latest Sort Called")
            loadPosts()
            postListView?.A = true
            postListView?.i()
        }
    }




    /**
     * The three lists are shared with the incoming filter, not copied. The id map is rebuilt only
     * when attributes exist, so an empty list leaves the previous map in place and publishes it
     * again; a repeated aId keeps the last entry.
     */
    override fun onFilterLoaded(filter: ValueListFilter) {
        baseFilter.categoriesList = filter.categoriesList
        baseFilter.tagList = filter.tagList
        baseFilter.attributeList = filter.attributeList
        if (!baseFilter.attributeList.isNullOrEmpty()) {
            attributeValuesById = HashMap()
            baseFilter.attributeList.forEach { attributeValuesById[it.aId.toString()] = it }
        }

        APIData.getInstance().attributeValues  = attributeValuesById
    }

    /**
     * Returns the same baseFilter instance, so callers that change it also change what this
     * fragment uses.
     */
    override fun getFilter()=  baseFilter

    /**
     * Shown again after likes were recorded elsewhere: the list reloads and the cache is emptied,
     * so the next show does not reload again unless new likes arrive.
     */
    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)
        if (!hidden && postListViewModel.cache.isNotEmpty()) {
            onClearAll()
            postListViewModel.cache.clear()
        }
    }

    /**
     * While activeFilter has no attributes, each call replaces it with a fresh deep copy of
     * baseFilter. Once attributes are set, the same object is returned, so the user's selections
     * persist between calls.
     */
    override fun getSelectedFilter(): ValueListFilter {
       if(activeFilter.attributeList.isNullOrEmpty()) {
            activeFilter = ValueListFilter()
            activeFilter = baseFilter.deepCopy()
        }

        return activeFilter
    }

    /**
     * Opens the filter screen with this fragment as its listener and arms isAwaitingAttributes, so
     * the attributes it returns are applied.
     */
    override fun onLoadMore() {

        isAwaitingAttributes=true
        var filterFragment = FilterFragment()
        filterFragment.listener = this
        addFragment(filterFragment)
    }

    /**
     * The list is first emptied through n with empty PagingData in the fragment's own
     * lifecycleScope, then the new attributes are stored and a reload starts. For example, with
     * two attributes where one has three selected values, hasSelectedAttributes becomes true and B
     * is set to true.
     */
    override fun onAttributesUpdated(postAllAttributes: ArrayList<AttributeValues>) {
        if (isAwaitingAttributes) {
            AppLogger.log("Base Library","-----" + postAllAttributes.size)
            lifecycleScope.launch {
                postListView?.n(PagingData.empty())
            }

            activeFilter.attributeList= postAllAttributes
            refreshRequested = true

            loadPosts()
            isAwaitingAttributes = false
            hasSelectedAttributes = false
            for (data in postAllAttributes)
                if (data.selectedAttributeList.size > 0)
                    hasSelectedAttributes = true
            postListView?.B = hasSelectedAttributes
            postListView?.i()
        }
    }

    /**
     * Only the current query is reset here; search text, sort and attribute filters remain, and
     * loadPosts rebuilds requestParams from them.
     */
    override fun onClearAll() {
        APIData.getInstance().currentQuery = ""
        (viewModel as SplashViewModel).headers = requestParams
        refreshRequested = true
        loadPosts()
    }

    /**
     * Splits the locally saved map into ids to bookmark (true) and ids to unbookmark (false). For
     * example, {"12": true, "15": false} sends post_ids ["12"] to addBookmark and ["15"] to
     * removeBookmark. On success, the sent ids are removed from the map before the follow-up
     * coroutine runs. With nothing saved, the list simply reloads.
     */
    override fun onNetworkRestored() {
        AppLogger.log("Base Library","-------Post List Network monitor")
        var acceptedList = ArrayList<String>()
        var rejectedList = ArrayList<String>()
        val idList = APIData.getInstance().getIdList(requireContext())

        if (idList.isNotEmpty()) {

            for (entry in idList.entries) {
                val number = entry.key
                val isLiked = entry.value

                if (isLiked) {
                    acceptedList.add(number)
                } else {
                    rejectedList.add(number)
                }
            }

            (viewModel as SplashViewModel).let { viewModel ->
                if (!acceptedList.isNullOrEmpty()) {

                    viewModel.addBookmark(
                        viewModel.token,
                        AppUtils.authToken,
                        HashMap<String, ArrayList<String>>().apply {
                            put("post_ids", acceptedList)
                        }
                    ) { isSuccess ->
                        if(isSuccess) {
                            for (item in acceptedList) {
                                idList.remove(item)
                            }

                            viewLifecycleOwner.lifecycleScope.launch {
                                ObserveNetworkStatusCoroutine(idList,this@PostBlogListFragment,acceptedList).execute()
                            }
                        }

                    }
                }


                if (!rejectedList.isNullOrEmpty()) {
                    viewModel.removeBookmark(
                        viewModel.token,
                        AppUtils.authToken,
                        HashMap<String, ArrayList<String>>().apply {
                            put("post_ids", rejectedList)
                        }

                    ) { isSuccess ->
                        if(isSuccess) {
                            for (item in rejectedList) {
                                idList.remove(item)
                            }

                            viewLifecycleOwner.lifecycleScope.launch {
                                SyncBlogListCoroutine(idList,this@PostBlogListFragment,acceptedList)(this)
                              }
                        }

                    }
                }
            }
        } else
            onClearAll()
    }

    override fun onSearchSubmitted(textValue: String) {

    }

    override fun onClearSearch() {}

    /**
     * A null or zero count shows " - ", and a count of 7 shows " 7 ", before the text is stored in
     * C.
     */
    override fun onPostCount(count: Int?) {
        val text = if ((count == 0) || (count == null)) {
            " - "
        } else {
            " $count "
        }
        postListView?.C = text;
    }


    /**
     * The item's link is used as the post id. The full post found in postsById is stored in
     * APIData.pagesByCategory, with a new map used when that one is empty, so the detail screen
     * can use it. If the post is not found, only the id is passed. Any exception is caught, and
     * nothing opens.
     */
    override fun onPostClick(itemId: PostItem) {
        try {
            val nextFragment = PageDetailFragment()
            val bundle = Bundle()

            var hashMap = APIData.getInstance().pagesByCategory
            val postDetailResponse:GetAllPagesResponseList? = postsById.get(itemId.link)
            if (hashMap.size == 0) {
                hashMap = HashMap<String, GetAllPagesResponseList>()
            }
            if(postDetailResponse!=null)itemId.link?.let { hashMap?.put(it, postDetailResponse) }
            APIData.getInstance().pagesByCategory = (hashMap)

            bundle.putString("postId", itemId.link)
            bundle.putBoolean("fromPost", true)
            nextFragment.arguments = bundle

            addFragment(nextFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPostLongClick(itemId: PostItem) {

    }

    override fun getPostResponse() {

    }

    /**
     * Online, a single-id batch goes to addBookmark or removeBookmark, and callback runs only on
     * success, so a failed call never reaches it. Offline without offline mode, nothing is sent or
     * saved and callback is not called, but the cache below is still updated.
     */
    override fun onLike(
        id: String,
        callback: (Boolean) -> Unit,
        isLiked: Boolean
    ) {
        val isConnected = AppConfig.isNetworkAvailable(requireContext())
        if (isConnected) {
            val postIdNumber = id

            var acceptedList = ArrayList<String>()
            var rejectedList = ArrayList<String>()

            (viewModel as SplashViewModel).let { viewModel ->
                if (isLiked) {
                    acceptedList.add(postIdNumber)

                    viewModel.addBookmark(viewModel.token,AppUtils.authToken, HashMap<String, ArrayList<String>>().apply {
                            put("post_ids", acceptedList)
                        }
                    ){ isSuccess ->
                        if(isSuccess) {

                            (callback.invoke(isSuccess))
                        }

                    }

                }
                else {
                    rejectedList.add(postIdNumber);
                    viewModel.removeBookmark(viewModel.token,AppUtils.authToken,HashMap<String, ArrayList<String>>().apply {
                             put("post_ids", rejectedList)
                         }
                    ) { isSuccess ->
                        if(isSuccess) {

                            (callback.invoke(isSuccess))
                        }

                    }

                }
            }
        }
        else {
            // Offline likes are stored only when ColorUtils.isOfflineAllowed is set; the saved map
            // records the latest choice per post, so toggling twice keeps only the last value.
            if (ColorUtils.isOfflineAllowed) {
                val idMap =
                    APIData.getInstance().getIdList(requireContext()).toMutableMap()

                idMap.put(id, isLiked);

                APIData.getInstance().saveIdList(HashMap(idMap), requireContext());

                // The accepted and rejected lists are recomputed from the whole saved map, not
                // just this id, so updateTags receives every pending change.
                val acceptedList = ArrayList<String>()
                val rejectedList = ArrayList<String>()
                for (entry in idMap.entries) {
                    val number = entry.key
                    val isLiked = entry.value

                    if (isLiked) {
                        acceptedList.add(number)
                    } else {
                        rejectedList.add(number)
                    }
                }

                (viewModel as SplashViewModel).updateTags(acceptedList, rejectedList);



                // Adds first, then removes. For example, a saved list [3] with map {5: true, 3:
                // false} becomes [3, 5] and then [5].
                var idList = APIData.getInstance().getBookmarkList(requireContext());
                idList.addAll(acceptedList);
                idList.removeAll(rejectedList);

                APIData.getInstance().saveBookmarkList(requireContext(), idList);

                // The retry and refresh triggers on the shared view model are fired after the
                // local bookmark list is saved.
                postListViewModel.triggerRetry()
                postListViewModel.triggerRefresh()

            }
        }
        // Records every toggle, whatever its outcome, in the activity-wide cache that
        // onHiddenChanged checks to decide whether to reload.
        postListViewModel.cache[id] = isLiked

    }


    override fun setLayout(titlebar: AMSTitleBar.LeftButton) {
        showWithLeftButton(titlebar, this)
    }

    /**
     * Search opens SearchFragment with fromSearch set. The bookmark button opens BookmarkFragment
     * for a logged-in user; otherwise it dismisses the login dialog state and opens LoginFragment.
     */
    override fun onItemSelected(item: AMSTitleBar.RightButton) {

        if (item == AMSTitleBar.RightButton.SEARCH) {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            searchFragment.arguments = bundle

            addFragment(searchFragment)
        }
        if(item == AMSTitleBar.RightButton.BOOK) {

            val preferences = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

            if (preferences.getBoolean("isLoggedIn", false))
                addFragment(BookmarkFragment())

            else {
                loginViewModel.dismissDialog()
                addFragment(LoginFragment())
            }
        }
    }

    override fun onNavigateBack() {

    }

    fun onDismiss() {

    }

    /**
     * Prompts for login only when the login module is not disabled and the user is logged out; it
     * does not reload posts.
     */
    override fun onRefresh() {
        val settings: SettingsResponse? =
            APIData.getInstance().getSettings(requireContext())

        val disableLoginSignup=settings?.general1?.login_settings?.disable_login_signup_module==1

        if (!disableLoginSignup){
            val loginPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val isLoggedIn = loginPreferences.getBoolean("isLoggedIn", false)
            if (!isLoggedIn) {
                loginViewModel.dismissDialog()
                addFragment(LoginFragment())
            }
        }
    }

    /**
     * Online, or offline without offline mode, it calls k on the post view; offline with offline
     * mode, it tries to sync saved bookmarks.
     */
    override fun showNetworkError() {
        val isConnected = AppConfig.isNetworkAvailable(requireContext())
        val binding = binding as FragmentPostBlogListBinding

        if (isConnected){
            binding.postView.k()
        }
        else {


            if (ColorUtils.isOfflineAllowed)
                onNetworkRestored()
            else
                binding.postView.k()
        }
    }


    /**
     * Opens a new sort sheet each time, showing the current sortOptions with their checked state.
     */
    override fun onRetry() {
        sortDialog = SortBottomSheet()
        sortDialog?.setSortList(sortOptions,true)
        sortDialog?.listener = this
        sortDialog?.show(requireActivity().supportFragmentManager,sortDialog?.tag)
    }

    /**
     * Returns early in two cases: offline without offline mode, which shows the offline card, and
     * a missing master token, which only calls m. Otherwise the request is built fresh. For
     * example, desc sort, search "cake", attribute 7 with ids a and b, and categories 3 and 9 give
     * sorting=desc, search=cake, limit=20, skip=0, filter[7]=a,b and filter[category]=3,9.
     */
    private fun loadPosts() {
        val isConnected = AppConfig.isNetworkAvailable(requireContext())

        val binding = binding as FragmentPostBlogListBinding
        if (!isConnected && !ColorUtils.isOfflineAllowed) {
            binding.postView.z_3?.setContent(CardComposables.cardContent)
            binding.postView.l()
            return
        }
        // Resets only the post lookup used by onPostClick; the list view's content is not touched
        // here.
        clearPosts()
        AppConfig.logMessage("Inside Post")
        if (APIData.getInstance().getMasterToken(requireContext()).isEmpty()) {
            postListView?.m(refreshRequested)
            return
        }

        val sortby: String = when (sortMode) {
            SORT_DATE_ASC -> "asc"
            SORT_DATE_DESC -> "desc"
            SORT_FEATURED -> "featured"
            else -> throw NoWhenBranchMatchedException()
        }

        val categoryId: String? = if (!categoryIds.isNullOrEmpty())
                categoryIds!!.joinToString(",")
            else
                ""

        val tagId: String? = if (!tagIds.isNullOrEmpty())
            tagIds!!.joinToString(",")
        else
            ""


        // A new map on each call means a filter the user removed does not linger from an earlier
        // load.
        requestParams = HashMap<String, String>()

        requestParams["sorting"] = sortby


        if (!searchText.isNullOrEmpty()) requestParams["search"] = searchText!!
        // Every load asks for the first page of 20 posts.
        requestParams["limit"] = 20.toString()
        requestParams["skip"] = 0.toString()

        // Attributes with no selected values add no parameter. Ids are joined in selection order,
        // and the key is built from the attribute's aId.
        for (attribute in activeFilter.attributeList) {
            val selectedValues = attribute.selectedAttributeList
            if (selectedValues.isNotEmpty()) {
                var joined = ""
                for (i in 0 until selectedValues.size) {
                    joined = if (i == 0) selectedValues[i].id ?: "" else joined + "," + selectedValues[i].id
                }
                requestParams["filter[${attribute.aId}]"] = joined
            }
        }

        if (!tagIds.isNullOrEmpty()) {
            requestParams["filter[post_tag]"] = tagId.toString()
        }

        if (!categoryIds.isNullOrEmpty()) {
            requestParams["filter[category]"] = categoryId.toString()
        }
        // The view model's listener is registered again and its headers are set before collection
        // starts, so postsFlow picks up the new parameters.
        val model = viewModel as SplashViewModel
        model.setListener(this)
        model.headers = requestParams

        APIData.getInstance().currentQuery=""

        // Each load replaces the collector feeding n; the collector feeding o is attached on a
        // first load, or when the current view has none, and is kept across refreshes.
        submitJob?.cancel()
        // Both collectors read postsFlow independently. On a first load, or when the old
        // loadStateJob has ended, both are started; otherwise only the n collector is replaced.
        if(!refreshRequested || loadStateJob?.isActive != true){
            loadStateJob?.cancel()
            submitJob = viewLifecycleOwner.lifecycleScope.launch {

                model.postsFlow.collect {

                    AppConfig.logMessage("submit Data called")
                    postListView?.n(it)
                }
            }

            loadStateJob = viewLifecycleOwner.lifecycleScope.launch {

                model.postsFlow.collect {

                    postListView?.o(it)
                }
            }
        }
        else {
            submitJob = viewLifecycleOwner.lifecycleScope.launch {

                model.postsFlow.collect {

                    AppConfig.logMessage("submit Data called refresh")
                    postListView?.n(it)
                }
            }
        }

        // Called after the collectors are started, with the same refreshRequested value that chose
        // the branch above.
        postListView?.m(refreshRequested)
    }

    private fun clearPosts() {

        postsById = HashMap()
    }
}
