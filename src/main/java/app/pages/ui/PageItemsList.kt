/*
 * Renders a list of PageSummary items as one-line texts. Each shows its description with HTML
 * markup stripped, later replaced by a translation. Tapping a text runs PageItemClickAction, which
 * reports that item to the view's click listener. A short vertical divider in detailView.textColor
 * follows every item except the last.
 */
package app.pages.ui

import a8.PageSummary
import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import app.mlkit.LanguageUtils

@Composable
fun PageItemsList(detailView: AMSPageDetailView, items: ArrayList<PageSummary>) {
    items.forEachIndexed { index, item ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Html.fromHtml turns the description into plain text. A null description leaves the
            // state null, which is shown as an empty string.
            val text = remember {
                mutableStateOf(item.description?.let { Html.fromHtml(it, 0).toString() })
            }
            // The translated text replaces the remembered value
            val onTranslated = remember(text) { TitleStateSetter(text) }
            // Translation is requested for the same stripped text used as the initial value, or
            // for an empty string when the description is null.
            LanguageUtils.translate(
                item.description?.let { Html.fromHtml(it, 0).toString() } ?: "",
                onTranslated
            )
            // The text is limited to one line with an ellipsis, so a long description cannot grow
            // the row past one line.
            Text(
                text = text.value ?: "",
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(0.dp, 2.dp, 0.dp, 0.dp)
                    .clickable(onClick = PageItemClickAction(detailView, item)),
                color = detailView.textColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = detailView.textStyle
            )
            // A divider follows every item but the last. With 3 items, index 0 gives 3 != 1 and
            // index 1 gives 3 != 2, so both get one, while index 2 gives 3 == 3 and gets none.
            if (items.size != index + 1) {
                // The divider is sized 1dp wide and 15dp tall, with 6dp on each side, so it reads
                // as a vertical bar between items.
                Divider(
                    modifier = Modifier
                        .height(15.dp)
                        .padding(6.dp, 0.dp, 6.dp, 0.dp)
                        .width(1.dp),
                    color = detailView.textColor
                )
            }
        }
    }
}
