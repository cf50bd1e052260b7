package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lorbevio.android.R
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.common.TranslatedText
import com.obvomex.baselibrary.common.WidgetUi
import mergeapp.MergeAppConfig
import mergeapp.MergeAppListener
import mergeitems.SiteItem

/**
 * The multisite picker: the connected stores, as rows (layout 0) or cards (layout 1), each with its
 * flag or app icon, app name, country and site address as the store's show* flags ask, under the
 * config's heading; with locations on, a store's map position is given under its name. A tapped
 * store is marked and goes to the [MergeAppListener].
 */
class AMSMergeComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: MergeAppListener? = null
    private var sites: List<SiteItem> = emptyList()
    private var config = MergeAppConfig()
    private val revision = mutableIntStateOf(0)
    private val composeView = ComposeView(context)

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        composeView.setContent { Content() }
    }

    fun setMergeAppListener(listener: MergeAppListener) {
        this.listener = listener
    }

    fun setMergeAppData(sites: MutableList<SiteItem>, config: MergeAppConfig) {
        this.sites = sites.toList()
        this.config = config
        revision.intValue++
    }

    private fun choose(site: SiteItem) {
        sites.forEach { it.selected = it === site }
        revision.intValue++
        listener?.onItemClick(site)
    }

    @Composable
    private fun Content() {
        revision.intValue
        val cards = config.layoutStyle == 1
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(WidgetUi.pageColor),
            contentPadding = PaddingValues(if (cards) 12.dp else 0.dp),
            verticalArrangement = Arrangement.spacedBy(if (cards) 12.dp else 1.dp)
        ) {
            if (config.title.isNotEmpty()) {
                item {
                    TranslatedText(
                        text = config.title,
                        modifier = Modifier.padding(16.dp),
                        color = WidgetUi.textColor,
                        style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
            if (sites.isEmpty()) {
                item {
                    TranslatedText(
                        text = context.getString(R.string.widgets_no_sites),
                        modifier = Modifier.fillMaxWidth().padding(32.dp),
                        color = WidgetUi.secondaryTextColor
                    )
                }
            }
            items(sites.size) { index -> SiteRow(sites[index], cards) }
        }
    }

    @Composable
    private fun SiteRow(site: SiteItem, card: Boolean) {
        val shape = RoundedCornerShape(if (card) 12.dp else 0.dp)
        val marker = if (config.showLocations) config.mapMarkers?.firstOrNull { it.siteName == site.appName && it.countryName == (site.countryName ?: "") } else null
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(WidgetUi.surfaceColor)
                .border(if (site.selected) 2.dp else 0.dp, if (site.selected) WidgetUi.accentColor else WidgetUi.surfaceColor, shape)
                .clickable { choose(site) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val icon = site.iconUrl
            if (!icon.isNullOrEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(icon),
                    contentDescription = site.countryName ?: site.appName,
                    modifier = Modifier.size(if (card) 48.dp else 36.dp).clip(RoundedCornerShape(8.dp))
                )
            }
            Column(modifier = Modifier.weight(1f).padding(start = if (icon.isNullOrEmpty()) 0.dp else 14.dp)) {
                if (site.showAppName != 0 && !site.appName.isNullOrEmpty()) {
                    Text(site.appName!!, color = WidgetUi.textColor, style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium), maxLines = 1)
                }
                if (site.showCountryName == 1 && !site.countryName.isNullOrEmpty()) {
                    Text(site.countryName!!, color = WidgetUi.secondaryTextColor, style = TextStyle(fontSize = 13.sp), maxLines = 1)
                }
                if (site.showSiteUrl == 1 && !site.siteUrl.isNullOrEmpty()) {
                    Text(
                        site.siteUrl!!.removePrefix("https://").removePrefix("http://"),
                        color = WidgetUi.secondaryTextColor, style = TextStyle(fontSize = 13.sp), maxLines = 1
                    )
                }
                if (marker != null) {
                    Text(
                        "%.4f, %.4f".format(marker.latitude, marker.longitude),
                        color = WidgetUi.secondaryTextColor, style = TextStyle(fontSize = 12.sp), maxLines = 1
                    )
                }
            }
            if (site.selected) {
                Box(modifier = Modifier.padding(start = 8.dp)) {
                    Image(
                        painter = painterResource(R.drawable.widgets_ic_check),
                        contentDescription = "Selected",
                        modifier = Modifier.size(22.dp),
                        colorFilter = ColorFilter.tint(WidgetUi.accentColor)
                    )
                }
            }
        }
    }
}
