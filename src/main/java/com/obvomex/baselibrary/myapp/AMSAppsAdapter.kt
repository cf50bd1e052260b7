package com.obvomex.baselibrary.myapp

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ams.AMSItem
import app.lorbevio.android.R
import coil.load
import com.obvomex.baselibrary.common.WidgetUi

/**
 * The builder account's apps, paged: as list rows (icon, name, site address) or, with [grid], as
 * tiles (icon over name). A tap hands the app to [onClick].
 */
class AMSAppsAdapter(
    private val grid: Boolean,
    private val onClick: (AMSItem) -> Unit
) : PagingDataAdapter<AMSItem, AMSAppsAdapter.ViewHolder>(Diff) {

    object Diff : DiffUtil.ItemCallback<AMSItem>() {
        override fun areItemsTheSame(oldItem: AMSItem, newItem: AMSItem) = oldItem.clientId == newItem.clientId
        override fun areContentsTheSame(oldItem: AMSItem, newItem: AMSItem) = oldItem == newItem
    }

    class ViewHolder(view: View, val icon: ImageView, val name: TextView, val url: TextView?) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val pad = WidgetUi.dp(context, 12)
        val root = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(WidgetUi.surfaceColor.toArgb())
            orientation = if (grid) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = if (grid) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
        }
        val size = WidgetUi.dp(context, if (grid) 56 else 44)
        val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(icon, LinearLayout.LayoutParams(size, size))
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val name = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (grid) 13f else 16f)
            setTextColor(WidgetUi.textColor.toArgb())
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            gravity = if (grid) Gravity.CENTER else Gravity.START
        }
        texts.addView(name)
        var url: TextView? = null
        if (!grid) {
            url = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(WidgetUi.secondaryTextColor.toArgb())
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }
            texts.addView(url)
        }
        root.addView(texts, if (grid) LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = pad / 2 }
        else LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
        return ViewHolder(root, icon, name, url)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.name.text = item.appName.orEmpty()
        holder.url?.text = item.siteUrl.orEmpty().removePrefix("https://").removePrefix("http://")
        holder.icon.load(item.appIcon) {
            placeholder(R.drawable.widgets_ic_apps)
            error(R.drawable.widgets_ic_apps)
        }
        holder.itemView.contentDescription = item.appName
        holder.itemView.setOnClickListener { onClick(item) }
        holder.icon.setBackgroundColor(Color.TRANSPARENT)
    }
}
