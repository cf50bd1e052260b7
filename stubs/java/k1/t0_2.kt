// Stands for Compose's Brush (minified name).
package k1

typealias t0_2 = androidx.compose.ui.graphics.Brush
