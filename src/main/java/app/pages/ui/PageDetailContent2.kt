/*
 * Draws a padded, clickable panel with a brush background and a centered title. The title starts
 * as pageTitle and is then replaced by whatever TextUtils.processText passes to PageTitleSetter.
 * Padding and text style come from pageDetailView.
 */
package app.pages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Ref
import utils.ShapeUtils
import utils.TextUtils

class PageDetailContent2(
    val pageDetailView: AMSPageDetailView,
    val backgroundBrush: Brush,
    val onClick: PageDetailItemClickAction,
    val pageTitle: String,
    val titleColor: Ref.LongRef,
) {

    @Composable
    operator fun invoke() {
        // Padding precedes background and clickable, so the brush and the touch area cover only
        // the inner box. Clicks go through PageDetailClickHandler with pageDetailView and onClick.
        val contentModifier = Modifier.padding(
            pageDetailView.paddingStart,
            pageDetailView.paddingTop,
            pageDetailView.paddingEnd,
            pageDetailView.paddingBottom
        )
            .background(backgroundBrush, ShapeUtils.defaultShape())
            .clickable(onClick = PageDetailClickHandler(pageDetailView, onClick))
        Box(modifier = contentModifier) {
            // remember has no key, so only the first pageTitle seeds the state; later text arrives
            // only through onTitleReady. processText is called again on every recomposition.
            val titleState = remember { mutableStateOf(pageTitle) }
            val onTitleReady = remember(titleState) { PageTitleSetter(titleState) }
            TextUtils.processText(pageTitle, onTitleReady)
            // titleColor.element is read as a packed Compose color value through Color(ULong).
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(pageDetailView.paddingStart, 11.dp, pageDetailView.paddingEnd, 11.dp), // Add padding above and below the title
                text = titleState.value,
                color = Color(titleColor.element.toULong()),
                style = pageDetailView.headerTextStyle,
            )
        }
    }
}
