/*
 * Lays out a full-size padded column with one text block. Its text starts as pageTitle and is then
 * set by TextUtils.processText through PageTextSetter, styled with contentTextStyle.
 */
package app.pages.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.obvomex.baselibrary.custompages.AMSPageDetailView
import utils.TextUtils

class PageDetailText(
    val pageDetailView: AMSPageDetailView,
    val pageTitle: String,
    val textAlignment: BiasAlignment.Horizontal,
    val textAlign: TextAlign,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    pageDetailView.paddingStart,
                    pageDetailView.paddingTop,
                    pageDetailView.paddingEnd,
                    pageDetailView.paddingBottom
                )
        ) {
            // The state is remembered without a key, so a new pageTitle does not reset it; only
            // onTextReady changes the shown text.
            val titleState = remember { mutableStateOf(pageTitle) }
            val onTextReady = remember(titleState) { PageTextSetter(titleState) }
            TextUtils.processText(pageTitle, onTextReady)
            // fillMaxWidth makes the Text span the column, so textAlign decides where each line
            // sits within it.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(textAlignment),
                text = titleState.value,
                textAlign = textAlign,
                style = pageDetailView.contentTextStyle,
            )
        }
    }
}
