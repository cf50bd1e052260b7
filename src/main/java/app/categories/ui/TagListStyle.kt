package app.categories.ui

import y7.ColorStop
import y7.GradientSpec

/**
 * How the tags screen draws its tags: uiType 0 a paged list, 1 wrapping chips, 2 a plain list;
 * the colours come from the site's tag settings.
 */
class TagListStyle(var uiType: Int = 0) {
    /**
     * Background and overlay take gradients, and text takes a single colour stop. All stay null
     * until set.
     */
    var backgroundColor: GradientSpec? = null
    var textColor: ColorStop? = null
    var imageOverlayColor: GradientSpec? = null
}
