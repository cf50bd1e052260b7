package app.pages.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.obvomex.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

/**
 * Renders one lazy-list row by index from pagesState, passing the current leading and trailing
 * modifiers.
 */
class PageListItem(
    val pagesState: o4.a_2<PageNode2>,
    val pageListView: AMSPageListComposeView,
    val leadingModifier: Ref.ObjectRef<Modifier>,
    val trailingModifier: Ref.ObjectRef<Modifier>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        it: Int,
        composer: Composer,
        changed: Int
    ) {
        // The composable body below runs as a (LazyItemScope, Int, Composer, Int) function at runtime
        @Suppress("UNCHECKED_CAST")
        (content as (LazyItemScope, Int, Composer, Int) -> Unit).invoke(scope, it, composer, changed)
    }

    /**
     * An index with no loaded entry falls back to an empty PageNode2, so the row still renders
     * instead of failing. The Ref elements are read at composition time, so later reassignments
     * take effect on the next recomposition.
     */
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val page = pagesState.c(index) ?: PageNode2()
        pageListView.PageListRow(page, leadingModifier.element, trailingModifier.element)
    }
}
