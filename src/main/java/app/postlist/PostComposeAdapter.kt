/*
 * Shows post items in RecyclerView rows that each hold a ComposeView, filled by the caller's
 * content lambda. Colors and typography are fixed once when the adapter is built, so a later
 * change to ThemeColors2.t reaches only adapters built after it. PostDiffCallback goes to the e2_2
 * base; it matches items by id and compares their contents with equals. The other helpers turn a
 * PostItem's title, amount and flag fields into plain values.
 */
package app.postlist

import android.content.Context
import android.text.Html
import androidx.compose.material.Typography
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import logging.AppLogger
import app.mlkit.ThemeColors2
import app.mlkit.ThemeSettings.ThemeMode
import n4.e2_2

class PostComposeAdapter(
    context: Context,
    val listener: PostClickListener?,
    val content: (PostItem, Boolean, Int) -> Unit
) : e2_2<PostItem, RecyclerView.ViewHolder>(PostDiffCallback) {

    /**
     * Each color below is chosen by comparing ThemeColors2.t with ThemeMode.DARK at construction.
     */
    val primaryTextColor = if (ThemeColors2.t == ThemeMode.DARK)
        ThemeColors2.q else ThemeColors2.a

    val secondaryTextColor = if (ThemeColors2.t == ThemeMode.DARK)
        ThemeColors2.a else ThemeColors2.o

    val dateTextColor = if (ThemeColors2.t == ThemeMode.DARK)
        ThemeColors2.l else ThemeColors2.h

    val accentColor = if (ThemeColors2.t == ThemeMode.DARK)
        ThemeColors2.a else ThemeColors2.p

    val borderColor = if (ThemeColors2.t == ThemeMode.DARK)
        ThemeColors2.j else ThemeColors2.k

    val headingColor = if (ThemeColors2.t == ThemeMode.DARK)
        ThemeColors2.q else ThemeColors2.a
    val iconTint = ThemeColors2.pickByTheme(ThemeColors2.m,ThemeColors2.g)

    val typography: Typography

    init {
        // The regular file serves Normal, Medium and SemiBold, so those weights look the same.
        // ExtraBold, used by h1 and h6, is not listed, so Compose falls back to the nearest listed
        // weight.
        val fontFamily = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Normal),
            Font(R.font.axiforma_regular, FontWeight.Medium),
            Font(R.font.axiforma_regular, FontWeight.SemiBold),
            Font(R.font.axiforma_bold, FontWeight.Bold)
        )
        typography = Typography(
            h1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontFamily),
            h2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily),
            h3 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h4 = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.Normal, fontFamily = fontFamily),
            h5 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily),
            h6 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, fontFamily = fontFamily)
        )
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val context = parent.context

        return ComposeViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw ClassCastException if a foreign holder or a non-PostItem entry reaches
        // this method.
        val viewHolder = holder as ComposeViewHolder
        val item = getItem(position) as PostItem

        // setContent replaces the composition on every bind, so a recycled row shows only the
        // current item.
        viewHolder.composeView.setContent {
            // Keyed on item, so binding a different item resets visibility to true, while
            // recompositions of the same item keep it.
            val visibilityState = remember(item) { mutableStateOf(true) }

            // The third argument is always 0 here.
            content(item, visibilityState.value, 0)

        }
    }

    fun logCartVisibility(item: PostItem) {
    // Joins cartVisible, author and commentable with a fixed 0 and false into one '::'-separated
    // string under the ValueOfCartVisibility tag.
    AppLogger.t(
        "ValueOfCartVisibility",
        "${item.cartVisible} :: 0 :: ${item.author} :: ${item.commentable} :: false"
    )
}

    fun formatPriceHtml(item: PostItem): Pair<String, String> {
        val priceValue = item.price.toFloatOrNull() ?: 0f
        val salePriceValue = item.salePrice.toFloatOrNull() ?: 0f
        var first = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)
        val second = Html.fromHtml("", Html.FROM_HTML_MODE_COMPACT)

        // errorTitle wins when both are set. emptyTitle is read directly, so it must be non-null.
        // When neither applies, first stays empty.
        when {
            !item.errorTitle.isNullOrEmpty() -> {
                first = Html.fromHtml(
                    """<font color='#000000'> ${item.errorTitle}</font>""",
                    Html.FROM_HTML_MODE_COMPACT
                )
            }

            item.emptyTitle.length > 0 -> {
                first = Html.fromHtml(
                    """<font color='#000000'>${item.emptyTitle}</font>""",
                    Html.FROM_HTML_MODE_COMPACT
                )
            }
        }

        // toString on a Spanned drops its markup, so the font color is lost and both results are
        // plain text; second is always empty.
        return Pair(
            Html.fromHtml(first.toString(), Html.FROM_HTML_MODE_COMPACT).toString(),
            Html.fromHtml(second.toString(), Html.FROM_HTML_MODE_COMPACT).toString()
        )

    }


    fun parseFloatOrZero(item: PostItem): Float {
        val value = item.amount
        // Null or empty gives 0. Other text goes to toFloat, which throws NumberFormatException
        // when it does not parse, as with "abc".
        return when {
            value == null     -> 0.0f
            value.isEmpty()    -> 0.0f
            else               -> value.toFloat()
        }
    }

    class ComposeViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView)

    object PostDiffCallback : DiffUtil.ItemCallback<PostItem>() {

        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            // The same id means the same post to the diff, even when other fields changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
            return oldItem == newItem
        }
    }
}
