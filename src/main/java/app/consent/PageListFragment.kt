/*
 * Lists the site's pages as one finished page of rows. loadPages checks connectivity and asks the
 * view model for all pages. The observer set up in onViewCreated gets each result and shows an
 * empty list for anything but success. On success it hands the pages to showPages, which caches
 * each page by id and places every parent before its children. Pull to refresh runs the same load
 * again.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import app.base.BaseFragment
import app.lorbevio.android.databinding.FragmentPageListBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.response.GetAllPagesResponseList
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiResult
import app.lorbevio.viewmodel.SplashViewModel
import app.lorbevio.viewmodel.getAllPages
import app.pages.ui.PageNode2
import app.splash.repository.SplashRepository
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import settings.AppConfig
import settings.ColorUtils

/**
 * The site's pages (HomeActivity's "cms_page" item without a page id): each parent page with its
 * child pages after it; a tap opens the page in PageDetailFragment.
 */
class PageListFragment : BaseFragment<SplashViewModel, FragmentPageListBinding, SplashRepository>(),
    AMSPageListComposeView.PageListListener {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageListBinding =
        FragmentPageListBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.apiService, getDatabase(), getNetworkManager())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pageListView.setPageListListener(this)
        // Every result, from the first load or a refresh, passes through here, and each one clears
        // the loading state first.
        viewModel.allPagesResult.observe(viewLifecycleOwner) { result ->
            binding.pageListView.updateLoadingView()
            if (result is ApiResult.Success) showPages(result.value)
            else binding.pageListView.setPages(flowOf(PagingData.from(emptyList())))
        }
        loadPages()
    }

    private fun loadPages() {
        // When the device is offline and offline use is switched off, only the offline view shows
        // and no request is sent.
        if (!AppConfig.isNetworkAvailable(requireContext()) && !ColorUtils.isOfflineAllowed) {
            binding.pageListView.showOfflineView()
            return
        }
        val token = APIData.getInstance().getMasterToken(requireContext())
        lifecycleScope.launch { viewModel.getAllPages(token) }
    }

    /** Top-level pages in the server's order, each followed by its children (depth first). */
    private fun showPages(pages: List<GetAllPagesResponseList>) {
        // Every loaded page is stored in APIData's pagesByTag under its id, replacing an earlier
        // entry with that id.
        val cache = APIData.getInstance().pagesByTag
        pages.forEach { cache[it.id] = it }
        val ids = pages.map { it.id }.toSet()
        // A parent counts only if it is non-empty, not "0" and the id of a loaded page; otherwise
        // the page is top-level (key null). E.g. A (no parent), B (parent A's id), C (parent "0")
        // and D (parent not in the list) give the roots A, C and D and the rows A, B, C, D.
        val byParent = pages.groupBy { p -> p.parent?.takeIf { it.isNotEmpty() && it != "0" && it in ids } }
        val rows = ArrayList<PageNode2>()
        fun add(page: GetAllPagesResponseList) {
            val node = PageNode2().apply {
                title = page.title
                identifier = page.id
                slug = page.slug
            }
            rows.add(node)
            val children = byParent[page.id].orEmpty()
            children.forEach { add(it) }
            // children is set after the recursion and keeps only rows that are direct children of
            // this page.
            node.children = rows.filter { row -> children.any { it.id == row.identifier } }
        }
        byParent[null].orEmpty().forEach { add(it) }
        // All three load states report the end as reached, so paging asks for no further pages.
        val done = LoadStates(LoadState.NotLoading(true), LoadState.NotLoading(true), LoadState.NotLoading(true))
        binding.pageListView.setPages(flowOf(PagingData.from(rows, done)))
    }

    override fun onRefresh() {
        binding.pageListView.prepareForRefresh()
        loadPages()
    }

    override fun onLoadError() {
        binding.pageListView.updateLoadingView()
    }

    override fun onLoading() {}

    override fun onPageClick(page: PageNode2) {
        val id = page.identifier
        // A row without an identifier opens nothing; otherwise the detail gets the identifier as
        // "pageId".
        if (id.isNullOrEmpty()) return
        val fragment = PageDetailFragment()
        fragment.arguments = Bundle().apply { putString("pageId", id) }
        addFragment(fragment)
    }
}
