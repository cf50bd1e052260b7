/*
 * Hosts the app's home screen: it reads the stored settings response, builds a bottom tab bar
 * backed by a fragment adapter, and turns menu items, notifications and chat buttons into
 * fragments shown inside the home container. onCreate binds the views, then either setupBottomMenu
 * fills the adapter with one fragment per tab or setDefaultFragment installs a single page;
 * setViewPagerPosition then shows the chosen position. Bar taps come back through the listener
 * methods and reuse the same adapter positions. Shared state (settings, defaultPosition, the menu
 * lists, currentFragment, selectedViewId) links these steps. The class also drives the status bar
 * style, locale, offline messages, runtime permissions, the floating chat icon and the exit
 * prompt.
 */
package app.lorbevio.android.ui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.r
import androidx.activity.viewModels
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import app.lorbevio.android.MainActivity
import app.lorbevio.android.R
import app.lorbevio.android.base.BaseActivity
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.NotificationHandler
import app.lorbevio.android.network.response.settingsResponse.BottomMenuItem
import app.lorbevio.android.network.response.settingsResponse.SettingsResponse

import app.moresheet.BottomBarEventListener as BottomBarListener
import app.moresheet.BottomBarView

import chat.ChatConfig

import colors.OpacityUtils

import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.viewFragment.AMSViewFragment
import com.obvomex.chatlibrary.AMSChatViewImpl
import com.google.android.material.bottomsheet.BottomSheetDialog

import common.NetworkMessage
import common.NetworkViewModel
import common.ThemeConfig
import app.mlkit.ThemeMode

import settings.AppConfig
import app.lorbevio.network.AppUtils

import floating.FloatingIconConfig

import app.consent.CategoryListFragment
import app.consent.ChatWebViewFragment as ChatFragment
import app.consent.PageDetailFragment as DetailFragment
import fragments.EmptyHomeFragment
import fragments.MainMenuFragment
import app.consent.PageListFragment
import app.consent.PostBlogListFragment as PostListFragment
import app.consent.ProfileFragment
import app.consent.SettingsFragment
import app.consent.PostTagsComposeFragment as TagListFragment
import app.consent.CustomWebFragment as WebViewFragment

import logging.AppLogger as Logger

import bottommenu.BottomMenuItem as BottomBarItem
import bottommenu.BottomMenuConfig
import model.ColorStop
import model.GradientSpec

import pager.ViewFragmentAdapter

import app.ui.dialog.AccountSheetFragment as AppPromptDialog
import app.ui.dialog.DialogOptions as AppPromptConfig
import app.ui.dialog.ExitListener

import java.util.Locale

/**
 * Also acts as the bottom bar's event listener, so tab taps and overflow selections arrive through
 * the overridden callbacks below.
 */
class HomeActivity : BaseActivity(), BottomBarListener {

    /**
     * Bound in onCreate; any method that touches it earlier (setDefaultFragment,
     * updateBottomBarVisibility, hideBottomBar) would throw an uninitialized-property exception.
     */
    private lateinit var bottomBar: BottomBarView


    /**
     * Container holding one fragment stack per tab; being nullable, every call through it is
     * skipped if the layout lacks it.
     */
    private var viewFragment: AMSViewFragment? = null

    /**
     * Floating view refreshed by updateFloatingViewVisibility on launch and on each connectivity
     * change.
     */
    private lateinit var allAps: AMSFloatingView

    /**
     * Cached settings response; reloaded in onCreate, onResume and updateStatusBar, and null when
     * nothing is stored.
     */
    private var settings: SettingsResponse? = null
    /**
     * -1 means no default tab has been chosen yet; setupBottomMenu stores the adapter position of
     * the item flagged default, and onStart clamps the value into the range 0..4.
     */
    private var defaultPosition: Int? = -1
    /**
     * Active raw menu items sorted by item position; findMenuItemIndex searches this list.
     */
    private var bottomMenuList = ArrayList<BottomMenuItem>()
    /**
     * Bar items handed to BottomMenuConfig, including the extra "more" item when there are more
     * than five entries.
     */
    private var bottomMenuItems = ArrayList<BottomBarItem>()

    /**
     * Top fragment of the selected tab, used to decide whether the floating chat icon is hidden
     * and whether a re-tapped web view reloads.
     */
    private var currentFragment: Fragment? = null

    /**
     * Id of the last tapped tab view; tab view ids are used directly as adapter positions, so a
     * tap on the same id means the tab was re-selected.
     */
    private var selectedViewId: Int = 0
    /**
     * Created once with the activity's fragment manager and filled either by setupBottomMenu or by
     * setDefaultFragment before being handed to viewFragment.
     */
    private val fragmentAdapter = ViewFragmentAdapter(supportFragmentManager)
    /**
     * Fragments for items that overflow into the "more" grid; the index in this list is the index
     * onItemClick receives.
     */
    private var moreFragments: ArrayList<Fragment> = arrayListOf()
    private var chatFloatingView: AMSFloatingView? = null
    /**
     * Starts true and is only ever set to false, including across repeated setupBottomMenu calls,
     * so one non-black icon makes the whole bar non-black.
     */
    private var allIconsBlack = true
    /**
     * Replaced with a fresh configuration in onCreate when the floating chat icon is enabled.
     */
    private var chatFloatingIcon = FloatingIconConfig()
    companion object{
        const val defaultIndex = 0

        // Shared by setupBottomMenu for each bar item and for the all-black decision.
        @JvmStatic
        fun isBlackIcon(item: BottomMenuItem) : Boolean {
            return try {
                // Case-sensitive: "black" gives true, while "Black" or a null colour gives false;
                // an exception from the getter also yields false.
                item.getItem_icon_flaticon_color() != null && item.getItem_icon_flaticon_color() == "black"
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            }
        }
    }

    /**
     * Called by fragments when their title bar's left button is pressed; BACK swaps the current
     * tab's root for the given fragment, MENU pushes a side menu, and other buttons do nothing.
     */
    fun onTitleBarLeftClick(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        try {
            when (leftButton) {

                AMSTitleBar.LeftButton.BACK ->
                    navigateToFragment(fragment)

                AMSTitleBar.LeftButton.MENU -> {
                    try {
                        // A new drawer fragment is created on each press, so repeated presses
                        // stack several drawers on the current tab.
                        val sideMenuDrawer = MainMenuFragment()
                        viewFragment?.addFragment(sideMenuDrawer, AppConfig.animateTransitions)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }

                else -> {
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Passed to NetworkConnectionMonitor in onCreate; its isConnected LiveData drives the offline
     * and online toasts.
     */
    private val viewModel: NetworkViewModel by viewModels()
    /**
     * Copied from AppUtils.isFirstLaunch when the activity is constructed; cleared by
     * setDefaultFragment and onStart so the side menu's default item is opened at most once per
     * launch.
     */
    private var firstLunch = AppUtils.isFirstLaunch

    /**
     * Single-page fallback used when no bottom bar is built: the adapter gets one fragment at
     * position 0 and the bar is hidden. A default side menu item overrides the fragment passed in;
     * if its type yields no fragment (chat disabled, side menu off), EmptyHomeFragment is used
     * instead, as it is for a null argument.
     */
    fun setDefaultFragment(fragment: Fragment?) {
        var defaultFragment: Fragment = fragment ?: EmptyHomeFragment()
        if (hasDefaultMenu()) {
            val menu = settings?.getAppearance()?.getSide_menu()?.getDefault_menu()
            menu?.let{
                // The selected item id fills the first three slots and the name and position are
                // each given twice, matching the items built in onStart and checkNotificationItem;
                // status is 1 so the item counts as active.
                val bottomMenuItem = BottomMenuItem(
                    menu.getIndividual_selected_item_id(),
                    menu.getIndividual_selected_item_id(),
                    menu.getIndividual_selected_item_id(),
                    "",
                    0,
                    menu.getWeb_view_url(),
                    null,
                    null,
                    null,
                    menu.getItem_name() ?: "",
                    menu.getItem_position() ?: 0,
                    menu.getItem_position() ?: 0,
                    menu.getItem_name() ?: "",
                    menu.getItem_type(),
                    1,
                    null,
                    menu.getWeb_view_url(),
                    null
                )
                // The fragment is built as a tab root (fromBottom true) even though no bar is
                // shown.
                defaultFragment = createFragmentForItem(true, bottomMenuItem) ?: EmptyHomeFragment()


            }
        }
        // Both flags are cleared so onStart does not open the default side menu item again on top
        // of this page.
        firstLunch = false
        AppUtils.isFirstLaunch = false
        // Position 0 is the only page in this mode, which is why the pager is moved to 0 below.
        fragmentAdapter.addFragment(defaultFragment, 0)
        viewFragment?.setViewAdapter(fragmentAdapter)
        setViewPagerPosition(0)
        // Hidden regardless of the bottom menu's enable flag, because this path has no tabs to
        // show.
        bottomBar.setBottomBarVisibility(View.GONE)
        // Setting 0 rather than leaving -1 keeps onStart from re-selecting or opening the default
        // item.
        defaultPosition = 0
    }


    /**
     * Shows the fragment at adapter position n inside R.id.ams_home_container using a single
     * transaction. Each position's fragment is tagged with n as a string, so the first visit adds
     * it and later visits only show it, keeping each tab's state. Example: moving from 0 to 2 the
     * first time hides the fragment at 0, adds fragments[2] with tag "2" and shows it; returning
     * to 0 finds tag "0" and only shows it.
     */
    fun setViewPagerPosition(n: Int) {
        Logger.debug("ViewPager position ", n.toString())
        val container = viewFragment
        if (container != null) {
            val adapter = container.adapter
            if (adapter != null) {
                val manager = adapter.fragmentManager
                // An index past the end throws inside the try below; the exception is printed and
                // the method still records n as the current position.
                val fragments = adapter.fragments
                try {
                    val fragment = fragments[n]
                    val primaryFragment = manager.primaryNavigationFragment
                    val transaction = manager.beginTransaction()
                    Log.i("Base Library", "Inside load fragment")
                    if (fragment != null) {
                        if (primaryFragment != null) {
                            // The primary navigation fragment and the adapter's current fragment
                            // are both hidden so only the target stays visible.
                            transaction.hide(primaryFragment)
                        }
                        val previousFragment = adapter.currentFragment
                        if (previousFragment != null) {
                            try {
                                transaction.hide(previousFragment)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                        // The tag lookup is what decides between show and add; a fragment added by
                        // other code without this tag would be added a second time.
                        if (manager.findFragmentByTag(n.toString()) != null) {
                            Log.i("Base Library", "Inside show fragment")
                            transaction.show(fragment)
                        } else {
                            Log.i("Base Library", "Inside create fragment")
                            val newFragment = fragments[n]
                            if (newFragment != null) {
                                transaction.add(R.id.ams_home_container, newFragment, n.toString())
                            }
                            transaction.show(fragment)
                        }
                        // isAdded is still false for a fragment whose add is queued in this same
                        // transaction, so it becomes primary only from its second visit on.
                        if (fragment.isAdded) {
                            transaction.setPrimaryNavigationFragment(fragment)
                        }
                        // Reordering lets the manager collapse the hide, add and show operations
                        // into one pass.
                        transaction.setReorderingAllowed(true)
                        // Allows the switch after the state has been saved without throwing, at
                        // the cost of the change possibly being lost if the activity is restored.
                        transaction.commitAllowingStateLoss()
                        // Remembered so the next call can hide this fragment.
                        adapter.currentFragment = fragment
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Updated even when the transaction failed, so later replaceFragment and
                // getTopFragment calls use n.
                container.currentPosition = n
            }
        }
        // A chat tab already shows the chat, so the floating chat icon is hidden over it.
        currentFragment = viewFragment?.getTopFragment(n)
        try {
            val frgTmp = viewFragment?.getTabFragment(n)
            if (frgTmp != null && frgTmp is ChatFragment) {
                setChatVisibility(View.GONE)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Keeps the bar highlight, the visible page and the tab's stack in step; popToRoot drops
     * screens pushed onto the tab so its root is shown. Used when a notification matches an
     * existing tab.
     */
    fun selectBottomTab(index: Int) {
        try {
            bottomBar.selectTab(index)
            setViewPagerPosition(index)
            viewFragment?.popToRoot(index)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Maps an item's type to a fragment plus its arguments bundle. An unknown type, or a chat item
     * with no billing add-ons, returns a plain Fragment carrying only the bundle. Null is returned
     * for chat with no enabled module and for main_menu when the side menu is off, and callers
     * then create no tab or page. Example: type "cms_category" with id "12" gives PostListFragment
     * with categoryId ["12"] and fromPost true; with an empty id it gives CategoryListFragment.
     */
    fun createFragmentForItem(fromBottom: Boolean, itemType: BottomMenuItem): Fragment? {

        var fragment: Fragment = Fragment()
        val bundle = Bundle()
        // Lets the fragment know whether it is a tab root or a screen opened over another one.
        bundle.putBoolean("fromBottom", fromBottom)
        // Called on the name without a null check, so the name must not be null; an empty name
        // just leaves postTitle out.
        if (itemType.getItem_name().isNotEmpty()) {
            bundle.putString("postTitle", itemType.getItem_name())
        }
        // The first id getter wins and the second is used only when it returns null; an empty
        // string from the first still counts as present and leads to the list screens below.
        val items = itemType.getInvidual_selected_item_id() ?: itemType.getIndividual_selected_item_id()
        when (itemType.getItem_type()) {
            "profile" -> fragment = ProfileFragment()
            "settings" -> fragment = SettingsFragment()

            "web_view" -> {
                fragment = WebViewFragment()
                // The URL is passed as is; a null URL is stored as a null string argument.
                bundle.putString("url", itemType.getWeb_view_url())
            }

            "cms_page" -> {

                // No id opens the list of all pages; an id opens that single page.
                if (items.isNullOrEmpty()) {
                    fragment = PageListFragment()
                } else {
                    fragment = DetailFragment()
                    bundle.putString("pageId", items)
                }

            }

            "cms_post" -> {
                if (items.isNullOrEmpty()) {
                    fragment = PostListFragment()
                    // allPost tells the list fragment to show every post instead of a filtered
                    // set.
                    bundle.putBoolean("allPost", true)
                } else {
                    fragment = DetailFragment()
                    bundle.putString("postId", items)
                    bundle.putBoolean("fromPost", true)
                }

            }

            "cms_category" -> {
                if (items.isNullOrEmpty()) {
                    fragment = CategoryListFragment()
                } else {
                    // The list fragment takes a list of ids, so the single selected id is wrapped
                    // in a one-element list.
                    val categoryIds = arrayListOf<String?>()
                    categoryIds.add(items)
                    fragment = PostListFragment()
                    bundle.putStringArrayList("categoryId", categoryIds)
                    bundle.putBoolean("fromPost", true)
                }

            }

            "cms_tag" -> {
                // No id opens the tag list; an id opens posts filtered by that one tag.
                if (items.isNullOrEmpty()) {
                    fragment = TagListFragment()
                    bundle.putBoolean("allPost", true)
                } else {
                    val tagIds = arrayListOf<String?>()
                    tagIds.add(items)
                    fragment = PostListFragment()
                    bundle.putStringArrayList("tagId", tagIds)
                    bundle.putBoolean("fromPost", true)
                }
            }

            "chat" -> {
                try {
                    // When billing or its add-ons are missing this block is skipped and the plain
                    // Fragment created above is returned.
                    if (settings?.getBilling() != null && settings?.getBilling()?.getSubscription_add_ons() != null) {
                        val customerSupportModules =
                            settings?.getBilling()?.getSubscription_add_ons()?.getCustomer_support_modules()
                        val isChatModuleAdded =
                            settings?.getBilling()?.getSubscription_add_ons()
                                ?.getCustomer_support_modules()?.getStatus() == 1
                        var chatisEnable = false
                        // The chat is enabled only when the support-module status is 1 and at
                        // least one listed module has module status 1; a status of 1 with an empty
                        // list still returns null.
                        if (isChatModuleAdded && customerSupportModules?.getData() != null && customerSupportModules.getData().size > 0) {
                            val list = customerSupportModules.getData()
                            for (i in list.indices) {
                                if (list[i].getModule_status() == 1) {
                                    chatisEnable = true
                                }
                            }
                        }
                        // Returning null here, before the bundle is attached, makes callers leave
                        // this item out.
                        if (!chatisEnable) return null
                        fragment = ChatFragment()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            "main_menu" -> {

                try {
                    // A missing enable flag counts as enabled, so main_menu yields
                    // MainMenuFragment unless the flag is explicitly not 1.
                    if (isSideMenuEnabled()) {
                        fragment = MainMenuFragment()
                        fragment
                    } else {
                        return null
                    }
                } catch (exception: Exception) {
                    // An exception here falls through with the fragment unchanged.
                    exception.printStackTrace()
                    fragment
                }
            }
        }

        // The bundle is attached after the branches so every type receives fromBottom and, when
        // present, postTitle.
        fragment.arguments = bundle
        return fragment
    }


    /**
     * Replaces the root of the current tab with the given fragment. When the current screen is a
     * chat fragment the floating icon is hidden first. Any exception ends in handleExit, which
     * either shows the exit prompt or closes the app.
     */
    fun navigateToFragment(fragment: Fragment) {
        try {
            if (currentFragment != null && currentFragment is ChatFragment) {
                setChatVisibility(View.GONE)
            }
            val container = viewFragment
            if (container != null) {
                // Uses the position recorded by setViewPagerPosition, so the replacement lands on
                // the tab last shown.
                container.adapter?.replaceFragment(fragment, container.currentPosition)
            }
        } catch (exception: Exception) {
            handleExit()
            exception.printStackTrace()
        }
    }

    /**
     * Chooses status bar icon contrast and lays content behind a transparent status bar. Dark
     * theme keeps the existing flags and adds the stable and fullscreen layout flags. Otherwise
     * the theme gradient decides: if at least half of its colour stops are dark, light icons are
     * used; else LIGHT_STATUS_BAR requests dark icons. The method also reloads settings from
     * APIData as a side effect.
     */
    fun updateStatusBar() {
        val appThemeMode = AppConfig.themeMode
        if (appThemeMode == ThemeMode.DARK) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else if (appThemeMode != ThemeMode.DARK) {
            @Suppress("DEPRECATION")
            val status =
                AppConfig.getThemeGradient()
            settings =
                APIData.getInstance().getSettings(this)
            // A null colour list is replaced by one default stop; a stop without a colour string
            // is dropped by mapNotNull, leaving the list empty.
            val gradient = status.colors ?: listOf(
                ColorStop()
            )
            val gradientList = gradient.mapNotNull {
                val colorString = it.color
                val opacity = it.opacity
                if (colorString != null){
                    // parseColor throws for a string it cannot read, and a stop with a colour must
                    // carry an opacity, since the !! below throws on null.
                    val colorInt = Color.parseColor(colorString)
                    val colorWithOpacity = ColorUtils.setAlphaComponent(colorInt, OpacityUtils.toAlpha(opacity!!))
                    ComposeColor(colorWithOpacity)
                } else {
                    null
                }
            }.toMutableList()
            // Each colour counts as dark when its luminance is below 0.5
            val darkFlags = gradientList.map {item->
                val a = item.alpha
                val r = item.red
                val g = item.green
                val b = item.blue
                // Compose colour channels are floats from 0 to 1, so lum also lies in 0..1; white
                // gives 0.299+0.587+0.114 = 1.0 and black gives 0. Alpha is logged but does not
                // affect the result.
                val lum = b * 0.114 + (g * 0.587 + r * 0.299)
                Logger.debug("Base Library", "Lum----- " + lum + " , " + a.toString())
                lum < 0.5
            }
            // Example: stops black and white give flags [true, false], 1/2 = 0.5 >= 0.5, so dark.
            // With no stops, 0.0/0 is NaN, the comparison is false, and the light branch runs.
            val isDarkMode = darkFlags.count { it }.toDouble() / darkFlags.size >= 0.5
            Logger.debug("Base Library", "--------Status----------Dark--------- $isDarkMode")
            if (isDarkMode) {
                // Assigning without the old flags clears LIGHT_STATUS_BAR if an earlier call had
                // set it.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                // Here the previous flags are kept and LIGHT_STATUS_BAR is added on top.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        // Transparent colour plus setDecorFitsSystemWindows(false) draws the layout edge to edge
        // under the status bar.
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        var windowBackdrop: WindowInsetsCompat? = null
        // The layout must contain rootMain, otherwise !! throws.
        val rootView = findViewById<ConstraintLayout>(R.id.rootMain)!! // This targets your main layout directly

        // The listener returns the insets unchanged, so child views still receive and apply them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            windowBackdrop = insets
            insets
        }
    }

    /**
     * The bar shows only when the enable flag is exactly 1 and at least one bar item was built;
     * null settings or an empty list hide it.
     */
    fun updateBottomBarVisibility() {
        val bottomMenuVisible = settings?.getAppearance()?.getBottom_menu()?.getEnable_bottom_menu() == 1
        when {
            bottomMenuVisible && bottomMenuItems.size > 0 -> {
                bottomBar.setBottomBarVisibility(View.VISIBLE)
            }
            else -> {
                bottomBar.setBottomBarVisibility(View.GONE)
            }
        }
    }

    /**
     * Runs before onCreate and wraps the base context when localization is enabled. Example:
     * langLocal "0" and defaultLang "ar" pick "ar"; with both unset, the base context is passed
     * through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val isLegacyMode = APIData.getInstance().isLocalizationEnabled(newBase)
            if (isLegacyMode) {
                // The selected language wins over the default one; "0" means not set
                val sharedPreferences = newBase.getSharedPreferences(
                    "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
                )
                val defaultLocale =
                    sharedPreferences.getString("defaultLang", "0").toString()
                val selectedLocale =
                    sharedPreferences.getString("langLocal", "0").toString()
                val localeToSet = if (selectedLocale.isNotEmpty() && selectedLocale != "0") {
                    selectedLocale
                } else if (defaultLocale.isNotEmpty() && defaultLocale != "0") {
                    defaultLocale
                } else {
                    ""
                }
                if (localeToSet.isNotEmpty()) {
                    // Only the layout direction is taken from the chosen locale here, so "ar"
                    // yields a right-to-left layout; text resources follow the locale applied in
                    // onCreate.
                    val locale = Locale(localeToSet)
                    val config = Configuration(newBase.resources.configuration)
                    config.setLayoutDirection(locale)
                    super.attachBaseContext(newBase.createConfigurationContext(config))
                } else {
                    super.attachBaseContext(newBase)
                }
            } else {
                super.attachBaseContext(newBase)
            }
        }
        // A null base is still handed to the superclass, so every path calls super exactly once.
        if (newBase == null) {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Only logs the message; tab switching is handled in onBottomBarClick.
     */
    override fun onMenuItemSelected(msg: String) {
        Logger.debug("Bottom", msg)
    }

    /**
     * Only writes a log entry; opening the overflow grid is left to the bar view.
     */
    override fun onMoreClick(view: View) {
        try {
            AppUtils.log("On Double Click")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * i indexes moreFragments; an index past its end is ignored. The fragment is pushed onto the
     * current tab rather than replacing a tab.
     */
    override fun onItemClick(item: BottomBarItem, i: Int) {
        if (moreFragments.size > i) {
            openFragment(moreFragments[i])
        }
    }

    /**
     * The tapped view's id serves as the adapter position. A different tab is shown and the chat
     * icon is hidden when either its top or root fragment is a chat; re-tapping the selected tab
     * pops it to its root and reloads a web view at its current URL. Example: tapping tab 2 twice
     * first switches to it, then returns it to its root screen.
     */
    override fun onBottomBarClick(view: View) {
        try {
            val fragment = viewFragment?.getTabFragment(view.id)
            // selectedViewId holds the previous tap, so this compares against the tab that was
            // selected before.
            if (selectedViewId != view.id) {
                setViewPagerPosition(view.id)
                currentFragment = this.viewFragment?.getTopFragment(view.id)
                if (currentFragment != null && currentFragment is ChatFragment) {
                    (currentFragment as ChatFragment).onTabSelected()
                    setChatVisibility(View.GONE)
                } else {
                    if (fragment != null && fragment is ChatFragment) {
                        setChatVisibility(View.GONE)
                    } else {
                        setChatVisibility(View.VISIBLE)
                    }
                }
            } else {
                setViewPagerPosition(view.id)
                viewFragment?.popToRoot(view.id)
                currentFragment = viewFragment?.getTopFragment(view.id)
                if (currentFragment != null && currentFragment is WebViewFragment) {
                    // The web view's current URL is reloaded in place; a null URL skips the
                    // reload.
                    val webView = (currentFragment as WebViewFragment).webViewCus
                    val url = webView.currentUrl
                    if (url != null) {
                        webView.loadPage(url, false)
                    }
                }
                if (currentFragment != null && currentFragment is ChatFragment) {
                    (currentFragment as ChatFragment).onTabSelected()
                    setChatVisibility(View.GONE)
                } else {
                    setChatVisibility(View.VISIBLE)
                }
            }
            // Stored after either branch so the next tap can tell a re-selection from a switch.
            selectedViewId = view.id
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Runs only for configuration changes the activity handles itself instead of being recreated.
     * Both orientations refresh the status bar style. When the stored appTheme is "Default", the
     * theme should follow the system, so a mismatch between system night mode and
     * AppConfig.themeMode applies DEFAULT and starts EmptyActivity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug("Base Library", "---------- Configuration change")
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateStatusBar()
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateStatusBar()
        }
        val sharedPref = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val theme = sharedPref.getString("appTheme", "0").toString()
        if (theme == "Default") {
            if (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                // Night mode is not active so apply default theme
                Logger.debug("Base Library", "---- Light------ Configuration change  - " + AppConfig.themeMode)
                // Example: the system switches to light while themeMode is DARK, so DEFAULT is
                // applied and EmptyActivity is started; a themeMode that already matches leaves
                // everything as it is.
                if (AppConfig.themeMode == ThemeMode.DARK) {
                    AppConfig.applyTheme(ThemeMode.DEFAULT, this)
                    startActivity(Intent(this, EmptyActivity::class.java))
                }
            } else {
                Logger.debug("Base Library", "---- Dark------ Configuration change - " + AppConfig.themeMode)
                if (AppConfig.themeMode == ThemeMode.LIGHT) {
                    AppConfig.applyTheme(ThemeMode.DEFAULT, this)
                    startActivity(Intent(this, EmptyActivity::class.java))
                }
            }
        }
    }

    /**
     * Order matters here: locale before inflation, views bound before the bottom menu is built,
     * and settings stored in the field before setupBottomMenu and setDefaultFragment read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val localeCode = sharedPreferences.getString("langLocal", "0").toString()
        // Applied before setContentView so the inflated layout uses the stored language.
        applyLocale(localeCode, true)
        // onResume sends the user back to MainActivity unless this flag is set.
        AppConfig.appReady = true
        setContentView(R.layout.activity_home)
        try {
            // getIdentifier returns 0 when the dimension is missing; getDimensionPixelSize then
            // throws and the catch keeps the previous value. A size of 0 is replaced by 140
            // pixels.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

            AppConfig.statusBarHeight = resources.getDimensionPixelSize(resourceId).let {
                if (it == 0) 140 else it
            }
            // Copied into ThemeConfig so code that reads ThemeConfig sees the same height as
            // AppConfig.
            ThemeConfig.statusBarHeight = AppConfig.statusBarHeight
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This local shadows the field until the assignment further down.
        val settings =
            APIData.getInstance().getSettings(this)

        if (settings?.getGeneral1()?.getEnable_offline_mode() == 1) {
            // The offline message is registered only while AppUtils.offlineMessage is empty, so
            // repeated launches in the same process register it once.
            if (AppUtils.offlineMessage.isEmpty()) {
                AppUtils.offlineMessage =
                    getString(R.string.network_offline)
                NetworkMessage.register(getString(R.string.network_offline)) {
                }

            }
            // Shows the offline message right away when the app starts without a network.
            if (!AppUtils.isNetworkAvailable(this)) {
                NetworkMessage.show(getString(R.string.network_offline)) {
                    Toast.makeText(this@HomeActivity, it, Toast.LENGTH_SHORT).show()

                }

            }
            // When offline mode is allowed, the connection monitor feeds viewModel.isConnected and
            // each emission updates the floating view and may show a toast.
            if (AppConfig.isOfflineModeAllowed(this)) {
                AppConfig.setOfflineMode(this, true)

                NetworkConnectionMonitor(this, viewModel)
                viewModel.isConnected.observe(this) {
                    val isOnline = it
                    val offlineEnabledInSettings = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getString("offline_mode_enabled_in_app_settings", "0").toString()
                    // A stored "true", or the "0" default when the key is missing, lets the toasts
                    // show; any other value such as "false" suppresses them.
                    val condition = offlineEnabledInSettings == "true" || offlineEnabledInSettings == "0"
                    if (condition && isOnline != null) {
                        updateFloatingViewVisibility(allAps)
                        if (isOnline) {

                            // networkOnlineNotified suppresses one online toast; it is reset to
                            // false after every emission below, so the suppression lasts for a
                            // single change.
                            if (!AppConfig.networkOnlineNotified) {
                                NetworkMessage.show(getString(R.string.network_online)) { message ->
                                    Toast.makeText(this@HomeActivity, message, Toast.LENGTH_SHORT).show()
                                }

                            }
                        } else {
                            NetworkMessage.show(getString(R.string.network_offline)) { message ->
                                Toast.makeText(this@HomeActivity, message, Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                    // Runs for every emission, including null values and suppressed ones.
                    AppConfig.networkOnlineNotified = false

                }
            } else {
                AppConfig.setOfflineMode(this, false)
                AppConfig.networkOnlineNotified = false

            }
        } else {
            AppConfig.setOfflineMode(this, false)
            // Removing the key makes the observer treat the in-app setting as unset ("0") the next
            // time offline mode is on.
            sharedPreferences.edit().remove("offline_mode_enabled_in_app_settings").apply()
            AppConfig.networkOnlineNotified = false
        }
        BottomSheetDialog(this)
        // Back presses that reach this callback go to handleExit, which prompts or closes the app;
        // the activity itself does not pop tab stacks on back.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        handleExit()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        )
        // img_all_apps must exist because of !!, and bottomNav must be a BottomBarView or the cast
        // throws.
        allAps = findViewById<AMSFloatingView>(R.id.img_all_apps)!!
        chatFloatingView = findViewById<AMSFloatingView>(R.id.img_chat_float)
        bottomBar = findViewById<View>(R.id.bottomNav) as BottomBarView
        viewFragment = findViewById(R.id.home_container)
        val rootLayout = findViewById<ConstraintLayout>(R.id.rootMain)
        updateFloatingViewVisibility(allAps)
        AppConfig.createColorSpec("#3064F9", "0.8")
        // Builds icon base URLs as aws_url/folder/. Example: aws_url "U" and light folder "L" give
        // "U/L/". The flaticon URL also contains user and app ids and has no trailing slash.
        settings?.getAws_directory()?.getIcons()?.let { icons ->
            if (settings.getAws_directory()?.getIcons()?.getLight() != null) {
                AppUtils.lightIconUrl =
                    settings.getAws_url() + "/" + settings.getAws_directory()?.getIcons()
                        ?.getLight() + "/"
            }
            if (settings.getAws_directory()?.getIcons()?.getBold() != null) {
                AppUtils.boldIconUrl =
                    settings.getAws_url() + "/" + settings.getAws_directory()?.getIcons()
                        ?.getBold() + "/"
            }
            if (settings.getAws_directory()?.getIcons()?.getRegular() != null) {
                AppUtils.regularIconUrl =
                    settings.getAws_url() + "/" + settings.getAws_directory()?.getIcons()
                        ?.getRegular() + "/"
            }
            if (settings.getAws_directory()?.getIcons()?.getFlaticon() != null) {
                AppUtils.flaticonUrl =
                    settings.getAws_url() + "/" + settings.getUser_id() + "/" + settings.getApp_id() + "/" + settings.getAws_directory()
                        ?.getIcons()
                        ?.getFlaticon()
            }
        }
        // Published on the APIData singleton so fragments can read the settings and listing
        // options.
        APIData.getInstance().settings = settings
        APIData.getInstance().showPublishDateListing =
            settings?.getPost_settings()?.getShowPublishDateListing() ?: 0
        APIData.getInstance().showAuthor =
            settings?.getPost_settings()?.getShowAuthor() ?: 0
        // From here the field and the local refer to the same response.
        this.settings = settings
        // Without stored settings onResume restarts the flow from the main activity.
        if (settings == null) {
            return
        }

        // A null enable flag, at any level of the chain, goes to setupBottomMenu, which falls back
        // to a single page if the bottom menu is missing. Flag 1 with items builds the tab bar.
        // Any other flag with items opens the first default item as a single page. Example: flag 0
        // with items A (default 0) and B (default 1) shows B's fragment with the bar hidden.
        if (settings?.getAppearance()?.getBottom_menu()?.getEnable_bottom_menu() == null || (settings!!.getAppearance()
                .getBottom_menu().getEnable_bottom_menu() == 1 && settings.getAppearance()
                .getBottom_menu().getBottom_menu_items().isNotEmpty())
        ) {
            setupBottomMenu(settings!!)
        } else if (settings!!.getAppearance().getBottom_menu().getBottom_menu_items()
                .isNotEmpty()
        ) {
            val list = settings.getAppearance()
                .getBottom_menu().getBottom_menu_items().filter {
                    it.is_default() == 1
                }
            if (list.isNotEmpty()) {
                val fragment = createFragmentForItem(true, list[0])
                // A default side menu item, if configured, replaces this fragment inside
                // setDefaultFragment.
                setDefaultFragment(fragment)
            } else {
                setDefaultFragment(null)
            }
        } else {
            setDefaultFragment(null)
        }
        /**[Start] Additional settings for Chat */
        val chatSetting = settings.getBilling()?.getSubscription_add_ons()
            ?.getCustomer_support_modules()?.getChatSetting()
        // The floating chat icon is set up only when a chat setting exists, the second check
        // passes and showFloatingChatIcon is 1.
        if (chatSetting != null && r.w(this)) {
            if (settings.getBilling().getSubscription_add_ons()
                    ?.getCustomer_support_modules()?.getChatSetting()
                    ?.getShowFloatingChatIcon() == 1
            ) {
                try {

                    chatFloatingIcon = FloatingIconConfig()
                    chatFloatingIcon.icon = APIData.getInstance().getChatIcon(chatSetting.getFloatingChatIconName())
                    val appData = chatSetting.getFloatingChatIconBgColorObject()?.getApp_data()
                    // The background comes from the setting's background colour data, and the
                    // first stop of the colour object's spec colours the icon; an empty spec
                    // leaves the default colour.
                    chatFloatingIcon.backgroundColor = AppConfig.toGradientSpec(appData)
                    val getBorderColorSpec =
                        AppConfig.toGradientSpec(chatSetting.getFloatingChatIconColorObject()?.getApp_data())
                    getBorderColorSpec.colors?.let { chatIconBorder ->
                        if (chatIconBorder.isNotEmpty()) {
                            chatFloatingIcon.iconColor = chatIconBorder[0]
                        }
                    }
                    // Matches the rule in isBlackIcon: exactly "black" gives a black icon.
                    chatFloatingIcon.isBlackIcon = (chatSetting.getFloatingChatIconType() != null && chatSetting.getFloatingChatIconType() == "black")
                    // setChatVisibility re-checks billing and module status, so the icon can stay
                    // hidden even when configured here.
                    setChatVisibility(View.VISIBLE)
                    chatFloatingView?.setIcon(chatFloatingIcon, R.drawable.ic_chat_icon)

                    // Each tap pushes a new chat fragment onto the current tab, marked as not a
                    // tab root.
                    chatFloatingView?.attachToLayout(rootLayout, this) {
                        AppUtils.log("Inside Click chat")
                        val chatFragment = ChatFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("fromBottom", false)
                        chatFragment.arguments = bundle
                        openFragment(chatFragment)

                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        /**[End] Additional settings for Chat*/

        try {
            // A true fromSettings extra skips the permission request; missing extras or a missing
            // key count as false.
            val fromSettings = intent.extras?.let {
                if (it.containsKey("fromSettings")) {
                    return@let it.getBoolean("fromSettings")
                }
                false
            } ?: false
            if (!fromSettings) requestPermissions()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        /**[Start] Additional settings for Chat Bubble*/
        try {
            // Looks for the first support module that is active, shows chat on every screen and
            // carries module data with the expected module name, then attaches a chat view
            // configured with its app id and key.
            if (settings.getBilling() != null && settings.getBilling()
                    .getSubscription_add_ons() != null) {
                val customerSupportModules =
                    settings.getBilling().getSubscription_add_ons()
                        ?.getCustomer_support_modules()
                var isChatModuleEnable = false
                isChatModuleEnable =
                    settings.getBilling().getSubscription_add_ons()
                        ?.getCustomer_support_modules()?.getStatus() == 1
                var intercomAppId: String? = null
                var intercomApiKey: String? = null
                var isIntercomModuleAdded = false
                // Requires the support-module status to be 1 and a non-empty module list before
                // any module is inspected.
                if (isChatModuleEnable && customerSupportModules?.getData() != null && customerSupportModules.getData().size > 0) {
                    val list = customerSupportModules.getData()
                    for (i in list.indices) {
                        if (list[i].getModule_status() == 1 && list[i]
                                .getModule_data()?.getShow_chat_on_all_screen() == 1 && !list[i].getModule()
                                .isNullOrEmpty() && null != list[i]
                                .getModule_data() && list[i].getModule() == "intercom"
                        ) {
                            isIntercomModuleAdded = true
                            // Missing keys become empty strings, and the isNullOrEmpty check below
                            // then skips attaching the chat view.
                            intercomApiKey = list[i].getModule_data()?.getAndroid_api_key() ?: ""
                            intercomAppId = list[i].getModule_data()?.getAndroid_app_id() ?: ""
                            break
                        }
                    }
                }
                if (isIntercomModuleAdded) {
                    val chatView = AMSChatViewImpl(this)
                    if (!intercomAppId.isNullOrEmpty() && !intercomApiKey.isNullOrEmpty()) {
                        // chatType is written to the shared defaults before the configuration is
                        // built, so other readers of ChatConfig.Defaults see the same value.
                        ChatConfig.Defaults.chatType =
                            6
                        chatView.setChatConfig(
                            ChatConfig(
                                ChatConfig.Defaults.chatType,
                                ChatConfig.Defaults.userName,
                                ChatConfig.Defaults.userEmail,
                                ChatConfig.Defaults.userId,
                                ChatConfig.Defaults.userHash,
                                intercomAppId,
                                intercomApiKey
                            )
                        )
                        val isCustomMenuAdded =
                            if (bottomMenuItems.isNotEmpty()) true
                            else false
                        // The activity is passed twice, once as context and once as host; the
                        // attach happens only when both ids are present.
                        chatView.attach(
                            this,
                            this
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        /**[End] Additional settings for Chat Bubble*/

    }

    /**
     * Only request codes 111 and 54 get handling beyond the super call. Code 54 is passed on to
     * the shown fragment when it is a web view, which then handles the grant itself.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppUtils.log("on Request Permission Activity")
        when (requestCode) {

            111 -> {
                AppUtils.log("on Request Permission Activity")
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }

            54 -> {
                AppUtils.log("on Request Permission Geolocation Activity")
                try {
                    // The adapter's current fragment is the tab root last shown by
                    // setViewPagerPosition, not a fragment pushed over it.
                    val shownFragment = viewFragment?.adapter?.currentFragment
                    if (shownFragment != null && shownFragment is WebViewFragment) {
                        shownFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }



    /**
     * Re-applies the status bar style and reloads settings each time the screen returns. Missing
     * settings or an unready app restart the flow from MainActivity. A pending notification is
     * handled once and its flag cleared, then the chat icon's visibility is re-evaluated.
     */
    override fun onResume() {
        super.onResume()
        updateStatusBar()
        settings =
            APIData.getInstance().getSettings(this)
        if (settings == null || !AppConfig.appReady) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        if (AppUtils.hasPendingNotification) {

            // Consumed here and not in onCreate, so a notification stored while the activity was
            // in the background is handled on return.
            checkNotificationItem(AppUtils.pendingNotification)
            AppUtils.hasPendingNotification = false
        }
        setChatVisibility(View.VISIBLE)
    }

    /**
     * Runs after onCreate. On the first launch, with no default tab and a default side menu item,
     * that item is opened over tab 0. Then the default position is clamped to what the bar can
     * highlight.
     */
    override fun onStart() {
        super.onStart()
        // defaultPosition is -1 only when setupBottomMenu found no default item and
        // setDefaultFragment did not run.
        if (defaultPosition != null && defaultPosition == -1 && firstLunch && hasDefaultMenu()) {
            firstLunch = false
            val menu = settings?.getAppearance()?.getSide_menu()?.getDefault_menu()
            menu?.let{
                val bottomMenuItem = BottomMenuItem(
                    menu.getIndividual_selected_item_id(),
                    menu.getIndividual_selected_item_id(),
                    menu.getIndividual_selected_item_id(),
                    "",
                    0,
                    menu.getWeb_view_url(),
                    null,
                    null,
                    null,
                    menu.getItem_name() ?: "",
                    menu.getItem_position() ?: 0,
                    menu.getItem_position() ?: 0,
                    menu.getItem_name() ?: "",
                    menu.getItem_type(),
                    1,
                    null,
                    menu.getWeb_view_url(),
                    null
                )
                val frg = createFragmentForItem(true, bottomMenuItem)
                frg?.let {
                    if (defaultPosition == -1) {
                        defaultPosition = 0
                    }
                    // Tab 0 is highlighted while the default item opens on top of its stack.
                    bottomBar.selectTab(0)
                    openFragment(it)
                }
            }

        }
        // Example: seven items with the sixth flagged default. Tabs take positions 0 to 3, "more"
        // takes 4, and the default overflow item is added at 5, so defaultPosition is 5; here it
        // is clamped to 4 and tab 4, the "more" tab, is highlighted.
        if (defaultPosition == -1) {
            defaultPosition = 0
            bottomBar.selectTab(0)
        } else if (defaultPosition!! >= 5) {
            defaultPosition = 4
            bottomBar.selectTab(4)
        }
        // Cleared here as well, so later activity instances see the launch as no longer first.
        AppUtils.isFirstLaunch = false
    }

    /**
     * Closes the app through finishAffinity, after a confirmation sheet when enable_prompt_on_exit
     * converts to 1. Confirming finishes every activity in the task's affinity; cancelling leaves
     * everything as it was.
     */
    fun handleExit() {
        val response = APIData.getInstance().getSettings(this)
        // Each null check guards the toInt call; a missing general block or flag closes the app at
        // once.
        if (response?.getGeneral1() != null && response.getGeneral1()?.getEnable_prompt_on_exit() != null && response.getGeneral1()?.getEnable_prompt_on_exit()?.toInt() == 1) {
            val appPrompt = AppPromptDialog()
            val bundle = Bundle()
            bundle.putString("bottom_sheet", "language")
            appPrompt.arguments = bundle
            var confirmationModal = AppPromptConfig()
            confirmationModal.title =getString(R.string.exit_popup_title)
            confirmationModal.message =
                getString(R.string.exit_popup_message)
            confirmationModal.confirmText = getString(R.string.exit_popup_positive_button_text)
            confirmationModal.cancelText = getString(R.string.cancel)

            appPrompt.texts = confirmationModal
            appPrompt.show(supportFragmentManager, appPrompt.tag)
            // The listener is assigned after show; the dialog calls it only once the user chooses.
            appPrompt.dismissCallback = object : ExitListener {
                override fun onExit() {
                    finishAffinity()
                }

                override fun onCancel() {
                }
            }
        } else finishAffinity()

    }

    /**
     * Pushes the fragment onto the current tab's stack. The flag passed is the negation of
     * AppConfig.animateTransitions, whereas the side-menu path passes the value unchanged.
     */
    fun openFragment(fragment: Fragment) {
        try {
            viewFragment?.addFragment(fragment, !AppConfig.animateTransitions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Routes a notification. A non-empty web view URL opens a web page; otherwise the notification
     * becomes a menu item, and if it matches a tab that tab is selected, else a new screen is
     * opened. Example: type "cms_post" with id "5", and a tab of type cms_post with id "5",
     * selects that tab.
     */
    private fun checkNotificationItem(item: NotificationHandler) {

        AppUtils.log("Notification Handler - " + item.getItem_type())
        // The URL is read without a null check, so the notification must supply a non-null string.
        if (item.getWeb_view_url() .isNotEmpty()) {
            val bundle = Bundle()
            val webFragment = WebViewFragment()
            bundle.putString("url", item.getWeb_view_url())
            webFragment.arguments = bundle
            this.openFragment(webFragment)
        } else {
            // Built with the same slot layout as the items in setDefaultFragment and onStart, so
            // createFragmentForItem and findMenuItemIndex read the id the same way.
            val bottomItem = BottomMenuItem(
                item.getItem_id(),
                item.getItem_id(),
                item.getItem_id(),
                "",
                0,
                "",
                null,
                null,
                null,
                item.getItem_title(),
                0,
                0,
                item.getItem_title(),
                item.getItem_type(),
                1,
                null,
                item.getWeb_view_url(),
                null
            )
            val index = findMenuItemIndex(bottomItem)
            AppUtils.log("Notification Bottom - ${bottomItem.getItem_type()}")
            if (index == -1) {
                // No matching tab: the screen is opened with fromBottom false, and a type that
                // yields null opens nothing.
                createFragmentForItem(false, bottomItem)?.let {
                    this.openFragment(it)
                }
            } else {
                selectBottomTab(index)
            }
        }
    }

    /**
     * Returns the index in bottomMenuList of a tab matching the item, or -1. The search runs only
     * for one to five active items, so with six or more every notification opens a new screen. CMS
     * types match when both ids are empty or both equal; settings matches by type alone; any other
     * type never matches. With no break, the last match wins.
     */
    fun findMenuItemIndex(item: BottomMenuItem): Int {
        var index = -1
        if ((1..5).contains(bottomMenuList.size)) {
            for ((i, menuItem) in bottomMenuList.withIndex()) {
                if (menuItem.getItem_type() == item.getItem_type()) {
                    when (item.getItem_type()) {
                        "cms_category", "cms_tag", "cms_page", "cms_post" -> {
                            // The notification item's id is read with one getter and the menu
                            // item's with the other, so both ids come from different accessors of
                            // the same class.
                            if ((item.getIndividual_selected_item_id()
                                    .isNullOrEmpty() && menuItem.getInvidual_selected_item_id()
                                    .isNullOrEmpty()) ||
                                (!item.getIndividual_selected_item_id()
                                    .isNullOrEmpty() && !menuItem.getInvidual_selected_item_id()
                                    .isNullOrEmpty() && item.getIndividual_selected_item_id()
                                    .equals(menuItem.getInvidual_selected_item_id()))
                            ) {
                                index = i
                            }
                        }

                        "settings" -> {
                            index = i
                        }
                    }
                }
            }
        }
        return index
    }

    /**
     * True whenever settings carry a default side menu item, even when the side menu itself is
     * disabled.
     */
    fun hasDefaultMenu(): Boolean {
        return settings?.getAppearance()?.getSide_menu()?.getDefault_menu() != null
    }

    /**
     * Builds one permission request from the settings' Android permission flags, adding only
     * permissions not yet granted, and sends them all at once with request code 100. A null flag
     * counts as 0, because the elvis binds tighter than the comparison. The list may hold
     * duplicates when several flags add the same storage permissions.
     */
    fun requestPermissions() {
        val androidPermissions = arrayListOf<String>()
        val isCamera = settings?.getAndroidPermissions()?.isEnableCameraPermission() ?: 0 == 1
        val isMic = settings?.getAndroidPermissions()?.isEnableMicrophonePermission() ?: 0 == 1
        val isContact = settings?.getAndroidPermissions()?.isEnableContactsPermission() ?: 0 == 1
        val isLocation = settings?.getAndroidPermissions()?.isEnableForgroundLocationPermission() ?: 0 == 1
        val isBackgroundLocation = settings?.getAndroidPermissions()?.isEnableBackgroundLocationPermission() ?: 0 == 1
        val isPhotoPicker = settings?.getAndroidPermissions()?.isEnablePhotoPermission() ?: 0 == 1
        val isVideoPicker = settings?.getAndroidPermissions()?.isEnableVideoPermission() ?: 0 == 1


        // Example: with the camera flag 1 and camera not yet granted on Android 13, CAMERA,
        // WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and READ_MEDIA_IMAGES are requested.
        if (isCamera && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            androidPermissions.add(android.Manifest.permission.CAMERA)
            androidPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            androidPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                androidPermissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
            }
        }

        // On versions before Android 13 the media permission is not known to the system, so the
        // check reports it as not granted and the legacy storage pair is added.
        if (isPhotoPicker && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                androidPermissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                androidPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                androidPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        if (isVideoPicker && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                androidPermissions.add(android.Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                androidPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                androidPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        if (isMic && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            androidPermissions.add(android.Manifest.permission.RECORD_AUDIO)
            // Audio media access is requested with the microphone only on Android 13 and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                androidPermissions.add(android.Manifest.permission.READ_MEDIA_AUDIO)

            }
        }

        if (isContact && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            androidPermissions.add(android.Manifest.permission.READ_CONTACTS)
        }

        // Fine location is requested together with coarse, but only coarse is checked to decide.
        if (isLocation && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            androidPermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            androidPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Before Android 10 only the foreground pair is added, since background location has no
        // separate permission there.
        if (isBackgroundLocation && ContextCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                androidPermissions.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            androidPermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            androidPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (androidPermissions.size > 0) {
            val androidPermissionsArray = androidPermissions.toTypedArray()
            if (androidPermissionsArray.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, androidPermissionsArray, 100)
            }
        }
    }

    /**
     * Hiding is applied unconditionally. A VISIBLE request shows the icon only when the conditions
     * hold; otherwise the icon keeps its current visibility instead of being hidden.
     */
    fun setChatVisibility(value: Int) {
        try {
            // Showing the floating icon requires the paid add-on, the floating option and at least
            // one enabled chat module; hiding needs no check.
            if (value == View.VISIBLE) {
                val customerSupportModules =   settings?.getBilling()
                    ?.getSubscription_add_ons()?.getCustomer_support_modules()
                val chatSettings = customerSupportModules?.getChatSetting()
                if (chatSettings?.getShowFloatingChatIcon() == 1 && customerSupportModules.getStatus() == 1) {
                    var isChatModuleEnable = false
                    val list = customerSupportModules.getData()
                    if (list != null && list.size > 0) {
                        for (i in list.indices) {
                            if (list[i].getModule_status() == 1) {
                                isChatModuleEnable = true
                            }
                        }
                    }
                    if (isChatModuleEnable) {

                        // The icon is shown once, even when several modules are active.
                        chatFloatingView?.setVisibility((View.VISIBLE))
                    }
                }

            } else chatFloatingView?.setVisibility((value))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Hides the bar without changing any adapter or tab state.
     */
    fun hideBottomBar() {
        bottomBar.setBottomBarVisibility(View.GONE)

    }

    /**
     * Rebuilds the bottom bar from the settings. Active items (status 1) are sorted by position;
     * with five or fewer, each becomes a tab, and with more, the first four become tabs, a "more"
     * tab follows at position 4 and the rest go to the overflow grid. It then builds the bar and
     * grid style configs, passes them to the bar view, and shows the default position.
     */
    fun setupBottomMenu(settings: SettingsResponse) {
        this.settings=settings
        // No bottom menu at all falls back to the single default page.
        if (settings.getAppearance()?.getBottom_menu() == null) {
            try {
                setDefaultFragment(null)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        try {

            val bottomMenuStyle = settings.getAppearance().getBottom_menu()
                .getBottom_menu_style()
            // Lists are replaced rather than cleared so a repeated call starts from empty lists.
            bottomMenuList = ArrayList<BottomMenuItem>()
            bottomMenuItems = arrayListOf()
            moreFragments = arrayListOf()
            for (i in 0 until settings.getAppearance().getBottom_menu()
                .getBottom_menu_items().size) {
                val item =
                    settings.getAppearance().getBottom_menu().getBottom_menu_items()[i]
                if (item.getStatus() == 1) {
                    bottomMenuList.add(item)
                    if (!isBlackIcon(item)) {
                        allIconsBlack = false
                    }
                }

            }


            // With an overflow, the bar counts as all black only if the "more" icon colour type is
            // also "black".
            if (bottomMenuList.size > 5 && allIconsBlack) {
                if (bottomMenuStyle.getBottom_menu_icon_colour_type_for_menu() != "black") {
                    allIconsBlack = false
                }

            }
            // Even if items exist, none active means the single default page is used.
            if (bottomMenuList.isEmpty()) {
                setDefaultFragment(null)
                return
            }
            if (bottomMenuList.size > 1) {
                // Sorted in ascending item position; the list's sort is stable, so items with
                // equal positions keep their server order.
                bottomMenuList.sortWith { a: BottomMenuItem, b: BottomMenuItem ->
                    a.getItem_position().compareTo(b.getItem_position())
                }
            }
            var i = 0
            // Tab position in the adapter; items without a fragment take no position
            var position = 0
            while (i < bottomMenuList.size) {
                val item = bottomMenuList[i]
                if (item.getStatus() == 1) {
                    val bottomItem = BottomBarItem()
                    bottomItem.setAllIconsBlack(allIconsBlack)
                    bottomItem.setBlackIcon(isBlackIcon(item))
                    // Example: type "light", aws_url "U", light folder "L" and icon "home.png"
                    // give "U/L/home.png"; an unknown type gives "U/<user id>/<app
                    // id>/icons/home.png".
                    val bottomIcon = when (item.getItem_icon_type()) {
                        "light" ->
                            settings.getAws_url() + "/" + settings.getAws_directory()
                                ?.getIcons()?.getLight() + "/" + item.getItem_icon()
                        "regular" ->
                            settings.getAws_url() + "/" + settings.getAws_directory()
                                ?.getIcons()?.getRegular() + "/" + item.getItem_icon()
                        "bold" ->
                            settings.getAws_url() + "/" + settings.getAws_directory()
                                ?.getIcons()?.getBold() + "/" + item.getItem_icon()
                        "flaticon" ->
                            "" + AppUtils.getFlaticonPath() + item.getItem_icon()
                        else ->
                            settings.getAws_url() + "/" + settings.getUser_id() + "/" + settings.getApp_id() + "/icons/" + item.getItem_icon()

                    }
                    bottomItem.setIconUrl(bottomIcon)
                    bottomItem.setTitle(item.getItem_name())
                    bottomItem.setIsDefault(item.is_default())


                    // Up to five items: an item whose type yields no fragment gets no tab and does
                    // not advance position, so later tabs move up one place.
                    if (bottomMenuList.size <= 5) {
                        val fragment = createFragmentForItem(true, item)
                        fragment?.let {
                            bottomMenuItems.add(bottomItem)
                            fragmentAdapter.addFragment(fragment, position)
                            if (item.is_default() == 1) {
                                defaultPosition = position
                            }
                            position++

                        }
                    } else if (position < 4) {
                        val fragment = createFragmentForItem(true, item)
                        fragment?.let {
                            bottomMenuItems.add(bottomItem)
                            fragmentAdapter.addFragment(fragment, position)
                            if (item.is_default() == 1) {
                                defaultPosition = position
                            }
                            // After the fourth tab the "more" tab is inserted; position is
                            // increased here and again below, so it sits at 4 and the next value
                            // is 5.
                            if (position == 3 && bottomMenuList.size > 5) {

                                val moremenuFagment = bottomBar.getMoreFragment()
                                val moreItem = BottomBarItem()
                                moreItem.setAllIconsBlack(allIconsBlack)
                                // The "more" icon is black when its own colour type is "black",
                                // independent of the items' icons.
                                moreItem.setBlackIcon((bottomMenuStyle.getBottom_menu_icon_colour_type_for_menu() == "black"))
                                if(bottomMenuStyle.getBottom_menu_icon_for_menu() != null) {
                                    moreItem.setIconUrl(AppUtils.getFlaticonPath() + settings.getAppearance()
                                        .getBottom_menu().getBottom_menu_style()
                                        .getBottom_menu_icon_for_menu())
                                }
                                if(bottomMenuStyle.getBottom_menu_text_for_menu() != null) {
                                    moreItem.setTitle(settings.getAppearance()
                                        .getBottom_menu().getBottom_menu_style()
                                        .getBottom_menu_text_for_menu())
                                }
                                position++
                                bottomMenuItems.add(moreItem)
                                fragmentAdapter.addFragment(moremenuFagment, position)
                            }
                            position++

                        }
                    } else {
                        val fragment = createFragmentForItem(false, item)
                        fragment?.let {
                            bottomItem.setAllIconsBlack(allIconsBlack)
                            bottomMenuItems.add(bottomItem)
                            moreFragments.add(it)
                            if (item.is_default() == 1) {
                                val fragment = createFragmentForItem(true, item)
                                fragment?.let {
                                    defaultPosition = position
                                    fragmentAdapter.addFragment(fragment, position)
                                }

                            }
                        }
                    }
                }
                i++
            }

            // Handed to the container only after all tabs were added, so it sees the full set.
            viewFragment?.setViewAdapter(fragmentAdapter)

            var textColor: String? = null
            var textColorForUnrollMenu: String? = null
            var iconColorForUnrollMenu: String? = null
            var iconColor: String? = null
            var bgColorForUnrollMenu: String? = null
            var opacityForUnrollMenu: Float? = null
            // A failing getter leaves this and the following colours null, and the stops below are
            // then built from null values.
            try {
                textColor = AppConfig.getTextColor()
                textColorForUnrollMenu = AppConfig.getTextColorForUnrollMenu()
                iconColorForUnrollMenu = AppConfig.getIconColorForUnrollMenu()
                iconColor = AppConfig.getIconColor()
                bgColorForUnrollMenu = AppConfig.getBgColorForUnrollMenu()
                opacityForUnrollMenu = AppConfig.getOpacityForUnrollMenu()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Text is shown only when the flag is exactly 1, while a missing icon flag counts as
            // showing icons.
            val isNeedToDisplayText = settings.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_show_text() == 1
            val isNeedToDisplayIcon = if (bottomMenuStyle.getBottom_menu_show_icon() != null) bottomMenuStyle.getBottom_menu_show_icon() == 1 else true

            val textColorStop = ColorStop()
            textColorStop.setColorValue(textColor)
            val textColorForUnrollMenuStop = ColorStop()
            textColorForUnrollMenuStop.setColorValue(textColorForUnrollMenu)
            val iconColorForUnrollMenuStop = ColorStop()
            iconColorForUnrollMenuStop.setColorValue(iconColorForUnrollMenu)
            val iconColorStop = ColorStop()
            iconColorStop.setColorValue(iconColor)
            val bgColorForUnrollMenuStop = ColorStop()
            bgColorForUnrollMenuStop.setColorValue(bgColorForUnrollMenu)
            bgColorForUnrollMenuStop.setOpacityValue(opacityForUnrollMenu)
            BottomMenuConfig.Builder.setItems(bottomMenuItems)
            BottomMenuConfig.Builder.setTextColor(textColorStop)
            BottomMenuConfig.Builder.setTextColorForUnrollMenu(textColorForUnrollMenuStop)
            BottomMenuConfig.Builder.setIconColorForUnrollMenu(iconColorForUnrollMenuStop)
            BottomMenuConfig.Builder.setIconColor(iconColorStop)
            BottomMenuConfig.Builder.setBackgroundColor(bgColorForUnrollMenuStop)
            BottomMenuConfig.Builder.setShowText(isNeedToDisplayText)
            BottomMenuConfig.Builder.setShowIcon(isNeedToDisplayIcon)
            val menuConfig = BottomMenuConfig.Builder.build()
            // A missing haptic flag leaves the config's own default in place.
            if (bottomMenuStyle.getEnable_haptic_on_touch() != null) {
                menuConfig.setHapticEnabled(bottomMenuStyle.getEnable_haptic_on_touch() == 1)
            }

            // The grid styles come from optional colour objects; missing data is passed to
            // toGradientSpec as null.
            val isGridView = bottomMenuStyle.getBottom_menu_show_grid_view() == 1
            val gridTextColor = AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_icon_text_color_object()?.getApp_data())
            val gridIconColor = AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_icon_color_object()?.getApp_data())
            val gridTileBackground = AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_tile_background_color_object()?.getApp_data())
            val gridTileBorder = AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_tile_border_color_object()?.getApp_data())
            // Selected grid colours stay null when no data exists, except the tile background,
            // which falls back to an empty GradientSpec.
            val gridSelectedTextColor =
                if (bottomMenuStyle.getBottom_menu_grid_view_selected_icon_text_color_object()?.getApp_data() != null)
                    AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_selected_icon_text_color_object().getApp_data())
                else null
            val gridSelectedIconColor =
                if (bottomMenuStyle.getBottom_menu_grid_view_selected_icon_color_object()?.getApp_data() != null)
                    AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_selected_icon_color_object().getApp_data())
                else null
            val gridSelectedTileBackground =
                if (bottomMenuStyle.getBottom_menu_grid_view_selected_tile_background_color_object()?.getApp_data() != null)
                    AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_selected_tile_background_color_object().getApp_data())
                else GradientSpec()
            val gridSelectedTileBorder =
                if (bottomMenuStyle.getBottom_menu_grid_view_selected_tile_border_color_object()?.getApp_data() != null)
                    AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_selected_tile_border_color_object().getApp_data())
                else null
            val gridBackground = AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_view_bg_color_object()?.getApp_data())
            // Page background is fixed grey with full opacity unless the style provides its own
            // colour object.
            var gridPageBackground = AppConfig.createColorSpec("#EEEEEE", "1")
            if (bottomMenuStyle.getBottom_menu_grid_page_bg_color_object() != null) {
                gridPageBackground = AppConfig.toGradientSpec(bottomMenuStyle.getBottom_menu_grid_page_bg_color_object().getApp_data())
            }
            val isGridIconVisible = bottomMenuStyle.getBottom_menu_grid_view_show_icon() == 1
            val isGridTextVisible = bottomMenuStyle.getBottom_menu_grid_view_show_text() == 1
            // Two columns are used when the style gives none.
            val gridColumns = bottomMenuStyle.getBottom_menu_grid_view_column() ?: 2
            // "reactangular" is the spelling delivered by the settings response
            val tileShape = when (bottomMenuStyle.getBottom_menu_grid_view_tile_shape()) {
                "reactangular" -> 2
                "square" -> 3
                else -> 1
            }
            val moreMenuItem = BottomBarItem()
            // Unlike the "more" tab item built above, this icon value is used without the flaticon
            // path prefix.
            if (bottomMenuStyle.getBottom_menu_icon_for_menu() != null) {
                moreMenuItem.setIconUrl(bottomMenuStyle.getBottom_menu_icon_for_menu())
            }
            if (bottomMenuStyle.getBottom_menu_text_for_menu() != null) {
                moreMenuItem.setTitle(bottomMenuStyle.getBottom_menu_text_for_menu())
            }
            moreMenuItem.setAllIconsBlack(allIconsBlack)

            // Each grid colour uses only the first stop of its spec; an empty or null spec leaves
            // a default ColorStop.
            try {
                var gridTextColorStop = ColorStop()
                var gridIconColorStop = ColorStop()
                val gridTextColors = gridTextColor.getColorStops()
                if (gridTextColors != null && gridTextColors.size > 0) {
                    gridTextColorStop = gridTextColors[0]
                }
                val gridIconColors = gridIconColor.getColorStops()
                if (gridIconColors != null && gridIconColors.size > 0) {
                    gridIconColorStop = gridIconColors[0]
                }
                var gridTileBorderStop = ColorStop()
                val gridTileBorders = gridTileBorder.getColorStops()
                if (gridTileBorders != null && gridTileBorders.size > 0) {
                    gridTileBorderStop = gridTileBorders[0]
                }
                var gridSelectedTextColorStop = ColorStop()
                var gridSelectedIconColorStop = ColorStop()
                val gridSelectedTextColors = gridSelectedTextColor?.getColorStops()
                if (gridSelectedTextColors != null && gridSelectedTextColors.size > 0) {
                    gridSelectedTextColorStop = gridSelectedTextColors[0]
                }
                val gridSelectedIconColors = gridSelectedIconColor?.getColorStops()
                if (gridSelectedIconColors != null && gridSelectedIconColors.size > 0) {
                    gridSelectedIconColorStop = gridSelectedIconColors[0]
                }
                var gridSelectedTileBorderStop = ColorStop()
                val gridSelectedTileBorders = gridSelectedTileBorder?.getColorStops()
                if (gridSelectedTileBorders != null && gridSelectedTileBorders.size > 0) {
                    gridSelectedTileBorderStop = gridSelectedTileBorders[0]
                }
                AppUtils.log("Botttom more ---- " + gridBackground)
                BottomMenuConfig.MoreBuilder.setBackground(gridBackground)
                BottomMenuConfig.MoreBuilder.setPageBackground(gridPageBackground)
                BottomMenuConfig.MoreBuilder.setTextColor(gridTextColorStop)
                BottomMenuConfig.MoreBuilder.setIconColor(gridIconColorStop)
                BottomMenuConfig.MoreBuilder.setTileBackground(gridTileBackground)
                BottomMenuConfig.MoreBuilder.setTileBorderColor(gridTileBorderStop)
                BottomMenuConfig.MoreBuilder.setGridView(isGridView)
                BottomMenuConfig.MoreBuilder.setShowIcon(isGridIconVisible)
                BottomMenuConfig.MoreBuilder.setShowText(isGridTextVisible)
                BottomMenuConfig.MoreBuilder.setColumnCount(gridColumns)
                BottomMenuConfig.MoreBuilder.setTileShape(tileShape)
                BottomMenuConfig.MoreBuilder.setMoreItem(moreMenuItem)
                BottomMenuConfig.MoreBuilder.setSelectedIconColor(gridSelectedIconColorStop)
                BottomMenuConfig.MoreBuilder.setSelectedTextColor(gridSelectedTextColorStop)
                BottomMenuConfig.MoreBuilder.setSelectedTileBackground(gridSelectedTileBackground)
                BottomMenuConfig.MoreBuilder.setSelectedTileBorderColor(gridSelectedTileBorderStop)
                val moreMenuConfig = BottomMenuConfig.MoreBuilder.build()
                if (bottomMenuStyle.getEnable_haptic_on_touch() != null) {
                    moreMenuConfig.setHapticEnabled(bottomMenuStyle.getEnable_haptic_on_touch() == 1)
                }
                val bottomBackground = AppConfig.getBottomBarBackground()
                // The listener and both configs are set before setupMenu, and the menu is built
                // before showMenu displays it.
                bottomBar.setBottomBarEvent(this)
                bottomBar.setBottomMenuConfig(menuConfig)
                bottomBar.setMoreBottomMenuConfig(moreMenuConfig)
                bottomBar.setBottomBackgroundColor(bottomBackground)
                bottomBar.setupMenu()
                bottomBar.showMenu()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            try {
                // Falls back to position 0 when no default was found; selectedViewId gets the same
                // value so the first tap on that tab counts as a re-selection.
                val selectedPosition = if (defaultPosition != -1) defaultPosition else null
                selectedViewId = selectedPosition ?: 0
                setViewPagerPosition(selectedPosition ?: 0)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * A missing enable flag counts as enabled; otherwise the flag must be exactly 1.
     */
    fun isSideMenuEnabled(): Boolean {
        if (settings?.getAppearance()?.getSide_menu()?.getEnable_menu() == null) return true
        return settings?.getAppearance()?.getSide_menu()?.getEnable_menu() == 1
    }

    /** The fragments' name for [isSideMenuEnabled]. */
    fun isMenuEnabled(): Boolean = isSideMenuEnabled()

    /** Opens the side menu on top of the current tab, as the title bar's menu button does. */
    fun openDrawer() {
        // onTitleBarLeftClick returns Unit, which is not null, so the fallback runs only when
        // there is no current fragment.
        currentFragment?.let { onTitleBarLeftClick(AMSTitleBar.LeftButton.MENU, it) }
            ?: viewFragment?.addFragment(MainMenuFragment(), AppConfig.animateTransitions)
    }

    /** Brings the home chrome up to date after a screen changed state (login, back): status bar and chat icon. */
    fun refreshHome() {
        // updateStatusBar also reloads settings from APIData, so the chat check that follows uses
        // the latest stored settings.
        updateStatusBar()
        setChatVisibility(View.VISIBLE)
    }
}
