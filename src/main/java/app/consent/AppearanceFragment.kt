/*
 * Shows the appearance settings screen with the theme mode stored under appTheme already selected.
 * The overrides supply the view binding, a SplashRepository and the SplashViewModel class for the
 * base fragment. Once the view exists, onViewCreated reads the preference, maps the stored string
 * to a ThemeMode and passes it to the appearance view. It also passes the three selectable modes,
 * their labels and handlers for the title bar and selection.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.R
import app.lorbevio.android.databinding.FragmentAppearanceBinding
import app.lorbevio.network.ApiClient
import app.lorbevio.viewmodel.SplashViewModel
import app.mlkit.ThemeColors.ThemeMode
import app.splash.repository.SplashRepository
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class AppearanceFragment :
    BaseFragment<SplashViewModel, FragmentAppearanceBinding, BaseRepository>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppearanceBinding {
        return FragmentAppearanceBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): BaseRepository {
        // Built with a fresh API service from ApiClient and null for both remaining constructor
        // arguments.
        return SplashRepository(
            ApiClient.createApiService(),
            null,
            null
        )
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // "0" (never chosen) and unknown values fall back to the light theme
        val appTheme = requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
            .getString("appTheme", "0")
            .toString()
        // Matching is case-sensitive: a stored "Dark" gives DARK and "Default" gives DEFAULT,
        // while "dark" falls through to the last branch and gives LIGHT.
        val themeMode = if (appTheme == "0" || "Light" == appTheme) {
            ThemeMode.LIGHT
        } else if ("Dark" == appTheme) {
            ThemeMode.DARK
        } else if ("Default" == appTheme) {
            ThemeMode.DEFAULT
        } else {
            ThemeMode.LIGHT
        }

        // colorModes and colorModeStrings are paired by position: LIGHT with the light label,
        // DEFAULT with the device-theme label and DARK with the dark label. Both lists must be
        // reordered together.
        binding.amsAppearanceView.setAppearance(
            titleBar = AMSTitleBar.LeftButton.BACK,
            title = "Appearance",
            colorModel = themeMode,
            subtitle = "Version 1.5.1",
            titleBarListener = TitleBarClickHandler(this),
            colorModes = listOf(
                ThemeMode.LIGHT,
                ThemeMode.DEFAULT,
                ThemeMode.DARK
            ),
            colorModeStrings = listOf(
                getString(R.string.appearance_light),
                getString(R.string.appearance_device_theme),
                getString(R.string.appearance_dark)
            ),
            listener = EmptyActivityRedirect(this)
        )
    }
}
