/*
 * Displays a category hierarchy in one of three modes: the top-level list fetched through
 * SplashViewModel, one branch's children, or a title search over the last fetched list. At top
 * level, onViewCreated or onRefresh reads the master token and calls fetchCategories. The
 * categoriesResult observer then converts the response into Categories, buildCategoryTree files
 * each one into itemsByLevel by its level, attachChildrenToParents links children to parents by
 * parent id, and the sorted level-0 items are shown. Opening a branch hands its children to a new
 * instance through the shared APIData singleton. resetLayoutSettings runs before each display,
 * since layout and click routing both read layoutSettings.
 */
package app.consent

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.categories.ui.CategoryValue
import app.categories.ui.TagActionListener
import y7.ColorStop
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.Categories
import app.lorbevio.android.network.response.settingsResponse.CategorySettings
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse
import app.lorbevio.android.ui.activities.HomeActivity
import app.databinding.CategoryListBinding
import logging.AppLogger
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.network.ApiService
import app.pages.ui.PageNode2
import settings.AppConfig
import settings.ColorUtils
import app.splash.repository.SplashRepository
import app.titlebar.TitleBarActionListener
import app.lorbevio.viewmodel.SplashViewModel
import app.lorbevio.viewmodel.UiStateViewModel
import com.obvomex.baselibrary.tagsCat.AMSCategoryComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Receives item and arrow clicks from the category compose view as TagActionListener and title bar
 * button events as TitleBarActionListener.
 */
class CategoryListFragment : BaseFragment<SplashViewModel, CategoryListBinding, SplashRepository>(), TagActionListener, TitleBarActionListener {

    /**
     * Set from the fromCategory argument. When true, the fragment shows the children handed over
     * through APIData and never fetches, so onRefresh does nothing.
     */
    private var isFromCategory = false
    /**
     * The master token read from APIData; a fetch runs only when it is neither empty nor the
     * string "0".
     */
    private var cachedCategoriesJson: String? = null
    /**
     * Children received from the parent screen when this instance is opened as a subcategory.
     */
    private var categoryItems: List<PageNode2>? = null
    private var isFromSearch = false
    /**
     * Search text from the searchValue argument; when it is null, the search mode shows nothing at
     * all.
     */
    private var searchValue: String? = ""

    /**
     * Rebuilt from settings by resetLayoutSettings; onItemClick reads its uiType and isInverted to
     * choose where a tap leads.
     */
    private var layoutSettings = CategoryValue()

    /**
     * False on subcategory screens; resetLayoutSettings copies it into showRefresh, so only the
     * top-level list offers refresh.
     */
    private var isTopLevel = true

    /**
     * Fetched categories keyed by id, replaced on each successful result.
     */
    private var categoriesById = HashMap<String, Categories>()
    /**
     * Every placed item in one flat list, published as APIData categories so that search screens
     * can filter it.
     */
    private var allItems = ArrayList<PageNode2>()
    /**
     * Level-0 items only, sorted before display.
     */
    private var rootItems = ArrayList<PageNode2>()
    /**
     * Maps a level number to a map from id to item; attachChildrenToParents looks up parents in
     * the level one below a child's level.
     */
    private var itemsByLevel = HashMap<Int, HashMap<String, PageNode2>>()

    override fun isSelectionEnabled(): Boolean = true

    /**
     * Links each item to the item one level up whose id equals the item's label, walking from the
     * deepest level down to level 1. It assumes the level keys run from 0 to size-1, since it
     * reads level i-1 for each i; any exception ends the remaining pass. Each attachment assigns a
     * new list rather than appending to the old one. Example: a level-1 item with label "7" is
     * added to the children of level-0 item "7"; if no level-0 item has that id, the child stays
     * only in allItems.
     */
    private fun attachChildrenToParents() {
        try {
            for (i in itemsByLevel.size - 1 downTo 1) {
                val childMap = itemsByLevel[i]
                val parentMap = itemsByLevel[i - 1]!!
                for (entry in childMap!!.entries) {
                    val item = entry.value
                    val parentSlug = item.label

                    if (parentMap.containsKey(parentSlug)) {
                        val parent = parentMap[parentSlug]!!
                        if (parent.children != null) {
                            // A parent with an empty child list is left unchanged
                            if (parent.children!!.isNotEmpty()) {
                                val newList = ArrayList<PageNode2>()
                                newList.addAll(parent.children!!)
                                newList.add(item)
                                parent.children = newList
                                parentMap[parentSlug!!] = parent
                            }
                        } else {
                            parent.children = ArrayList(listOf(item))
                            parentMap[parentSlug!!] = parent
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reloads only the top-level list, since subcategory screens keep the items passed to them.
     * The loader is shown before the token is checked.
     */
    override fun onRefresh() {
        if (!isFromCategory) {
            binding.custAllPagesView.showLoading(layoutSettings)

            if (APIData.getInstance() == null) APIData.setInstance(APIData())

            cachedCategoriesJson = APIData.getInstance()!!.getMasterToken(requireContext())

            if (cachedCategoriesJson!!.isNotEmpty() && cachedCategoriesJson != "0") {

                fetchCategories(cachedCategoriesJson!!)

            }
        }

    }

    override fun setLayout(item: AMSTitleBar.LeftButton) {
        showWithLeftButton(item, this)
    }

    override fun onNavigateBack() {
    }

    /**
     * Inflates the layout and builds the binding by hand. It throws NullPointerException naming
     * the resource if either required view is absent, and the root must be a RelativeLayout for
     * the cast to succeed.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CategoryListBinding {
        val rootView = inflater.inflate(R.layout.fragment_post_category_compose, container, false)

        val custAllPagesView =
            rootView.findViewById<AMSCategoryComposeView>(R.id.custAllPagesView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.custAllPagesView)}")

        val titleBarPage =
            rootView.findViewById<AMSTitleBar>(R.id.title_bar_page)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title_bar_page)}")

        return CategoryListBinding(rootView as RelativeLayout, custAllPagesView, titleBarPage)
    }


    /**
     * Scoped to the activity's ViewModelStore, so every request made against that store gets this
     * same instance; here it is only used to dismiss a dialog before login opens.
     */
    private val viewModel5 =
        createViewModelLazy(
            UiStateViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelCreationExtras },
            { requireActivity().defaultViewModelProviderFactory }
        )

    /**
     * Builds the repository from a new ApiService plus the database and network checker supplied
     * by the base class.
     */
    override fun createRepository(): SplashRepository {
        val api = ApiClient.create() as ApiService
        val appDatabase = getDatabase()
        val networkChecker = getNetworkManager()
        return SplashRepository(api, appDatabase, networkChecker)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        binding.custAllPagesView.setPageListener(this)
        if (APIData.getInstance() == null) APIData.setInstance(APIData())

        // Settings are loaded here and read again below to choose the header buttons.
        APIData.getInstance().getSettings(requireContext())

        try {
            // Default heading, replaced when a postTitle argument is present.
            binding.titleBarPage.setTitleBarHeading("Category")
            binding.titleBarPage.setTitleBarListener(this)

            if (arguments != null && arguments.containsKey("postTitle")) {
                val categoryTitle = arguments.getString("postTitle")
                if (categoryTitle != null) {
                    binding.titleBarPage.setTitleBarHeading(categoryTitle)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // Subcategory mode reads APIData popularCategories, which openSubcategory fills just
            // before creating this fragment. A null list throws, and the catch leaves the list
            // unshown.
            if (arguments != null && arguments.containsKey("fromCategory")) {
                isFromCategory = arguments.getBoolean("fromCategory")
                val categoryTitle = arguments.getString("categoryTitle")
                if (isFromCategory) {
                    isTopLevel = false
                    if (APIData.getInstance() == null) APIData.setInstance(APIData())
                    categoryItems = APIData.getInstance().popularCategories!!
                    showItems(categoryItems!!)
                    binding.titleBarPage.setTitleBarHeading(categoryTitle!!)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if (APIData.getInstance() == null) APIData.setInstance(APIData())

        val response: SettingsResponse? = APIData.getInstance().getSettings(requireContext())

        val rightButtons: MutableList<AMSTitleBar.RightButton> = ArrayList()
        // Header buttons come from category settings: search when showSearchInHeader is 1, and
        // bookmark when showBookmarkInHeader is 1 and disable_login_signup_module is not 1.
        if (response != null) {
            if (response.categorySettings != null) {
                if (response.categorySettings?.showSearchInHeader != null) {
                    val isSearchHeader = response.categorySettings?.showSearchInHeader
                    if (isSearchHeader != null && isSearchHeader == 1) {
                        rightButtons.add(AMSTitleBar.RightButton.SEARCH)
                    }
                }
                if (response.general1?.login_settings?.disable_login_signup_module == 1) {
                    binding.titleBarPage.setRightButton(AMSTitleBar.RightButton.NONE)
                } else {
                    val isBookmarkHeader = response.categorySettings?.showBookmarkInHeader
                    if (isBookmarkHeader != null && isBookmarkHeader == 1) {
                        rightButtons.add(AMSTitleBar.RightButton.BOOK)
                    }
                }
            }
            binding.titleBarPage.setRightButton(rightButtons)
            try {
                if (arguments != null && arguments.containsKey("fromSearch")) {
                    isFromSearch = arguments.getBoolean("fromSearch")
                }
                if (arguments != null && arguments.containsKey("searchValue")) {
                    searchValue = arguments.getString("searchValue")
                }
                // A screen opened from search shows no right buttons.
                if (isFromSearch) {
                    binding.titleBarPage.setRightButton(AMSTitleBar.RightButton.NONE)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Search mode filters the flat list from the last successful fetch by a case-insensitive
        // substring of the title. For example, "art" matches "Modern Art" but not "Music". No
        // stored list or no match shows the empty state.
        if (isFromSearch) {
            if (APIData.getInstance() == null) APIData.setInstance(APIData())
            val iData: APIData = APIData.getInstance() ?: APIData()
            val data = iData.categories
            if (searchValue != null) {
                var filteredItems: MutableList<PageNode2>? = null
                if (data != null) {
                    filteredItems = ArrayList()
                    for (item in data) {
                        if ((item.title ?: "").lowercase()
                                .contains(searchValue!!.lowercase())
                        ) {
                            filteredItems.add(item)
                        }
                    }
                }
                AppConfig.logMessage("Inside ---- " + filteredItems?.size)
                if (filteredItems != null && !filteredItems.isEmpty()) {
                    showItems(filteredItems)
                } else {
                    binding.custAllPagesView.showNoData()
                }
            }
        } else {
            if (!isFromCategory) {

                if (APIData.getInstance() == null) APIData.setInstance(APIData())

                cachedCategoriesJson = APIData.getInstance()!!.getMasterToken(requireContext())

                if (cachedCategoriesJson!!.isNotEmpty() && cachedCategoriesJson != "0") {

                    fetchCategories(cachedCategoriesJson!!)

                }

                try {
                    // When opened from the bottom bar, the left button is a menu if the host
                    // HomeActivity has the side menu enabled, and none otherwise. Missing
                    // arguments or a different host activity end in the catch.
                    if (arguments!!.getBoolean("fromBottom")) {
                        binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        if ((requireActivity() as HomeActivity).isSideMenuEnabled()) {
                            binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButton.MENU)
                        } else {
                            binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButton.NONE)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                (viewModel as SplashViewModel).categoriesResult.observe(
                    viewLifecycleOwner,
                    Observer {

                        // Registered once per view, so every fetch reports here, including those
                        // started from onRefresh or fetchCategories. Loading is hidden after any
                        // outcome.
                        when (val result = it) {


                            is ApiResult.Success -> {
                                // Serializes the result value to JSON and parses it back as a list
                                // of Categories, whatever type the view model delivered.
                                val resources = Gson().toJson(result.value).toString()
                                try {
                                    val gson = Gson()
                                    val collectionType =
                                        object : TypeToken<Collection<Categories?>?>() {}.type
                                    val responseList =
                                        gson.fromJson<List<Categories>>(resources, collectionType)

                                    AppConfig.logMessage(responseList.size.toString() + "e")
                                    // Reset the category tree

                                    categoriesById = HashMap()
                                    // Fresh collections ensure a repeated result does not add to
                                    // the previous tree.
                                    allItems = ArrayList()
                                    rootItems = ArrayList()
                                    itemsByLevel = HashMap()

                                    // Build the hierarchical structure

                                    for (category in responseList) {
                                        // A category with a null id throws here, and the outer
                                        // catch abandons the whole display.
                                        categoriesById[category.id!!] = category
                                        buildCategoryTree(category, 0)
                                    }

                                    // Attach children to their parents

                                    attachChildrenToParents()
                                    // Publishes the flat list for the search mode of later
                                    // screens.
                                    APIData.getInstance().categories = allItems
                                    // Get root level categories

                                    val rootLevelCategories: MutableMap<String, PageNode2>? =
                                        itemsByLevel.get(0)
                                    if (rootLevelCategories != null) {
                                        for (entry in rootLevelCategories.entries) {
                                            rootItems.add(entry.value)
                                        }
                                    }

                                    // Sort root items

                                    if (rootItems.size > 1) {
                                        // Ordering comes from ItemComparator; a single item is
                                        // left as is.
                                        rootItems.sortWith(ItemComparator<PageNode2>())
                                    }

                                    // Display the items

                                    showItems(rootItems)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            }

                            is ApiResult.Failure -> {

                                // Online means Wi-Fi or cellular transport on the active network
                                val context = requireContext()
                                val connectivityManager =
                                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val activeNetwork: Network? = connectivityManager.activeNetwork
                                val capabilities: NetworkCapabilities? =
                                    if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
                                val hasInternet = capabilities != null &&
                                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

                                // A failure while online shows the empty state. Offline with
                                // ColorUtils.logEnabled set, it retries through onRefresh;
                                // otherwise it also shows the empty state.
                                if (hasInternet) {
                                    binding.custAllPagesView.showNoData()
                                } else if (ColorUtils.logEnabled) {
                                    onRefresh()
                                } else {
                                    binding.custAllPagesView.showNoData()
                                }
                            }

                            else -> {
                                // Any other result shows the empty state.
                                requireActivity()
                                AppConfig.logMessage("Error - " + "Please try again later!")
                                binding.custAllPagesView.showNoData()
                            }
                        }

                        binding.custAllPagesView.hideLoading()
                    })


            }

        }
    }

    /**
     * Recurses with an increasing level until it equals category.level, so the item is stored in
     * itemsByLevel under its own level. Example: a category with level 2 is placed after the calls
     * for 0, 1 and 2. A category with a null or negative level is not placed at any level.
     */
    private fun buildCategoryTree(category: Categories, level: Int) {
        try {
            val slug = category.id
            val currentItem = PageNode2()
            if (category.level != null && category.level == level) {
                currentItem.title = category.name
                currentItem.slug = category.id
                // The label carries the parent id, or an empty string for roots;
                // attachChildrenToParents matches it against ids one level up.
                currentItem.label = category.parent ?: ""
                if (category.image != null) {
                    if (APIData.getInstance() == null) APIData.setInstance(APIData())
                    // The summary field holds the image URL built by getCustomCmsUrl.
                    currentItem.summary =
                        APIData.getInstance().getCustomCmsUrl(category.image?.sourceFile)
                }
                allItems.add(currentItem)
                var levelMap = HashMap<String, PageNode2>()
                try {
                    if (itemsByLevel.containsKey(level)) {
                        levelMap = itemsByLevel[level]!!
                    }
                    // With duplicate ids at one level, the map keeps the last item while allItems
                    // keeps both. A null id throws here; the item stays in allItems but not in the
                    // level map.
                    levelMap[slug!!] = currentItem
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                itemsByLevel[level] = levelMap
            } else if ((category.level ?: -1) > level) {
                buildCategoryTree(category, level + 1)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The arrow always tries the subcategory screen, which opens nothing for an item without
     * children.
     */
    override fun onArrowClick(positionItem: PageNode2) {
        AppConfig.logMessage("Arrow click")
        openSubcategory(positionItem)
    }

    /**
     * Layouts with uiType 1 (layout-2, layout-3) and the inverted uiType 0 (layout-5) open the
     * children when an item has any, and the post list otherwise. All other layouts always open
     * the post list. Example: under layout-4, an item with three children still opens its posts.
     * The list passed on holds this item's id alone.
     */
    override fun onItemClick(positionItem: PageNode2) {
        val slug = positionItem.slug
        val categoryIds = ArrayList<String>()
        categoryIds.add(slug!!)
        val settings = layoutSettings
        if (settings.uiType == 1) {
            if (positionItem.children.isNullOrEmpty()) {
                openPostList(positionItem.title ?: "", categoryIds)
            } else {
                openSubcategory(positionItem)
            }
        } else if (settings.uiType == 0 && settings.isInverted) {
            if (positionItem.children.isNullOrEmpty()) {
                openPostList(positionItem.title ?: "", categoryIds)
            } else {
                openSubcategory(positionItem)
            }
        } else {
            openPostList(positionItem.title ?: "", categoryIds)
        }
    }


    /**
     * Settings are reloaded first so the loader uses current values. Offline without
     * ColorUtils.offlineModeEnabled shows the no-internet state; otherwise the view model fetch
     * reports back through the categoriesResult observer.
     */
    private fun fetchCategories(cachedCategoriesJson: String) {

        resetLayoutSettings()

        binding.custAllPagesView.showLoading(layoutSettings)


        if (!AppConfig.isNetworkAvailable(requireContext()) && !ColorUtils.offlineModeEnabled) {
            binding.custAllPagesView.showNoInternet()
            binding.custAllPagesView.hideLoading()
        }else {
            (viewModel as SplashViewModel).fetchAllCategories(cachedCategoriesJson)
        }

    }


    /**
     * Search opens SearchFragment flagged as both fromSearch and fromCategory. Bookmark opens
     * bookmarks when isLoggedIn is set in CMS_SHARED_PREFERENCES; otherwise it dismisses the
     * shared dialog and opens login.
     */
    override fun onItemSelected(item: AMSTitleBar.RightButton) {
        if (item == AMSTitleBar.RightButton.SEARCH) {
            val searchFragment: Fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSearch", true)
            bundle.putBoolean("fromCategory", true)
            searchFragment.arguments = bundle
            addFragment(searchFragment)
        }
        if (item == AMSTitleBar.RightButton.BOOK) {
            val context = requireContext()
            val sharedPreferences =
                context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            if (sharedPreferences.getBoolean("isLoggedIn", false)) {
                addFragment(BookmarkFragment())
            } else {
                viewModel5.value.dismissDialog()
                addFragment(LoginFragment())
            }
        }
    }


    /**
     * Clearing all reloads the list the same way a refresh does.
     */
    override fun onClearAll() {
        onRefresh()
    }

    override fun onClearSearch() {
    }


    override fun onSearchSubmitted(textValue: String) {

    }

    /**
     * Reloads when connectivity returns; on a subcategory screen onRefresh does nothing.
     */
    override fun onNetworkRestored() {
        AppLogger.log("Base Library", "--------Category List Network monitor")

        onRefresh()
    }

    /**
     * Hands the children over through the APIData singleton rather than the bundle, and the new
     * instance reads them in onViewCreated. Only categoryTitle travels in the arguments.
     */
    private fun openSubcategory(r: PageNode2) {

        r.children?.let {
            if (it.isNotEmpty()) {
                if (APIData.getInstance() == null) APIData.setInstance(APIData())
                APIData.getInstance().popularCategories = r.children!!
                val fragment: Fragment = CategoryListFragment()
                val args = Bundle()
                args.putBoolean("fromCategory", true)
                args.putString("categoryTitle", r.title)
                fragment.arguments = args
                addFragment(fragment)
            }
        }

    }

    /**
     * Passes the single-entry id list under categoryId and the title under postTitle, the key this
     * fragment also reads for its own heading.
     */
    private fun openPostList(categoryTitle: String, categoryId: ArrayList<String>) {
        val fragment: Fragment = PostBlogListFragment()
        val args = Bundle()
        args.putStringArrayList("categoryId", categoryId)
        args.putString("postTitle", categoryTitle)
        fragment.arguments = args
        addFragment(fragment)
    }

    /**
     * Settings are reloaded so the list always renders with current layout values, and the
     * listener is set again after the list is replaced.
     */
    private fun showItems(items: List<PageNode2>) {
        // Reload the layout settings before showing the items
        resetLayoutSettings()

        binding.custAllPagesView.setCategoryList(items, layoutSettings)

        binding.custAllPagesView.setPageListener(this)
    }

    /**
     * Rebuilds layoutSettings from category settings. When there is no settings response at all,
     * the defaults of a new CategoryValue remain.
     */
    private fun resetLayoutSettings() {

        layoutSettings = CategoryValue()

        if (APIData.getInstance() == null) APIData.setInstance(APIData())

        var response: SettingsResponse? = APIData.getInstance().getSettings(requireContext())

        if (response != null) {
            if (response.categorySettings != null) {
                val categorySettings: CategorySettings? = response.categorySettings

                // Only layout-5 turns inversion on below.
                layoutSettings.isInverted = false
                // Setup layouts

                val uiType: String? = categorySettings?.layout

                // Layout strings map as follows: layout-1 gives uiType 0 without background;
                // layout-2 gives uiType 1; layout-3 gives uiType 1 with text inside; layout-4
                // gives uiType 0 with background; layout-5 is layout-4 inverted; anything else
                // gives uiType 0. uiLayout is 1 in every case.
                if (uiType != null) {
                    when (uiType) {
                        "layout-1" -> {
                            layoutSettings.uiType = 0
                            layoutSettings.uiLayout = 1
                            layoutSettings.hasBackground = false
                        }

                        "layout-2" -> {
                            layoutSettings.uiType = 1
                            layoutSettings.uiLayout = 1
                        }

                        "layout-3" -> {
                            layoutSettings.uiType = 1
                            layoutSettings.uiLayout = 1
                            layoutSettings.isTextInSide = true
                        }

                        "layout-4" -> {
                            layoutSettings.uiType = 0
                            layoutSettings.uiLayout = 1
                            layoutSettings.hasBackground = true
                        }

                        "layout-5" -> {
                            layoutSettings.uiType = 0
                            layoutSettings.uiLayout = 1
                            layoutSettings.hasBackground = true
                            layoutSettings.isInverted = true
                        }

                        else -> {
                            layoutSettings.uiType = 0
                            layoutSettings.uiLayout = 1
                        }
                    }
                } else {
                    layoutSettings.uiType = 0
                    layoutSettings.uiLayout = 1
                }

                // BackgroundColor
                layoutSettings.backgroundColor = categorySettings?.backgroundColorObject?.app_data?.let { ColorUtils.parseColorData(it).gradient }

                // Text Color
                layoutSettings.textColor = categorySettings?.textColorObject?.app_data?.let { ColorUtils.parseColorData(it) }?.colorStops?.get(0) ?: ColorStop()

                // ImageOverlayColor
                if (categorySettings?.imageOverlayColorObject?.app_data != null) {
                    // Set only when overlay data exists; otherwise the CategoryValue default
                    // stays.
                    layoutSettings.imageOverlayColor = categorySettings.imageOverlayColorObject?.app_data?.let { ColorUtils.parseColorData(it).gradient }
                }

                // TileBackColor
                layoutSettings.tileBackColor = categorySettings?.tileBackColorObject?.app_data?.let { ColorUtils.parseColorData(it).gradient }


                layoutSettings.imageRatio = categorySettings?.imageRatio
                layoutSettings.imageShape = categorySettings?.imageShape

                layoutSettings.colCount = categorySettings?.columnCount

                // Images show only when showCategoryImage is exactly 1.
                layoutSettings.showImage = categorySettings?.showCategoryImage == 1

                layoutSettings.showRefresh = isTopLevel

                // Center crop defaults to true when the setting is absent.
                layoutSettings.isCenterCrop = if (categorySettings?.showCenterCrop != null) {
                    categorySettings.showCenterCrop == 1
                } else {
                    true
                }
            } else {
                // Without category settings the list uses uiType 0, no background, no images, and
                // black text taken from the first colour stop.
                layoutSettings.uiType = 0
                layoutSettings.uiLayout = 1

                layoutSettings.hasBackground = false

                layoutSettings.showImage = false

                layoutSettings.showRefresh = isTopLevel

                layoutSettings.textColor = ColorUtils.parseColor("#000000", "1").colorStops?.get(0) ?: ColorStop()
            }
        }
    }

}
