/*
 * Mutable holder of a name, two GradientSpec values and a ColorStop, all null until set.
 */
package app.pages.ui

import y7.ColorStop
import y7.GradientSpec

class PageSection {
    var name: String? = null
    var start: GradientSpec? = null
    var end: GradientSpec? = null
    var kind: ColorStop? = null
}
