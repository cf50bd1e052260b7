/*
 * Builds its tab row from a BottomMenuConfig when setupMenu runs, and repaints the tabs whenever
 * the selection changes. The more sheet is fed by one moreSource object, which reads moreItems and
 * moreConfig each time it is asked. Calls must come in order: setBottomMenuConfig and
 * setMoreBottomMenuConfig only store configs, setupMenu builds the tabs, and showMenu then shows
 * the bar or hides it when there are none. Each tab view keeps its position in id and its item in
 * tag, and paintTab and onTabClick read them back.
 */
package com.obvomex.baselibrary.bottombar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import app.lorbevio.android.R
import app.lorbevio.network.AppUtils
import app.mlkit.LanguageUtils
import app.moresheet.BottomBarEventListener
import app.moresheet.BottomBarView
import app.moresheet.MoreBottomSheetFragment
import app.moresheet.MoreDataSource
import app.moresheet.MoreItemClickListener
import app.moresheet.MoreSheetContent
import app.ui.components.MoreBottomBar
import app.ui.components.MoreItem
import bottommenu.BottomBarBackground
import bottommenu.BottomMenuConfig
import bottommenu.BottomMenuItem
import coil.load
import com.obvomex.baselibrary.common.WidgetUi
import model.ColorStop

/**
 * The home screen's bottom bar. It shows the config's items as tabs (icon and/or title); with more
 * than [MAX_TABS] items the fifth tab is the "more" tab, and the items after it are listed on the
 * "more" page ([getMoreFragment]). A tab tap selects it and reports onBottomBarClick(tab) — the
 * tab view's id is its position — (plus onMoreClick for the more tab); a tap on the more page
 * reports onItemClick(item, index among the more items).
 */
class AMSBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), BottomBarView {

    companion object {
        /**
         * With 7 items, tabs 0 to 3 show items 0 to 3, tab 4 is the more tab drawn from item 4,
         * and the more page lists items 5 and 6.
         */
        const val MAX_TABS = 5
    }

    /**
     * Replacing it through setBottomMenuConfig does not rebuild the tabs; setupMenu does.
     */
    private var config = BottomMenuConfig()
    internal var moreConfig = BottomMenuConfig()
        private set
    internal var listener: BottomBarEventListener? = null
        private set
    private val tabs = ArrayList<View>()
    /**
     * -1 means no selection yet. selectTab called before any tabs exist stores the raw index, and
     * setupMenu applies it later, clamped.
     */
    private var selectedIndex = -1
    /**
     * One sheet is reused. It is created on the first getMoreFragment call.
     */
    private var moreFragment: MoreBottomSheetFragment? = null
    private val border = View(context)
    private val row = LinearLayout(context)

    /** The items listed on the more page (those after the more tab). */
    internal val moreItems: List<BottomMenuItem>
        get() = if (config.items.size > MAX_TABS) config.items.drop(MAX_TABS) else emptyList()

    /**
     * A 1 dp border line sits on top of a 60 dp tab row.
     */
    init {
        orientation = VERTICAL
        addView(border, LayoutParams(LayoutParams.MATCH_PARENT, WidgetUi.dp(context, 1)))
        border.setBackgroundColor(WidgetUi.dividerColor.toArgb())
        row.orientation = HORIZONTAL
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, WidgetUi.dp(context, 60)))
        setBackgroundColor(WidgetUi.surfaceColor.toArgb())
    }

    /**
     * Returns the same sheet on every call and wires it to moreSource again each time.
     */
    override fun getMoreFragment(): Fragment {
        val fragment = moreFragment ?: MoreBottomSheetFragment()
        fragment.moreProvider = moreSource
        fragment.moreItemClickListener = moreSource
        moreFragment = fragment
        return fragment
    }

    /** Feeds the more sheet the items after the more tab and its layout, and reports a chosen one. */
    private val moreSource = object : MoreDataSource, MoreItemClickListener {
        // Relative icon names get AppUtils.getFlaticonPath() in front, while names starting with
        // "http" (https included) are used as they are. iconStyle is true when either black flag
        // is set; iconVariant comes only from the item's own flag.
        override fun getMoreList(): List<MoreItem> = moreItems.map {
            val url = it.iconUrl.orEmpty()
            MoreItem(it.title, if (url.startsWith("http")) url else AppUtils.getFlaticonPath() + url, 0,
                it.isBlackIcon || it.allIconsBlack, it.isBlackIcon)
        }

        // tileShape 1, 2 or 3 maps to a shape and any other value gives null. The sheet background
        // falls back to background, and the selected tile background falls back to the tile
        // background. showText drives both title and label.
        override fun getMoreBottomBar(): MoreBottomBar = MoreBottomBar(
            tileShape = MoreBottomBar.TileShape.values().getOrNull(moreConfig.tileShape - 1),
            showIcon = moreConfig.showIcon, showTitle = moreConfig.showText, showLabel = moreConfig.showText,
            background = moreConfig.background, sheetBackground = moreConfig.pageBackground ?: moreConfig.background,
            itemBackground = moreConfig.tileBackground, itemColor = moreConfig.tileBorderColor,
            selectedIconTint = moreConfig.selectedIconColor, selectedTextColor = moreConfig.selectedTextColor,
            textColor = moreConfig.textColor, iconTint = moreConfig.iconColor,
            selectedItemColor = moreConfig.selectedTileBorderColor,
            selectedItemBackground = moreConfig.selectedTileBackground ?: moreConfig.tileBackground,
            columns = moreConfig.columnCount, hasDivider = moreConfig.haptic || config.haptic, isGrid = moreConfig.gridView
        )

        // moreItems is read again at tap time, so the index must fit the current config's list; an
        // index past its end throws IndexOutOfBoundsException.
        override fun onItemClick(item: MoreItem, index: Int) {
            listener?.onItemClick(moreItems[index], index)
        }
    }

    /** Redraws the more sheet after the items or its config changed. */
    private fun refreshMore() {
        // Does nothing until getMoreFragment has created the sheet and the sheet has a
        // composeView.
        moreFragment?.let { sheet -> sheet.composeView?.setContent { MoreSheetContent(sheet).Content() } }
    }

    /**
     * Acts only when the row holds all five tabs and there are more than five items. It runs the
     * same path as a real tap on the fifth tab: haptic feedback, selection and every listener
     * call.
     */
    override fun showMoreMenu() {
        if (tabs.size == MAX_TABS && config.items.size > MAX_TABS) {
            onTabClick(tabs[MAX_TABS - 1])
        }
    }

    /**
     * The configs and the listener are kept; only the tab views and the selection are cleared.
     */
    override fun reset() {
        row.removeAllViews()
        tabs.clear()
        selectedIndex = -1
    }

    override fun setSelectedIndex(selectedIndex: Int) = selectTab(selectedIndex)

    override fun setBottomMenuConfig(config: BottomMenuConfig) {
        this.config = config
    }

    /**
     * An open sheet is redrawn at once. The more tab's look also reads moreConfig.moreItem, but
     * only in setupMenu, so set this config first.
     */
    override fun setMoreBottomMenuConfig(config: BottomMenuConfig) {
        moreConfig = config
        refreshMore()
    }

    override fun setBottomBackgroundColor(color: BottomBarBackground) {
        // Each gradient colour becomes ARGB with the surface colour as fallback. No colours gives
        // the surface colour, one gives a solid fill, and two or more give a left-to-right
        // gradient.
        val colors = color.background?.colors?.map { WidgetUi.color(it, WidgetUi.surfaceColor).toArgb() }.orEmpty()
        when (colors.size) {
            0 -> setBackgroundColor(WidgetUi.surfaceColor.toArgb())
            1 -> setBackgroundColor(colors[0])
            else -> background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray())
        }
        // A null borderColor leaves the border's current colour, which starts as the divider
        // colour set in init.
        color.borderColor?.let { border.setBackgroundColor(WidgetUi.color(it, WidgetUi.dividerColor).toArgb()) }
    }

    override fun setBottomBarVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun setBottomBarEvent(event: BottomBarEventListener) {
        listener = event
    }

    /**
     * Once tabs exist, the index is clamped: with 5 tabs, 7 becomes 4 and -3 becomes 0. Every tab
     * is then repainted.
     */
    override fun selectTab(index: Int) {
        if (tabs.isEmpty()) {
            selectedIndex = index
            return
        }
        selectedIndex = index.coerceIn(0, tabs.size - 1)
        tabs.forEachIndexed { i, tab -> paintTab(tab, i == selectedIndex) }
    }

    override fun setupMenu() {
        // reset sets the index to -1, so it is saved first. A first build with -1 selects tab 0.
        val keep = selectedIndex
        reset()
        val shown = config.items.take(MAX_TABS)
        shown.forEachIndexed { index, item ->
            val isMore = index == MAX_TABS - 1 && config.items.size > MAX_TABS
            val tab = buildTab(index, if (isMore) moreTabItem(item) else item)
            tabs.add(tab)
            // Width 0 with weight 1 gives every tab an equal share of the row.
            row.addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(if (keep >= 0) keep else 0)
        // moreItems depends on config.items, so an existing sheet is redrawn after a rebuild.
        refreshMore()
    }

    override fun showMenu() {
        visibility = if (tabs.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The more tab shows the item given for it, or the more page's own more item where that has no title/icon. */
    private fun moreTabItem(item: BottomMenuItem): BottomMenuItem {
        // Without moreConfig.moreItem, the given item is shown unchanged. Otherwise the title
        // falls back from the item, to the more item, to the built-in string. The icon falls back
        // from the item to the more item. The tab is black if either item is black, and
        // allIconsBlack comes only from the item.
        val fallback = moreConfig.moreItem ?: return item
        return BottomMenuItem().apply {
            title = item.title ?: fallback.title ?: context.getString(R.string.widgets_more)
            iconUrl = item.iconUrl ?: fallback.iconUrl
            isBlackIcon = item.isBlackIcon || fallback.isBlackIcon
            allIconsBlack = item.allIconsBlack
        }
    }

    private fun buildTab(index: Int, item: BottomMenuItem): View {
        val tab = LinearLayout(context)
        tab.orientation = VERTICAL
        tab.gravity = Gravity.CENTER
        // The id is the tab's position from 0 to 4; selectTab and the more-tab check in onTabClick
        // depend on it.
        tab.id = index
        // paintTab reads the item back from this tag.
        tab.tag = item
        val size = WidgetUi.dp(context, 24)
        val icon = ImageView(context)
        icon.tag = "icon"
        val url = item.iconUrl
        // While an icon loads or after it fails, the built-in more icon is shown. When the more
        // tab has no URL, it gets that icon directly; any other tab without a URL gets no icon.
        if (config.showIcon && !url.isNullOrEmpty()) {
            val full = if (url.startsWith("http")) url else AppUtils.getFlaticonPath() + url
            icon.load(full) { placeholder(R.drawable.widgets_ic_more); error(R.drawable.widgets_ic_more) }
            tab.addView(icon, LayoutParams(size, size))
        } else if (config.showIcon && index == MAX_TABS - 1 && config.items.size > MAX_TABS) {
            icon.setImageResource(R.drawable.widgets_ic_more)
            tab.addView(icon, LayoutParams(size, size))
        }
        // A title is also added when the tab has no icon, so a tab is never empty even when
        // showText is false.
        if (config.showText || tab.childCount == 0) {
            val title = TextView(context)
            title.tag = "title"
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            title.isSingleLine = true
            title.ellipsize = TextUtils.TruncateAt.END
            title.gravity = Gravity.CENTER
            title.text = item.title.orEmpty()
            // The raw title shows first. title.post applies the translated text on the view's
            // thread, whatever thread the callback arrives on.
            LanguageUtils.translate(item.title.orEmpty()) { text -> title.post { title.text = text } }
            tab.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = WidgetUi.dp(context, 2)
            })
        }
        tab.contentDescription = item.title
        tab.setOnClickListener { onTabClick(it) }
        // Every tab is built unselected; selectTab paints the chosen one afterwards.
        paintTab(tab, false)
        return tab
    }

    /**
     * The default comes in as an ARGB int and is wrapped as a Compose Color for WidgetUi.color.
     */
    private fun colorOf(stop: ColorStop?, default: Int): Int =
        WidgetUi.color(stop, androidx.compose.ui.graphics.Color(default)).toArgb()

    private fun paintTab(tab: View, selected: Boolean) {
        // Views without a BottomMenuItem tag are left unpainted.
        val item = tab.tag as? BottomMenuItem ?: return
        val plain = WidgetUi.secondaryTextColor.toArgb()
        val accent = WidgetUi.accentColor.toArgb()
        // When the config gives no colour, a selected tab falls back to the accent colour and
        // others to the secondary text colour.
        val textColor = if (selected) colorOf(config.selectedTextColor, accent) else colorOf(config.textColor, plain)
        val iconColor = if (selected) colorOf(config.selectedIconColor, accent) else colorOf(config.iconColor, plain)
        tab.findViewWithTag<TextView>("title")?.setTextColor(textColor)
        val icon = tab.findViewWithTag<ImageView>("icon")
        // Only black icon-set icons take the bar's colours; the app's own images keep theirs.
        if (item.isBlackIcon || item.allIconsBlack || icon?.drawable == null) icon?.setColorFilter(iconColor) else icon?.clearColorFilter()
        // The 12 dp pill appears only on the selected tab and only when a background colour is
        // set. Every other tab gets a null background, which removes an earlier pill.
        if (selected && config.selectedBackgroundColor?.color != null) {
            val pill = GradientDrawable()
            pill.cornerRadius = WidgetUi.dp(context, 12).toFloat()
            pill.setColor(colorOf(config.selectedBackgroundColor, Color.TRANSPARENT))
            tab.background = pill
        } else {
            tab.background = null
        }
        tab.isSelected = selected
    }

    private fun onTabClick(tab: View) {
        if (config.haptic) tab.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // The selection changes before any listener call, so listeners see the new tab as
        // selected.
        selectTab(tab.id)
        val item = tab.tag as? BottomMenuItem
        listener?.onMenuItemSelected(item?.title.orEmpty())
        // For the more tab, onMoreClick comes before onBottomBarClick.
        if (tab.id == MAX_TABS - 1 && config.items.size > MAX_TABS) listener?.onMoreClick(tab)
        listener?.onBottomBarClick(tab)
    }
}
