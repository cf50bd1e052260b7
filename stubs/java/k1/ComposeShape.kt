// Minified Compose name for androidx.compose.ui.graphics.Shape.
package k1

typealias ComposeShape = androidx.compose.ui.graphics.Shape
