/*
 * Emits one rounded, clickable text chip per tag into the enclosing flow row. Each chip shows the
 * tag's url when set, otherwise its title run through LanguageUtils translation, and tapping a
 * chip reports that tag as removed.
 */
package app.categories.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.mlkit.LanguageUtils
import app.pages.ui.PageNode2
import com.obvomex.baselibrary.tagsCat.AMSTagComposeView

class TagRowContent(
    private val tagView: AMSTagComposeView,
    private val tags: List<PageNode2>
) {
    @Composable
    operator fun invoke() {
        // Each remember here sits inside the loop, so its slot follows the tag's position;
        // the label state is keyed on the tag's text so it resets when that position's tag changes.
        tags.forEach { tag ->
            val initialTagText = tag.url ?: (tag.title ?: "")
            val tagText = androidx.compose.runtime.remember(initialTagText) { mutableStateOf(initialTagText) }
            if (tag.url == null) {
                val rawTitle = tag.title ?: ""
                // Keyed on the state object, so the same setter is reused until a new text creates
                // new state; the translated value it writes into tagText updates the chip.
                val onTranslated = remember(tagText) { TagTextSetter(tagText) }
                LanguageUtils.translate(rawTitle, onTranslated)
            }
            // The clip below uses the same 20 dp corners as this background, so the click ripple
            // stays inside the rounded shape.
            val bgModifier = Modifier.background(tagView.tagBackgroundBrush, RoundedCornerShape(20.dp))
            Text(
                text = tagText.value,
                modifier = bgModifier
                    .clip(RoundedCornerShape(20.dp))
                    .padding(horizontal = 18.dp, vertical = 7.dp)
                    .clickable(onClick = TagRemoveAction(tagView, tag)),
                color = tagView.tagTextColor,
                overflow = TextOverflow.Ellipsis,
                style = tagView.tagTextStyle
            )
        }
    }
}
