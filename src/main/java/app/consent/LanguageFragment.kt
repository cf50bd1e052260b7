/*
 * Shows a language-selection screen. onViewCreated builds a TitleBarConfig (back button, heading,
 * and the language name to display) and applies it to the title bar and a compose view whose
 * colours follow the current theme. The showLanguageChangeDialog override asks for confirmation in
 * a bottom sheet when the network is up. Its ConfirmListener runs the confirm callback, updates
 * the default and source languages and starts EmptyActivity with the chosen language. Offline, it
 * cancels at once and shows a translated toast. Of the remaining listener and animation overrides,
 * only setLayout and onTitleBarRightClick do anything.
 */
package app.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.R
import app.lorbevio.android.ui.activities.EmptyActivity
import app.base.BaseFragment
import app.base.BaseRepository
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import app.lorbevio.android.databinding.FragmentLanguageBinding
import app.ui.dialog.AccountSheetFragment
import app.ui.dialog.DialogOptions
import app.ui.dialog.ExitListener
import language.TitleBarListener as TitleBarClickHandler
import language.TitleBarConfig
import language.TitleBarContent
import language.LanguageListener as TitleBarListener
import app.lorbevio.network.ApiClient
import app.lorbevio.network.AppUtils
import app.splash.repository.SplashRepository
import settings.AppConfig
import app.titlebar.TitleBarActionListener
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.lorbevio.viewmodel.SplashViewModel

class LanguageFragment : BaseFragment<SplashViewModel, FragmentLanguageBinding, BaseRepository>() , TitleBarListener,  TitleBarActionListener , Animation.AnimationListener{
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLanguageBinding {
        return FragmentLanguageBinding.bind(inflater.inflate(R.layout.fragment_language_compose, container, false))
    }

    override fun createRepository(): BaseRepository {
        return SplashRepository(ApiClient.createApiService(), null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        val titleBarConfig = TitleBarConfig().apply {
            listener = this@LanguageFragment
            leftButton = AMSTitleBar.LeftButton.BACK
            heading = resources.getString(R.string.language)
            // The stored name is read only when source and target languages differ, and "0" is the
            // default meaning the key is absent.
            if (LanguageUtils.sourceLanguage != LanguageUtils.targetLanguage) {
                languageName = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("languageName", "0").toString()
            }
            // Fallback chain: if languageName is still empty or "0", defLanguageName is tried, and
            // if that is also "0", takeIf yields null and loadDefaultLanguage() supplies the
            // value. Example: with neither key stored, both reads give "0", so
            // loadDefaultLanguage() is used.
            if (languageName.isEmpty()||languageName=="0") {
                languageName = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("defLanguageName", "0").toString().takeIf { it != "0" } ?: loadDefaultLanguage()
            }
        }
        binding.amsLanguageView.apply {
            amsTitleBar.reset()
            // NONE is used only if leftButton is null, which cannot happen here because BACK was
            // just set.
            amsTitleBar.setLeftButton(titleBarConfig.leftButton ?: AMSTitleBar.LeftButton.NONE)
            amsTitleBar.setTitleBarStaticHeading(titleBarConfig.heading)
            amsTitleBar.setTitleBarListener(TitleBarClickHandler(titleBarConfig))
            // These checks compare only against DARK, so any other theme mode gets the light
            // palette.
            textColor = if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.White else ThemeColors2.Grey26
            secondaryColor = if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey82 else ThemeColors2.Grey176
            backgroundColor = if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey30 else ThemeColors2.Grey249
            amsComposeView.setContent { TitleBarContent(this, titleBarConfig) }
        }
    }

    override fun showLanguageChangeDialog(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        cancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    ) {
        // Connectivity is checked up front because the confirmation path ends by restarting into
        // EmptyActivity.
        val isNetworkAvailable: Boolean = AppConfig.isNetworkAvailable(requireContext())
        if (isNetworkAvailable) {
            val bottomSheet = AccountSheetFragment()
            bottomSheet.arguments = Bundle().apply { putString("bottom_sheet", "language") }
            bottomSheet.texts = DialogOptions().apply {
                title = getString(R.string.confirm_change)
                message = getString(R.string.language_dialog_desc)
                cancelText = getString(R.string.cancel)
                confirmText = getString(R.string.confirm)
            }
            bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
            // The callback is assigned after show, and ConfirmListener clears it again before
            // dismissing.
            bottomSheet.dismissCallback = ConfirmListener(onLanguageChangeConfirm, bottomSheet, languageName, this, languageCode, languageTitle, cancel)
        } else {
            // The caller's cancel runs right away because no dialog is shown, and the offline
            // message is translated asynchronously, so the toast appears inside the callback.
            cancel()
            LanguageUtils.translateFromEnglish(getString(R.string.network_offline)) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Carries everything needed after confirmation, and the fragment reference supplies the
     * context and starts the next activity.
     */
    class ConfirmListener(
        val onConfirmAction: () -> Unit,
        val dialog: AccountSheetFragment,
        val languageName: String,
        val fragment: LanguageFragment,
        val languageCode: String,
        val languageTitle: String,
        val cancelAction: () -> Unit
    ) : ExitListener {

        /**
         * The order matters: the confirm action runs first, then dismissCallback is nulled before
         * dismiss() so the sheet holds no listener while closing. Only then are the defaults
         * updated and the activity started.
         */
        override fun onExit() {
            onConfirmAction()
            dialog.apply {
                dismissCallback = null
                dismiss()
            }
            AppUtils.defaultLanguage = languageName
            LanguageUtils.apply {
                // sourceLanguage is reloaded from the defaultLang preference, becoming "0" when
                // that key is missing.
                sourceLanguage = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getString("defaultLang", "0").toString()
            }
            // The outer Intent constructor copies the explicit EmptyActivity intent before the
            // extras are added.
            fragment.startActivity(Intent(Intent(fragment.requireContext(), EmptyActivity::class.java)).apply {
                // Only the part before the first hyphen is passed, so "pt-BR" gives "pt", and a
                // code with no hyphen is passed whole.
                putExtra("langLocal", languageCode.split("-")[0])
                putExtra("languageName", languageName)
                putExtra("languageTitle", languageTitle)
            })
        }

        override fun onCancel() {
            cancelAction()
        }
    }

    override fun onNavigateBack() {}

    override fun onSearchSubmitted(textValue: String) {}

    override fun onClearSearch() {}

    /**
     * Both this and onTitleBarRightClick hand the button, along with this fragment, to
     * showWithLeftButton.
     */
    override fun setLayout(button: AMSTitleBar.LeftButton) {
        showWithLeftButton(button, this)
    }

    override fun onItemSelected(button: AMSTitleBar.RightButton) {}

    override fun onTitleBarRightClick(button: AMSTitleBar.LeftButton) {
        showWithLeftButton(button, this)
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

}
