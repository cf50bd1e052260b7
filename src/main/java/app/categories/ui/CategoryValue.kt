/*
 * Mutable display settings for the category screen; CategoryValue is only another name for the
 * same class.
 */
package app.categories.ui

import y7.ColorStop
import y7.GradientSpec

typealias CategoryValue = AMSCategoryValue

/**
 * Fields are plain vars, not Compose state, so changing one does not by itself cause
 * recomposition; uiType 0 selects the list layout and 1 the grid.
 */
data class AMSCategoryValue(
        var uiType: Int = 0,
        var isInverted: Boolean = false,
        var hasBackground: Boolean = false,
        var isTextInSide: Boolean = false,
        var imageRatio: String? = null,
        var imageShape: String? = null,
        var colCount: Int? = 0,
        var uiLayout: Int?=0,
        var backgroundColor: GradientSpec? = null,
        var imageOverlayColor: GradientSpec? = null,
        var tileBackColor: GradientSpec? = null,
        var textColor: ColorStop? = null,
        var showImage: Boolean = true,
        var showRefresh: Boolean = false,
        var isCenterCrop: Boolean = true
)
