/*
 * Shows a list of earlier search terms and opens a results fragment when a term is submitted or
 * picked from the list. The fromTags and fromCategory arguments, read in onViewCreated, select one
 * of three histories (tag, category or post) and one of three results screens; fromSearch changes
 * the title bar. onSearchSubmitted adds the term to searchHistory, saves it through APIData and
 * calls openResults. loadHistoryList reloads the history from shared preferences and rebuilds the
 * adapter, whose click handler also ends in openResults.
 */
package app.consent

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SearchHistoryAdapter
import app.base.BaseFragment
import app.lorbevio.android.databinding.FragmentPostSearchBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.viewmodel.SplashViewModel
import app.lorbevio.network.ApiClient
import app.splash.repository.SplashRepository
import app.titlebar.TitleBarActionListener
import app.mlkit.ThemeColors as AppTheme
import app.mlkit.ThemeColors2
import settings.AppConfig
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import java.util.ArrayList

class SearchFragment: BaseFragment<SplashViewModel, FragmentPostSearchBinding, SplashRepository>(),TitleBarActionListener {
    /**
     * Set only from the arguments; when true, the title bar shows its search centre type with no
     * right button.
     */
    var fromSearch = false
    /**
     * Last submitted or tapped term; openResults does nothing while it is null.
     */
    var searchValue: String? = ""
    /**
     * Together with fromCategory, this picks the history key and the results screen; when neither
     * flag is set, post search is used.
     */
    var fromTags = false
    var fromCategory = false
    /**
     * onSearchSubmitted inserts new terms at index 0, and loadHistoryList replaces the whole list
     * with the stored one.
     */
    var searchHistory: ArrayList<String>? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPostSearchBinding {
        return FragmentPostSearchBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository  {
        return SplashRepository(ApiClient.createApiService(),null,null)
    }

    override fun setLayout(button: AMSTitleBar.LeftButton){
        showWithLeftButton(button,this@SearchFragment)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Each flag is read in its own try block, so a failure on one still lets the others be
        // read. A missing key keeps the field's current value, which is false by default.
        try {
            if (args != null && args.containsKey("fromSearch")) {
                fromSearch = args.getBoolean("fromSearch")
            }
        } catch (e: Exception) {
            val tag = AppConfig.API_VALUES_URL
            e.printStackTrace()
        }
        try {
            if (args != null && args.containsKey("fromTags")) {
                fromTags = args.getBoolean("fromTags")
            }
        } catch (e: Exception) {
            val tag = AppConfig.API_VALUES_URL
            e.printStackTrace()
        }
        try {
            if (args != null && args.containsKey("fromCategory")) {
                fromCategory = args.getBoolean("fromCategory")
            }
        } catch (e: Exception) {
            val tag = AppConfig.API_VALUES_URL
            e.printStackTrace()
        }
        if (fromSearch){

            binding.titleBarPosts.setRightButton(AMSTitleBar.RightButton.NONE)
            binding.titleBarPosts.setCenterType(AMSTitleBar.CenterType.SEARCH)

        }
        // Routes title bar events to this fragment's onSearchSubmitted, onClearSearch,
        // onNavigateBack and onItemSelected overrides.
        binding.titleBarPosts.setTitleBarListener(this@SearchFragment)


        // The background is Grey30 in the dark theme and White otherwise, converted to an ARGB int
        // for the root View.
        ThemeColors2.currentTheme
        (if (ThemeColors2.currentTheme === AppTheme.ThemeMode.DARK) ThemeColors2.Grey30 else ThemeColors2.White)
            .toArgb()
            .let { binding.root.setBackgroundColor(it) }

        // Runs after all three flags are read, since they decide which history is loaded.
        loadHistoryList()
    }

    override fun onItemSelected(item: AMSTitleBar.RightButton) {

    }

    /**
     * Example: with history ["b","a"], submitting "a" leaves it unchanged, while submitting "c"
     * gives ["c","b","a"]. A null or empty history is replaced by a new one-element list.
     */
    override fun onSearchSubmitted(textValue: String) {
        searchValue = textValue
        val history = searchHistory
        if (!history.isNullOrEmpty()) {
            searchValue?.let { if (!history.contains(it)) history.add(0, it) }
        } else {
            val localSearchHistory = ArrayList<String>()
            searchHistory = localSearchHistory
            searchValue?.let { localSearchHistory.add(it) }
        }

        // searchHistory is non-null here because both branches above leave it set. fromTags is
        // checked before fromCategory, so when both flags are set, the list goes to
        // saveTagsSearch.
        if (fromTags){
            if (APIData.instance == null) APIData.instance = APIData()
            APIData.saveTagsSearch(requireContext(), searchHistory!!)
        }
        else if (fromCategory){
            if (APIData.instance == null) APIData.instance = APIData()
            APIData.saveCategorySearch(requireContext(), searchHistory!!)
        }
        else{
            if (APIData.instance == null) APIData.instance = APIData()
            APIData.savePostSearch(requireContext(), searchHistory!!)
        }

        openResults()
    }

    /**
     * Every branch passes the same bundle: the term under both searchValue and postTitle, with
     * fromSearch set to true. HomeActivity.navigateToFragment receives this fragment before the
     * new one is added.
     */
    fun openResults(){

        if (searchValue !== null){
            // open new results page
            (requireActivity() as HomeActivity).navigateToFragment(this@SearchFragment)
            // fromCategory is checked before fromTags here, the opposite order to
            // onSearchSubmitted and loadHistoryList, so with both flags set, the category list
            // opens.
            if (fromCategory){
                val newFragment: Fragment = CategoryListFragment()

                val bundle = Bundle()
                bundle.putString("searchValue", searchValue)
                bundle.putBoolean("fromSearch", true)
                bundle.putString("postTitle", searchValue)
                newFragment.setArguments(bundle)

                addFragment(newFragment)
            }
            else if(fromTags){
                val newFragment: Fragment = PostTagsComposeFragment()

                val bundle = Bundle()
                bundle.putString("searchValue", searchValue)
                bundle.putBoolean("fromSearch", true)
                bundle.putString("postTitle", searchValue)
                newFragment.setArguments(bundle)

                addFragment(newFragment)
            }
            else{
                val newFragment: Fragment = PostBlogListFragment()

                val bundle = Bundle()
                bundle.putString("searchValue", searchValue)
                bundle.putBoolean("fromSearch", true)
                bundle.putString("postTitle", searchValue)
                newFragment.setArguments(bundle)

                addFragment(newFragment)

            }
        }


    }

    /**
     * Going back and clearing the search both rebuild the history list from storage and attach a
     * fresh adapter.
     */
    override fun onNavigateBack() {
        loadHistoryList()
    }

    override fun onClearSearch() {
        loadHistoryList()
    }

    /**
     * Reads the JSON list for the current mode from CMS_SHARED_PREFERENCES, where the default "0"
     * means nothing is stored, and binds it to the recycler. Example: with fromCategory set and no
     * CategorySearch entry, list stays null and searchHistory becomes an empty list.
     */
    fun loadHistoryList(){
        binding.searchListRecycler.visibility = View.VISIBLE
        var list: ArrayList<String>? = null
        var searchType = ""
        if (fromTags){
            if (APIData.instance == null) APIData.instance = APIData()
            val sharedPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("tagsSearch", "0").toString()
            val gson = Gson()
            if (json != "0") {
                list =
                    gson.fromJson<ArrayList<String>>(json, ArrayList::class.java)
            }
            searchType = "tag"

        }
        else if (fromCategory){
            if (APIData.instance == null) APIData.instance = APIData()
            val sharedPreferences = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("CategorySearch", "0").toString()
            val gson = Gson()
            if (json != "0") {
                list = gson.fromJson<ArrayList<String>>(json, ArrayList::class.java)
            }

            searchType = "category"
        }
        else{
            // Post mode stores the parsed list in the shared APIData instance's bookmarks and then
            // always reads bookmarks. If nothing is stored under postSearch, any list already held
            // there is shown.
            if (APIData.instance == null) APIData.instance = APIData()
            val api = APIData.instance?:APIData()
            val sharedPreferences =
                requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            val json: String = sharedPreferences.getString("postSearch", "0").toString()
            val gson = Gson()
            if (json != "0") {
                api.bookmarks = gson.fromJson<ArrayList<String>>(json, ArrayList::class.java)
            }
            list = api.bookmarks
            searchType = "post"

        }
        // searchHistory is never null after this line, so later additions in onSearchSubmitted can
        // go to the existing list.
        searchHistory = list ?: ArrayList()

        val sv: ArrayList<String> = searchHistory ?: ArrayList()
        // Tapping an entry calls openResults with that term and skips onSearchSubmitted, so the
        // history is neither reordered nor saved again.
        val searchListAdapter = SearchHistoryAdapter(sv,requireContext(),searchType) { searchVal ->
             Log.i("Base Library","Inside on search click")
             searchValue = searchVal
             openResults()
         }


        // A new layout manager and adapter are set on every call, so each reload rebuilds the
        // whole list.
        binding.searchListRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.searchListRecycler.setAdapter(searchListAdapter)

    }
}
