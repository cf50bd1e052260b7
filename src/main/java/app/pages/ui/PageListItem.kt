/*
 * Renders one paging slot by passing its page and the two current modifiers to
 * pageListView.PageListRow.
 */
package app.pages.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.Modifier
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

class PageListItem(
    val pagesState: LazyPagingItems<PageNode2>,
    val pageListView: AMSPageListComposeView,
    val leadingModifier: Ref.ObjectRef<Modifier>,
    val trailingModifier: Ref.ObjectRef<Modifier>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems tells Paging which item is read, which can trigger further
        // loads. A null placeholder becomes an empty PageNode2.
        val page = pagesState[index] ?: PageNode2()
        pageListView.PageListRow(page, leadingModifier.element, trailingModifier.element)
    }
}
