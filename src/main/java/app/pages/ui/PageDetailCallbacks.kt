package app.pages.ui

import android.view.View
import android.widget.LinearLayout
import app.postlist.PostItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** What the page detail view reports to its screen. */
interface PageDetailCallbacks {
    /** A button row was tapped. */
    fun onButtonAction(positionItem: PageItemData)

    /** An image of a gallery row was tapped. */
    fun openGallery(pos: Int, imageView: View, imageList: List<String>)

    /** An image row was tapped. */
    fun openImage(url: String)

    /**
     * url may be null; implementations must handle a listing with no URL.
     */
    fun openDataListing(url: String?)

    /** An ad row asks for its ad in [bottomContainer]. */
    fun loadAd(type: String, adId: String, key: PageItemData.PageItemType?, bottomContainer: LinearLayout)

    /** A related post was tapped. */
    fun onPostBlogClicked(positionItem: PostItem)

    /**
     * item may be null; implementations must not assume an index.
     */
    fun onIndexSelected(item: Int?)

    fun onLoadFailed()

    /** A category chip (isCategory) or tag chip was tapped: its id, its name. */
    fun onSortSelected(order: String, categoryTag: String, isCategory: Boolean)

    /** The chips' click name in the view's parts. */
    fun onPageClick(id: String, name: String, isCategory: Boolean) = onSortSelected(id, name, isCategory)

    /**
     * buttonId may be null; implementations must not assume a left button.
     */
    fun onTitleBarButtonClicked(buttonId: AMSTitleBar.LeftButton?)

    /**
     * action may be null, as with the left button above.
     */
    fun onTitleBarAction(action: AMSTitleBar.RightButton?)
}
