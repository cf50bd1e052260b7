/*
 * Base class for screens hosted by HomeActivity, MainActivity or AuthActivity: it inflates the
 * subclass's binding, builds its view model through AppViewModelFactory with the subclass's
 * repository, and routes back presses through one OnBackPressedCallback to handleBackPress.
 * Navigation helpers branch on the host activity's type. The callback is created in onCreate, then
 * added or removed as the fragment resumes, pauses, is shown or hidden, and is destroyed. Inside
 * HomeActivity the fragment observes the activity-scoped ToggleViewModel and calls
 * onNetworkRestored when monitorNetwork is set.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.lorbevio.android.MainActivity
import app.lorbevio.android.base.AppDatabase
import app.lorbevio.android.network.APIData
import app.lorbevio.android.ui.activities.AuthActivity
import app.lorbevio.android.ui.activities.HomeActivity
import app.consent.ChatWebViewFragment
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import language.TitleBarConfig
import listener.FragmentVisibilityListener
import logging.AppLogger
import app.lorbevio.network.ApiClient
import app.lorbevio.network.NetworkChecker
import settings.AppConfig
import settings.ColorUtils
import app.mlkit.ToggleViewModel

abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> : Fragment,
    FragmentVisibilityListener {

    /**
     * Set to true by a subclass to have onNetworkRestored called whenever the shared loadingState
     * in HomeActivity turns true; it is read on every emission, so it can change at any time.
     */
    protected var monitorNetwork = false
    /**
     * Assigned in onCreateView only after setupViews has run, so reading it from setupViews throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: VM
    internal lateinit var binding: B
    val helper: ApiClient = ApiClient
    private val logEnabled = ColorUtils.logEnabled
    /**
     * Both set in onCreate; their getters throw if called before it.
     */
    private lateinit var database: AppDatabase
    private lateinit var networkManager: NetworkChecker
    fun getBinding(): B = binding
    private var backCallback: OnBackPressedCallback? = null

    fun getDatabase(): AppDatabase = database

    fun getNetworkManager(): NetworkChecker = networkManager

    fun getViewModel(): VM = viewModel

    constructor()

    /**
     * Override this to provide your ViewBinding class and inflate it.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Override this to return your ViewModel class type.
     */
    abstract fun getViewModelClass(): Class<VM>

    /** Override this to provide your repository */
    abstract fun createRepository(): R

    open fun setupViews() {
        // Optional hook for child fragments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        // Registering with this fragment as owner ties the callback to its lifecycle: the
        // dispatcher only lets it receive presses while the fragment is started and drops it when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)

        // Initialize database
        database = AppDatabase.AppDatabaseCompanion.getInstance(requireContext())
        networkManager = NetworkChecker(requireContext())
    }

    /**
     * Final, so every subclass gets the same order (binding, setupViews hook, then view model) and
     * customises only through createBinding and setupViews.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        setupViews()

        // createRepository runs on every view creation, but ViewModelProvider only calls the
        // factory when this fragment's store has no view model of that class yet, so after the
        // view is recreated the existing view model, with its first repository, is returned.
        val factory = AppViewModelFactory(createRepository())
        viewModel = ViewModelProvider(this, factory)[getViewModelClass()]

        // Mirrors the activity window's direction so RTL/LTR matches; applied again in
        // onViewCreated and, in HomeActivity, once more from the posted runnable.
        this.getBinding().root.layoutDirection = requireActivity().window.decorView.layoutDirection
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AppLogger.log(this.javaClass.name, "STARTED")

    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(this.javaClass.name, "RESUMED")
        // Re-adding puts this callback on top of the dispatcher so it takes back presses ahead of
        // callbacks added while paused. MainActivity's screens keep the order their onCreate gave,
        // so a screen's own callback (no-internet, consent, login) takes back ahead of this one.
        if (requireActivity() is MainActivity) return
        backCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log(this.javaClass.name, "PAUSED")
        // Removed on pause so a fragment in the background never handles back presses; in
        // MainActivity it stays, and its lifecycle takes it off on stop and back on start.
        if (requireActivity() !is MainActivity) backCallback?.remove()
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log(this.javaClass.name, "STOPPED")
    }

    final override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(this.javaClass.name, "DESTROYED")
        backCallback?.remove()
    }

    final override fun onDetach() {
        super.onDetach()
        AppLogger.log(this.javaClass.name, "DETACHED")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().layoutDirection = requireActivity().window.decorView.layoutDirection
        AppConfig.logMessage("layout in Fragment - ${this.requireView().layoutDirection}")
        AppLogger.log(this.javaClass.name, "VIEW CREATED")
        // Only HomeActivity hosts get the network observer and the posted direction update;
        // isAdded guards requireActivity, which throws once the fragment is detached.
        if (isAdded && requireActivity() is HomeActivity) {
            // Scoped to the activity, so every fragment in HomeActivity shares one ToggleViewModel
            // and sees the same loadingState.
            val sharedViewModel: ToggleViewModel =
                ViewModelProvider(
                    requireActivity()
                ).get(
                    ToggleViewModel::class.java
                )

            // Observed with the view's lifecycle so the observer goes away with the view; if
            // loadingState is null nothing is observed. LiveData delivers its current value once
            // the view is started, so a state that is already true fires onNetworkRestored
            // straight away.
            sharedViewModel.loadingState?.observe(
                viewLifecycleOwner,
                object : Observer<Boolean?> {
                    override fun onChanged(value: Boolean?) {
                        value?.let {
                            // Only true triggers: false, null, a detached fragment or
                            // monitorNetwork left false all do nothing.
                            if (it && isAdded) {
                                if (monitorNetwork) {
                                    AppLogger.log(
                                        "Base Library",
                                        "------- Network monitor"
                                    )
                                    onNetworkRestored()
                                }
                            }
                        }
                    }
                })

            // Apply RTL/LTR layout
            view.post(ViewPostRunnable(this))
        }
    }

    open fun onNetworkRestored() {}

    /**
     * Runs later than the post call, when the fragment may already be detached, so isAdded is
     * checked before requireView, which would throw without a view.
     */
    inner class ViewPostRunnable(private val fragment: BaseFragment<*, *, *>) : Runnable {
        override fun run() {
            if (fragment.isAdded) {
                // Set layout direction
                fragment.requireView().layoutDirection =
                    requireActivity().window.decorView.layoutDirection
                if (ColorUtils.logEnabled) Log.d(
                    this.javaClass.name,
                    "layout in Post - ${fragment.requireView().layoutDirection}"
                )
            }
        }
    }

    // Helper method to pop current fragment
    fun popThisFragment() {
        // Each host pops differently; any other activity type, or a detached fragment, does
        // nothing.
        if (isAdded) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).navigateToFragment(this)
            } else if (requireActivity() is MainActivity) {
                // addFragment put it on MainActivity's back stack.
                parentFragmentManager.popBackStack()
            } else if (requireActivity() is AuthActivity) {
                // Hands the press to the activity's own back handling.
                backCallback?.isEnabled = false
                // Disabling this fragment's own callback first makes the dispatcher pass the press
                // to the next enabled callback or to the activity's default handling; left
                // enabled, the press would come back to handleBackPress and call popThisFragment
                // again without end. It is re-enabled right after.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                backCallback?.isEnabled = true
            }
        }
    }

    // Helper method to remove the given fragment
    fun removeFragment(fragment: BaseFragment<*, *, *>) {
        // Only acts in HomeActivity, handing the given fragment to navigateToFragment; exceptions
        // are printed and swallowed.
        try {
            if (isAdded) {
                AppConfig.logMessage("Inside Remove")
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).navigateToFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Ignores presses while the fragment is not visible, for example while hidden. With no
     * fromBottom argument, or fromBottom = false, it pops this fragment; with fromBottom = true it
     * calls handleExit on HomeActivity, and if that cast or call throws it calls finishAffinity on
     * MainActivity instead. Any other exception is printed and dropped.
     */
    open fun handleBackPress() {
        val fromBottom =
            arguments?.containsKey("fromBottom")
        try {
            if (isVisible) {
                if (fromBottom == true) {
                    val fromBottomBoolean = arguments!!.getBoolean("fromBottom")
                    AppConfig.logMessage("Inside acitvity back base")
                    if (isAdded) {
                        if (!fromBottomBoolean) {
                            AppConfig.logMessage("Inside acitvity back base 2")

                            popThisFragment()
                        } else {
                            try {
                                (requireActivity() as HomeActivity).handleExit()
                            } catch (e: Exception) {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        }
                    }

                } else {
                    popThisFragment()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Helper method to add new fragment
    fun addFragment(fragment: Fragment) {
        // Routes by host: HomeActivity opens the fragment itself, AuthActivity replaces its
        // current screen, and MainActivity adds it on top of R.id.container with a back-stack
        // entry that popThisFragment later pops. Exceptions are printed and swallowed.
        try {
            if (isAdded) {
                AppConfig.logMessage("Inside add Fragment")

                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).openFragment(fragment)
                } else if (requireActivity() is MainActivity) {
                    val supportFragmentManager = (requireActivity() as MainActivity).supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(app.lorbevio.android.R.id.container, fragment)
                    transaction.addToBackStack(null)
                    // Once the activity's state is saved, commit would throw
                    // IllegalStateException, so the transaction is dropped and the fragment is not
                    // shown.
                    if (!supportFragmentManager.isStateSaved) {
                        transaction.commit()
                    }
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).replaceFragment(fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showWithLeftButton(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        try {
            if (isAdded) {
                if (requireActivity() is HomeActivity) {

                    (requireActivity() as HomeActivity).onTitleBarLeftClick(leftButton, fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Show and hide transactions do not move the fragment through pause and resume, so the
     * callback is tracked here: showing re-adds it on top of the dispatcher, hiding removes it.
     * Unlike onResume, this also runs in MainActivity.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)


        // If fragment is being shown, enable callback
        if (!hidden) {
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            // If hidden, remove callback
            backCallback?.remove()
        }

    }

    /**
     * Final; in HomeActivity it hides the chat entry when ChatWebViewFragment becomes visible and
     * shows it for every other fragment.
     */
    final override fun onFragmentVisible() {
        Log.d(this.javaClass.name, "Visible-------------------------------")

        if (this is ChatWebViewFragment) {

            if (requireActivity() is HomeActivity) {

                (requireActivity() as HomeActivity).setChatVisibility(View.GONE)
            }

        } else {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setChatVisibility(View.VISIBLE)

            }
        }

    }

    /**
     * Finds the language matching the settings' default_language and saves its name and title in
     * CMS_SHARED_PREFERENCES. Returns the matched name; it returns an empty string when nothing
     * matches or when settings or default_language are null, and the name found so far if an
     * exception is thrown.
     */
    fun loadDefaultLanguage(): String {
        var languageName = ""
        try {
            val finalItems = TitleBarConfig.getLanguages()
            if (APIData.instance == null) {
                APIData.instance = APIData()
            }
            (APIData.instance ?: APIData()).getSettings(requireContext())?.let { it1 ->
                it1.general1?.default_language?.let {
                    // Example: "en_US" becomes "en", two letters, so it is compared with each
                    // code's part before the first "-": "en-GB" gives "en" and matches. A longer
                    // value is compared with the whole code minus its hyphens, ignoring case.
                    // There is no break, so when several items match, the last one wins.
                    val cleanDefaultLanguage = it.split("_")[0]
                    var languageTitle = ""
                    for (finalItem in finalItems) {
                        val parentLanguageCode = finalItem.code.split("-")[0]
                        val subLanguageCode = finalItem.code.replace("-", "")

                        val isLanguageEqual: Boolean =
                            if (cleanDefaultLanguage.length > 2) {
                                subLanguageCode.equals(cleanDefaultLanguage, true)
                            } else {
                                parentLanguageCode.equals(
                                    cleanDefaultLanguage,
                                    true
                                )
                            }

                        if (isLanguageEqual) {
                            languageName = finalItem.name
                            languageTitle = finalItem.title
                        }
                    }

                    try {
                        // Writes happen only on a match, so an unmatched default leaves earlier
                        // saved values in place.
                        if (languageName.isNotEmpty()) {
                            val sharedPreferences: SharedPreferences =
                                requireContext().getSharedPreferences(
                                    "CMS_SHARED_PREFERENCES",
                                    Context.MODE_PRIVATE
                                )
                            var editor = sharedPreferences.edit()
                            editor.putString("defLanguageName", languageName)
                            editor.apply()

                            editor = sharedPreferences.edit()
                            editor.putString("defLanguageTitle", languageTitle)
                            editor.apply()

                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    return languageName
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return languageName
        }
        return ""
    }


}
