// Stand-in for the bookmarks screen (no first-commit file holds BookmarkFragment), only so that the
// profile's bookmarks row opens a screen; the owner of the bookmarks job replaces it.
package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.lorbevio.network.ApiClient
import app.lorbevio.viewmodel.SplashViewModel
import app.splash.repository.SplashRepository

class BookmarkFragment : BaseFragment<SplashViewModel, ViewBinding, SplashRepository>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = FrameLayout(inflater.context)
        return ViewBinding { root }
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository = SplashRepository(ApiClient.createApiService(), null, null)
}
