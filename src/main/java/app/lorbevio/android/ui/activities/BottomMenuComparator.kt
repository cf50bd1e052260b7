/*
 * Orders bottom menu items by ascending item_position through compareValues, which would place
 * null values first.
 */
package app.lorbevio.android.ui.activities

import app.lorbevio.android.network.response.settingsResponse.BottomMenuItem
import java.util.Comparator

class BottomMenuComparator<T> : Comparator<BottomMenuItem> {
    override fun compare(book1: BottomMenuItem, book2: BottomMenuItem) =
        compareValues(book1.item_position, book2.item_position)
}
