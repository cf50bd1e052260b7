package app.sidemenu

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import app.mlkit.LanguageUtils
import coil.load
import com.obvomex.baselibrary.common.WidgetUi
import model.SideMenuItem

/**
 * The rows of a sub-menu: icon, title and, for an item with children, an arrow. With [expandable]
 * a row with children opens in place to list them (HolderClickListener); otherwise tapping it
 * runs [action] (the sub-menu view opens it as the next level). Chosen items go to [listener].
 */
class SubMenuAdapter(
    items: List<SideMenuItem>,
    @JvmField val expandable: Boolean,
    @JvmField val action: (SideMenuItem) -> Unit
) : RecyclerView.Adapter<SubMenuAdapter.ViewHolder>() {

    @JvmField
    var items: List<SideMenuItem> = items

    @JvmField
    var listener: SideMenuItemListener? = null

    /**
     * Redraws every row, since items can be swapped wholesale through the public field.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Rows are built in code: a header row (icon, title, down and up arrows) over a hidden options
     * area for the children.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val pad = WidgetUi.dp(context, 16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Vertical padding is three quarters of the side padding: 16dp at the sides, 12dp at
            // top and bottom.
            setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4)
        }
        val size = WidgetUi.dp(context, 24)
        val icon = ImageView(context)
        row.addView(icon, LinearLayout.LayoutParams(size, size).apply { marginEnd = pad })
        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(if (WidgetUi.isDark()) Color.WHITE else Color.rgb(26, 26, 26))
        }
        // Width 0 with weight 1: the title fills the space between the icon and the arrows.
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val down = ImageView(context).apply { setImageResource(R.drawable.widgets_ic_arrow_down) }
        // Only one arrow shows at a time; up starts hidden.
        val up = ImageView(context).apply { setImageResource(R.drawable.widgets_ic_arrow_up); visibility = View.GONE }
        row.addView(down, LinearLayout.LayoutParams(size, size))
        row.addView(up, LinearLayout.LayoutParams(size, size))
        root.addView(row)
        val options = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad * 2, 0, pad, 0)
            visibility = View.GONE
        }
        root.addView(options)
        return ViewHolder(root, row, icon, title, down, up, options)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The untranslated title shows at once. The translation replaces it when ready, posted to
        // the view's thread because the callback may come from elsewhere.
        holder.title.text = item.title.orEmpty()
        LanguageUtils.translate(item.title.orEmpty()) { text -> holder.title.post { holder.title.text = text } }
        val image = item.imageUrl
        if (image.isNullOrEmpty()) {
            holder.icon.visibility = View.GONE
        } else {
            holder.icon.visibility = View.VISIBLE
            // Full URLs load as given; any other value is a path under the flaticon base, e.g.
            // "a/b.png" becomes getFlaticonPath() + "a/b.png".
            holder.icon.load(if (image.startsWith("http")) image else app.lorbevio.network.AppUtils.getFlaticonPath() + image)
        }
        val hasChildren = !item.children.isNullOrEmpty()
        // Reset on every bind, since a recycled holder may still show another row's open options.
        holder.optionsLayout.visibility = View.GONE
        holder.iconUp.visibility = View.GONE
        // openDirectly rows with children act like leaves: they get no arrow, and a tap goes to
        // ItemClickListener.
        holder.iconDown.visibility = if (hasChildren && !item.openDirectly) View.VISIBLE else View.GONE
        holder.row.setOnClickListener(
            if (hasChildren && !item.openDirectly) HolderClickListener(this, holder, position, item)
            else ItemClickListener(this, item)
        )
    }

    /** Lists the children of the row at [position] in its options area; each child is chosen on tap. */
    fun showOptions(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Cleared first, so reopening a row does not add its children twice.
        holder.optionsLayout.removeAllViews()
        val pad = WidgetUi.dp(context, 10)
        // Lists one level only; a child's own children are not shown here.
        for (child in items[position].children.orEmpty()) {
            val text = TextView(context).apply {
                text = child.title.orEmpty()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(if (WidgetUi.isDark()) Color.LTGRAY else Color.DKGRAY)
                setPadding(0, pad, 0, pad)
                setOnClickListener(ItemActionClickListener(this@SubMenuAdapter, child))
            }
            holder.optionsLayout.addView(text)
        }
    }

    class ViewHolder(
        view: View,
        @JvmField val row: View,
        @JvmField val icon: ImageView,
        @JvmField val title: TextView,
        @JvmField val iconDown: ImageView,
        @JvmField val iconUp: ImageView,
        @JvmField val optionsLayout: LinearLayout
    ) : RecyclerView.ViewHolder(view)
}
