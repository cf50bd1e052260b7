package app.consent

import app.pages.ui.PageNode2
import java.util.Comparator

/** Compares two items by their title. */
internal class ItemComparator<T> : Comparator<PageNode2> {
    /**
     * Titles are compared with compareValues, so a null title sorts before any non-null title.
     */
    override fun compare(o1: PageNode2, o2: PageNode2): Int {
       return  compareValues(o1.title, o2.title)
    }
}
