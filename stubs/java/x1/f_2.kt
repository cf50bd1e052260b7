// Stands for Compose's ContentScale (minified name): a_2 is its companion, a Crop and b Fit.
package x1

import androidx.compose.ui.layout.ContentScale

object f_2 {
    object a_2 {
        val a: ContentScale get() = ContentScale.Crop
        val b: ContentScale get() = ContentScale.Fit
    }
}
