package mergeapp

import mergeitems.SiteItem

/**
 * The site picker's callback: the store the user chose.
 */
interface MergeAppListener {
    /**
     * Gets the tapped SiteItem; switching to that site is the implementer's job.
     */
    fun onItemClick(site: SiteItem)
}
