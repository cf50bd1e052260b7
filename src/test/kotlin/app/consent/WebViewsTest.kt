/*
 * Robolectric tests of the web-based screens: the in-app browser, the HTML viewer and the chat
 * page. Each test starts home as a guest and waits until a fragment is visible. Because no page
 * really runs, the tests call the WebChromeClient callbacks directly and read loaded URLs and
 * history through Robolectric's WebView shadow. The chat test turns on a paid add-on on the server
 * for one client and turns it off in finally.
 */
package app.consent

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.lorbevio.android.AppRun
import app.lorbevio.android.AppRun.shown
import app.lorbevio.android.R
import app.lorbevio.android.network.APIData
import app.splash.repository.ServerRepositoryTest
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** In-app browser, HTML viewer and chat page of the stand-in's first site. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WebViewsTest {

    /**
     * Returns "" when nothing has loaded, so endsWith and assertion messages never get null.
     */
    private fun url(w: WebView) = shadowOf(w).lastLoadedUrl ?: ""

    @Test
    fun aboutUsMenuItemOpensTheBrowserWhichGoesBackThroughItsHistory() {
        val home = AppRun.startHomeAsGuest()
        AppRun.waitFor("home tabs") { home.shown().isNotEmpty() }
        // "About us" is the third item of the more sheet (the first four items are tabs).
        val items = APIData.getInstance().settings!!.getAppearance().getBottom_menu().getBottom_menu_items()
            .filter { it.getStatus() == 1 }.sortedBy { it.getItem_position() }
        // Counts only enabled items, sorted by position, and drops the four shown as tabs. The
        // index of the first web_view item among the rest is the position in the more list. For
        // example, with web_view as the third item after the tabs, the index is 2; with no
        // web_view item at all, it is -1.
        home.onItemClick(bottommenu.BottomMenuItem(), items.drop(4).indexOfFirst { it.getItem_type() == "web_view" })
        AppRun.waitFor("the browser: ${home.shown()}") { home.shown().any { it is CustomWebFragment } }
        val page = home.shown().filterIsInstance<CustomWebFragment>().first()
        val web = page.webViewCus
        val browser = web.i
        assertTrue(url(browser), url(browser).endsWith("/pages/about.html"))
        // The loaded URL is pushed into the shadow's history so that back navigation later finds
        // an entry.
        shadowOf(browser).pushEntryToHistory(url(browser))
        // Header shown, menu shortcut, page title as the site's web-view settings ask.
        assertEquals(View.VISIBLE, web.titleBar.visibility)
        assertTrue(web.A)
        // The title comes from the chrome client's callback, so it is delivered by hand.
        browser.webChromeClient!!.onReceivedTitle(browser, "About us")
        assertEquals("About us", web.titleBar.getTitle())

        // The title bar's ⋮ button: open in browser.
        val more = ArrayList<View>()
        // The ⋮ button is found by its content description "More", not by visible text.
        web.titleBar.findViewsWithText(more, "More", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        more.first().performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Robolectric does not click popup items, so the listener is invoked with the Browser item
        // directly.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.browser))
        val view = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString!!.endsWith("/pages/about.html"))

        // A file input asks for a file through the screen's activity result; a cancel answers empty.
        var picked: Array<android.net.Uri>? = null
        // The lambda stands in for the ValueCallback; the file chooser params are null.
        browser.webChromeClient!!.onShowFileChooser(browser, { picked = it }, null)
        val chooser = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The cancel goes straight to the fragment with request code 32 and no data. The callback
        // must receive an empty array; picked!! would throw if it received null.
        page.onActivityResult(32, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(0, picked!!.size)

        // A page asking for the location: the permission request goes out, its answer back to the page.
        var allowed: Boolean? = null
        // The lambda is the GeolocationPermissions.Callback; allowed records the answer the page
        // would receive.
        browser.webChromeClient!!.onGeolocationPermissionsShowPrompt("http://127.0.0.1") { _, allow, _ -> allowed = allow }
        val asked = shadowOf(home).lastRequestedPermission
        // The grant is answered with the request code Robolectric recorded, so the activity routes
        // the answer back to the chrome client.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(true, allowed)

        // The page's link to the terms, then back: first through the history (menu reload loads
        // the page now shown), then out.
        browser.loadUrl(settings.EnvironmentSettings.serverUrl + "pages/terms.html")
        shadowOf(browser).pushEntryToHistory(url(browser))
        // The first back press moves back in the WebView history and leaves the browser fragment
        // shown.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.shown().contains(page))
        // Refresh reloads the current page, so about.html here shows that back returned to it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.refresh))
        assertTrue(url(browser), url(browser).endsWith("/pages/about.html"))
        // With no history left, the second back press removes the browser fragment.
        home.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor("the browser closed: ${home.shown()}") { !page.isAdded }
    }

    @Test
    fun codeRowOfAPageOpensTheHtmlViewerWithItsHtml() {
        val home = AppRun.startHomeAsGuest()
        AppRun.waitFor("home tabs") { home.shown().isNotEmpty() }
        // The pageId argument selects which page the detail fragment loads from the server.
        val detail = PageDetailFragment().apply { arguments = Bundle().apply { putString("pageId", "page-about") } }
        home.openFragment(detail)
        AppRun.waitFor("page detail") { detail.isVisible }
        // The code row shows its HTML's text; a tap opens the viewer with the HTML.
        detail.requireView().tap("Harbour at dawn")
        AppRun.waitFor("the viewer: ${home.shown()}") { home.shown().any { it is VideoDetailFragment } }
        val viewer = home.shown().filterIsInstance<VideoDetailFragment>().first()
        // The viewer loads the raw HTML through loadDataWithBaseURL, so the shadow's recorded data
        // must match it exactly.
        assertEquals("<p>Harbour at dawn</p>", shadowOf(viewer.videoView).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun chatBubbleIsNotOfferedWithoutThePaidAddOn() {
        val home = AppRun.startHomeAsGuest()
        AppRun.waitFor("home tabs") { home.shown().isNotEmpty() }
        // The !! fails the test if the layout has no chat bubble; isShown is also false when a
        // parent is hidden.
        assertFalse(home.findViewById<AMSFloatingView>(R.id.img_chat_float)!!.isShown)
    }

    @Test
    fun chatBubbleOpensTheChatPageWithThePaidAddOn() {
        // The add-on is set for one client id and cleared in finally, so other tests see it
        // unpaid.
        ServerRepositoryTest.server.setAddOnPaid("harbor-notes-client", "chat", true)
        try {
            val home = AppRun.startHomeAsGuest()
            AppRun.waitFor("home tabs") { home.shown().isNotEmpty() }
            val bubble = home.findViewById<AMSFloatingView>(R.id.img_chat_float)!!
            assertEquals(View.VISIBLE, bubble.visibility)
            bubble.performClick()
            AppRun.waitFor("the chat page: ${home.shown()}") { home.shown().any { it is ChatWebViewFragment } }
            val chat = home.shown().filterIsInstance<ChatWebViewFragment>().first()
            val web = chat.view!!.findViewById<WebView>(R.id.chat_webview)!!
            // Every !! in this chain fails the test if the app settings lack that part of the chat
            // module.
            val chatUrl = APIData.getInstance().settings!!.getBilling()!!.getSubscription_add_ons()!!
                .getCustomer_support_modules()!!.getData()!!.first().getModule_data()!!.getChat_url()
            assertEquals(chatUrl, url(web))
        } finally {
            ServerRepositoryTest.server.setAddOnPaid("harbor-notes-client", "chat", false)
        }
    }
}
