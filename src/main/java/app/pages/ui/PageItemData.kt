package app.pages.ui

import a8.PageSummary
import app.chips.ChipItem
import settings.ColorGradient

/**
 * One content row of a page or post detail, as PageDetailFragment builds it from the server's
 * content blocks; [itemType] says which fields are read.
 */
class PageItemData {
    /**
     * One constant per kind of content row; itemType picks which of the fields below apply.
     */
    enum class PageItemType {
        HEADING, TEXT, SEPARATOR, SPACER, IMAGE, BUTTON, YOUTUBE_VIDEO, VIDEO, GALLERYPOSTS,
        BANNERADS, CUSTOMADS, CODE, ATTRIBUTES, TITLE, POST_HEADING, TAG_LIST
    }

    /**
     * TEXT unless set, so a row whose type is never assigned reads as text.
     */
    var itemType: PageItemType = PageItemType.TEXT
    var text: String? = null

    /** 1 right, 2 left, 3 centre; 0 the default (start). */
    var textAlignment: Int = 0
    var textColor: ColorGradient? = null
    var height: String? = null
    var separatorColor: ColorGradient? = null
    var buttonColor: ColorGradient? = null
    var imageUrl: String? = null
    var aspectRatio: String? = null
    var imageShape: String? = null
    /**
     * true unless turned off, so image rows crop by default.
     */
    var centerCrop: Boolean = true
    var imageList: ArrayList<String>? = null
    var column: Int? = null
    var link: String? = null
    var target: String? = null
    var videoHeight: Float = 0f
    var videoWidth: Float = 0f
    /**
     * Empty, not null, when the row has no ad; check for "" rather than null.
     */
    var adId: String = ""
    var adName: String = ""
    var attributeList: ArrayList<PageNode>? = null
    var showTermsAsList: Boolean = false
    var showAttributeIcons: Boolean = false
    var tagList: ArrayList<ChipItem>? = null

    // Post heading: title in text, then the author, date, featured flag and category chips.
    var isFeatured: Boolean = false
    var publishDate: String? = null
    var authorName: String? = null
    var categoryList: ArrayList<ChipItem>? = null

    // The heading's display fields (PageDetailContent3): gallery chips, title, avatar (link),
    // author (text), date (secondaryText) and the featured mark (clickable).
    var galleryItems: ArrayList<PageSummary>? = null
    var title: String? = null
    var secondaryText: String? = null
    var clickable: Boolean = false
}
