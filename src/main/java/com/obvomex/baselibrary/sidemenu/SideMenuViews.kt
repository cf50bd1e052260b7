package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import app.sidemenu.ComposeSideMenuValue
import app.sidemenu.SocialValue
import coil.load
import com.obvomex.baselibrary.common.WidgetUi

/** View pieces shared by the three side-menu views: header row, icon buttons, social links, colours. */
internal object SideMenuViews {

    fun textColor(): Int = if (WidgetUi.isDark()) Color.WHITE else Color.rgb(26, 26, 26)

    /** The menu's page colour: its configured background's first stop, else the theme's page colour. */
    fun backgroundColor(value: ComposeSideMenuValue?): Int {
        val spec = (if (WidgetUi.isDark()) value?.darkBackground else value?.lightBackground) ?: value?.background
        return WidgetUi.color(spec?.colors?.firstOrNull(), WidgetUi.pageColor).toArgb()
    }

    fun iconButton(context: Context, res: Int, description: String, onClick: View.OnClickListener): ImageView {
        val size = WidgetUi.dp(context, 48)
        return ImageView(context).apply {
            setImageResource(res)
            setColorFilter(textColor())
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = description
            setOnClickListener(onClick)
            layoutParams = LinearLayout.LayoutParams(size, size)
        }
    }

    fun title(context: Context, sizeSp: Float): TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTextColor(textColor())
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }

    fun row(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = WidgetUi.dp(context, 8)
        setPadding(pad, pad, pad, pad)
    }

    /** One icon per active social link; a tap opens the link in the browser. */
    fun fillSocial(row: LinearLayout, socials: List<SocialValue>) {
        row.removeAllViews()
        val context = row.context
        val size = WidgetUi.dp(context, 32)
        for (social in socials.filter { it.status == 1 && !it.linkUrl.isNullOrEmpty() }) {
            val icon = ImageView(context).apply {
                contentDescription = social.linkUrl
                load(social.imageUrl)
                setOnClickListener {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(social.linkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            row.addView(icon, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
        row.visibility = if (row.childCount > 0) View.VISIBLE else View.GONE
    }
}
