package app.consent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.base.BaseFragment
import app.lorbevio.android.databinding.FragmentChatWebViewBinding
import app.lorbevio.android.network.APIData
import app.lorbevio.network.ApiClient
import app.lorbevio.viewmodel.SplashViewModel
import app.splash.repository.SplashRepository

/**
 * The customer-support chat page. The chat service itself can't
 * be had, so the page is the chat_url the site's settings give; it shows only while the
 * customer-support add-on is paid, otherwise the screen closes.
 */
class ChatWebViewFragment : BaseFragment<SplashViewModel, FragmentChatWebViewBinding, SplashRepository>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChatWebViewBinding =
        FragmentChatWebViewBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    /**
     * No database or network manager is given to this repository.
     */
    override fun createRepository(): SplashRepository = SplashRepository(ApiClient.createApiService(), null, null)

    /** True when the settings' billing marks the customer-support add-on as paid. */
    fun isChatPaid(): Boolean {
        val settings = APIData.getInstance().getSettings(requireContext())
        // Any null along the chain, or a status other than 1, counts as unpaid.
        return settings?.getBilling()?.getSubscription_add_ons()?.getCustomer_support_modules()?.getStatus() == 1
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unpaid: the screen pops itself before the WebView is set up.
        if (!isChatPaid()) {
            popThisFragment()
            return
        }
        binding.chatWebview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.chatWebview.webViewClient = WebViewClient()
        // The chat page of the first enabled customer-support module, as the site's settings give it.
        APIData.getInstance().getSettings(requireContext())?.getBilling()?.getSubscription_add_ons()
            ?.getCustomer_support_modules()?.getData()?.firstOrNull { it.getModule_status() == 1 }
            ?.getModule_data()?.getChat_url()?.let { binding.chatWebview.loadUrl(it) }
    }

    /** Called by HomeActivity when the chat tab is chosen again: the page is loaded afresh. */
    fun onTabSelected() {
        // isAdded guards requireContext in isChatPaid, which throws once the fragment is detached.
        if (isAdded && isChatPaid()) binding.chatWebview.reload()
    }
}
