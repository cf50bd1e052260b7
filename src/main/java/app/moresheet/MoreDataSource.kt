package app.moresheet

import app.ui.components.MoreBottomBar
import app.ui.components.MoreItem

/**
 * Interface for providing dynamic data to the MoreList and MoreSheetContent.
 */
interface MoreDataSource {
    /**
     * Called on each recomposition of the sheet as well as on view creation.
     */
    fun getMoreList(): List<MoreItem>
    fun getMoreBottomBar(): MoreBottomBar
}
