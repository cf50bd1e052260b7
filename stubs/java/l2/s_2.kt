// Minified Compose text name for androidx.compose.ui.text.font.FontFamily.
package l2

typealias s_2 = androidx.compose.ui.text.font.FontFamily
