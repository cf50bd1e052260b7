/*
 * Feeds a RecyclerView of side menu tiles, and each tile is hosted in a ComposeView whose content
 * is SideMenuItemContent. Every tile receives the adapter itself. It reads style settings from
 * menu, the mode from isLight and fonts from composeTheme, and it reports clicks through the two
 * callbacks. Callers replace items and then call refresh.
 */
package app.sidemenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Typography
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import model.SideMenuItem

class SideMenuAdapter(
    items: ArrayList<SideMenuItem>,
    val menu: ComposeSideMenuValue,
    val isLight: Boolean,
    context: Context,
    val onRecyclerItemClicked: (model: SideMenuItem) -> Unit,
    val onItemLongClicked: (model: SideMenuItem) -> Unit
) : RecyclerView.Adapter<SideMenuAdapter.ComposeViewHolder>() {

    var items: List<SideMenuItem> = items

    /**
     * Built once in init and shared by every tile this adapter binds.
     */
    val composeTheme: Typography

    init {
        // Maps Normal weight to the regular font and Bold weight to the bold font.
        val fontAxiformaBold = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Normal),
            Font(R.font.axiforma_bold, FontWeight.Bold)
        )

        val smallStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = fontAxiformaBold)
        val mediumStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = fontAxiformaBold)
        val tinyStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = fontAxiformaBold)

        // Tiles pick h1, h2 or h3 by level: h1 is 14sp, h2 is 12sp and h3 is 10sp, all at Normal
        // weight in the same family.
        composeTheme = Typography(
            h1 = smallStyle,
            h2 = mediumStyle,
            h3 = tinyStyle
        )
    }

    override fun getItemCount(): Int = items.size

    /** Redraws all tiles after [items] was replaced. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ComposeViewHolder, position: Int) {
        val item = items[position]

        // setContent replaces whatever the recycled holder showed before with the tile for this
        // position.
        holder.composeView.setContent {
            SideMenuItemContent(this@SideMenuAdapter, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the inflated layout params fit it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ams_menu_compose_view_item, parent, false)
        return ComposeViewHolder(view)
    }

    class ComposeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without cv_item fail when the holder is created.
         */
        val composeView: ComposeView = itemView.findViewById(R.id.cv_item)!!
    }

}
