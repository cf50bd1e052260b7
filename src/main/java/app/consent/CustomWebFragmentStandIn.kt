// Stand-in for CustomWebFragment (CustomWebFragment.kt, not yet in the build): a plain WebView showing
// the "url" argument; drop this file and its build-files/f-profile.txt line when CustomWebFragment.kt joins.
package app.consent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.lorbevio.network.ApiClient
import app.lorbevio.viewmodel.SplashViewModel
import app.splash.repository.SplashRepository

class CustomWebFragment : BaseFragment<SplashViewModel, ViewBinding, SplashRepository>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val web = WebView(inflater.context)
        arguments?.getString("url")?.let { web.loadUrl(it) }
        return ViewBinding { web }
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createRepository(): SplashRepository = SplashRepository(ApiClient.createApiService(), null, null)
}
