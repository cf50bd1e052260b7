package com.obvomex.baselibrary.sidemenu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import app.mlkit.LanguageUtils
import app.sidemenu.ComposeSideMenuValue
import app.sidemenu.SideMenuClickListener
import app.sidemenu.SideMenuHost
import app.sidemenu.SideMenuItemListener
import app.sidemenu.SideMenuListener
import app.sidemenu.SubMenuAdapter
import com.obvomex.baselibrary.common.WidgetUi
import model.SideMenuItem

/**
 * The drawer side menu: a panel from the start edge over a dimmed page. The panel lists the menu
 * items (SubMenuAdapter; an item with sub-items opens in place to show them), under a heading with
 * a close button and above the social links and the version line. A chosen item goes to
 * [listener] as onMenuItemClicked(item, menu, isSelectedPrimary) — true for a top-level item,
 * false for a sub-item; the close button sends onClose and a tap on the dimmed page onDismiss.
 */
class AMSSideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SideMenuHost {

    @JvmField
    var listener: SideMenuListener? = null

    var menuValue: ComposeSideMenuValue = ComposeSideMenuValue()
        private set

    private val scrim = View(context)
    private val panel = LinearLayout(context)
    private val titleView: TextView = SideMenuViews.title(context, 20f)
    private val recyclerView = RecyclerView(context)
    private val socialRow = SideMenuViews.row(context)
    private val versionView = TextView(context)
    private var versionText = ""
    private var version = ""

    init {
        scrim.setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        addView(scrim, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        panel.orientation = LinearLayout.VERTICAL
        panel.isClickable = true
        val header = SideMenuViews.row(context)
        header.addView(titleView)
        header.addView(SideMenuViews.iconButton(context, R.drawable.widgets_ic_close, "Close") { listener?.onClose() })
        panel.addView(header)
        recyclerView.layoutManager = LinearLayoutManager(context)
        panel.addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        panel.addView(socialRow)
        versionView.gravity = Gravity.CENTER
        versionView.setTextColor(SideMenuViews.textColor())
        val pad = WidgetUi.dp(context, 12)
        versionView.setPadding(0, pad, 0, pad)
        panel.addView(versionView)
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        addView(panel, LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.START))
        setMenu(menuValue)
    }

    /** Shows [value]: its items, colours and social links. */
    fun setMenu(value: ComposeSideMenuValue) {
        menuValue = value
        value.visible = true
        panel.setBackgroundColor(SideMenuViews.backgroundColor(value))
        scrim.setOnClickListener(SideMenuClickListener(value, this))
        val adapter = SubMenuAdapter(ArrayList(value.menuItems), true) { item -> report(item, true) }
        adapter.listener = object : SideMenuItemListener {
            override fun onItemToggle(item: SideMenuItem) {}
            override fun onItemClick(item: SideMenuItem) {
                report(item, value.menuItems.any { it === item })
            }
        }
        recyclerView.adapter = adapter
        SideMenuViews.fillSocial(socialRow, value.socialValues)
    }

    private fun report(item: SideMenuItem, primary: Boolean) {
        listener?.onMenuItemClicked(item, menuValue, primary)
    }

    override fun setVersion(version: String) {
        this.version = version
        showVersion()
    }

    override fun setVersionText(text: String) {
        versionText = text
        showVersion()
    }

    private fun showVersion() {
        versionView.text = listOf(versionText, version).filter { it.isNotEmpty() }.joinToString(" ")
    }

    override fun setAMSSideMenuListener(listener: SideMenuListener) {
        this.listener = listener
    }

    override fun setTitleName(name: String) {
        titleView.text = name
        LanguageUtils.translate(name) { text -> titleView.post { titleView.text = text } }
    }
}
