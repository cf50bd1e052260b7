/*
 * Full-screen timeout or no-network page. Its icon and background follow the theme and the network
 * state. Its behavior depends on whether it was opened from the splash: in that case it hides the
 * title, runs the activity's network check and retries on an icon tap; otherwise it shows a menu
 * button in the title bar. The back key closes the activity.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import app.lorbevio.android.MainActivity
import app.base.BaseFragment
import app.base.BaseRepository
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.lorbevio.android.databinding.FragmentEmptyBinding
import app.lorbevio.network.ApiClient
import app.splash.repository.SplashRepository
import settings.AppConfig
import settings.ColorUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.titlebar.TitleBarActionListener
import app.lorbevio.viewmodel.SplashViewModel

class NoInternetFragment :
    BaseFragment<SplashViewModel, FragmentEmptyBinding, BaseRepository>(),
    TitleBarActionListener {

    override fun setLayout(button: AMSTitleBar.LeftButton) {
        showWithLeftButton(button, this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmptyBinding =
        FragmentEmptyBinding.inflate(inflater, container, false)

    override fun createRepository(): BaseRepository {
        val apiService = ApiClient.createApiService()
        return SplashRepository(apiService, null, null)
    }

    override fun onItemSelected(c: AMSTitleBar.RightButton) {}

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onNavigateBack() {

    }

    override fun onSearchSubmitted(textValue: String) {

    }

    override fun onClearSearch() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back closes the hosting activity
                    try {
                        requireActivity().finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In dark mode the timeout icon and the surface background are set first.
        if (ColorUtils.themeMode == ThemeColors.ThemeMode.DARK) {
            binding.imgTimeout.setImageResource(ThemeColors2.getTimeoutIcon())
            binding.emptyLayout.setBackgroundColor(ThemeColors2.surface.toArgb())
        }
        // This runs after the theme step, so with no network the no-internet icon replaces the
        // timeout icon in either theme.
        if (!AppConfig.isNetworkAvailable(requireContext())) {
            binding.imgTimeout.setImageResource(ThemeColors2.getNoInternetIcon())
        }

        // Only the presence of the fromSplash key counts; its value is ignored, and missing
        // arguments mean false.
        val from = arguments?.containsKey("fromSplash") ?: false
        if (from) {
            (activity as? MainActivity)?.checkNetworkAndHideViews()
            binding.titleBarNointernet.setTitleVisibility(View.GONE)
            binding.imgTimeout.setOnClickListener {
                // The cast throws if the host is not a MainActivity.
                val mainActivity = requireActivity() as MainActivity
                mainActivity.onRetryClicked()
            }

        } else {
            binding.titleBarNointernet.setLeftButton(AMSTitleBar.LeftButton.MENU)
            binding.titleBarNointernet.setTitleBarListener(this)
        }
    }


}
