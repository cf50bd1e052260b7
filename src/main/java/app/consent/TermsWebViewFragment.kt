/*
 * Shows the terms and conditions page passed in the "url" argument inside a simple web view with a
 * fixed heading. onViewCreated adds an http scheme when the value has none, then loads the page if
 * the network is available or shows the timeout image if it is not. Errors, such as a missing
 * arguments bundle, are printed and leave the page unloaded.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import app.base.BaseFragment
import app.splash.repository.SplashRepository
import app.lorbevio.network.ApiClient
import app.lorbevio.viewmodel.SplashViewModel
import com.obvomex.baselibrary.webview.AMSSimpleWebView
import app.lorbevio.android.databinding.SimpleWebViewBinding
import settings.AppConfig

/**
 * Terms & Conditions WebView Fragment
 */
class TermsWebViewFragment : BaseFragment<SplashViewModel, SimpleWebViewBinding, SplashRepository>() {

    lateinit var webViewCus: AMSSimpleWebView

    override fun createRepository(): SplashRepository =
        SplashRepository(ApiClient.createApiService(), null, null)

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleWebViewBinding {
        return SimpleWebViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            val bundle = arguments
            // The view is bound and given its heading before the URL is read, so the heading shows
            // even if loading fails below.
            webViewCus = getBinding().simpleWebview
            webViewCus.setTitleHeading("Terms & Conditions")

            try {
                var webUrl = bundle!!.getString("url")
                if (!URLUtil.isNetworkUrl(webUrl)) {
                    webUrl = "http://$webUrl"
                }

                if (AppConfig.isNetworkAvailable(requireContext())) {
                    webViewCus.apply {
                        webUrl?.let { nonNullUrl ->
                            if (nonNullUrl.isNotEmpty()) {
                                l = nonNullUrl
                                j!!.visibility = View.VISIBLE
                                i!!.loadUrl(nonNullUrl)
                            }
                        }
                    }
                } else {
                    // When offline nothing is loaded; only the timeout image is shown.
                    getBinding().imgTimeout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
