// Stands for Compose's Alignment (minified name): a_3 is its companion, a..i the nine box alignments in order.
package e1

import androidx.compose.ui.Alignment

object a_2 {
    object a_3 {
        val a: Alignment get() = Alignment.TopStart
        val b: Alignment get() = Alignment.TopCenter
        val c: Alignment get() = Alignment.TopEnd
        val d: Alignment get() = Alignment.CenterStart
        val e: Alignment get() = Alignment.Center
        val f: Alignment get() = Alignment.CenterEnd
        val g: Alignment get() = Alignment.BottomStart
        val h: Alignment get() = Alignment.BottomCenter
        val i: Alignment get() = Alignment.BottomEnd
    }
}
