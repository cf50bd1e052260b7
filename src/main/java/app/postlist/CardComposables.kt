package app.postlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lorbevio.android.R
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2

/** Contents the post list shows in its offline slot. */
object CardComposables {
    /** No connection: the no-internet picture and a line of text. */
    val cardContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so screen readers skip the picture; the text below
            // carries the meaning.
            Image(painter = painterResource(ThemeColors2.getNoInternetIcon()), contentDescription = null, modifier = Modifier.size(160.dp))
            // The colour follows ThemeColors.themeMode as read when this composes: white in the
            // dark theme, grey otherwise.
            Text(
                text = stringResource(R.string.content_no_internet),
                color = if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) ThemeColors2.White else ThemeColors2.Grey26,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            )
        }
    }
}
