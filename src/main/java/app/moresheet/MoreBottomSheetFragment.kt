/*
 * Hosts the More sheet: it inflates the sheet layout, sizes the status spacer, keeps the root and
 * Compose view, and loads the item list from moreProvider. It then hands itself to
 * MoreSheetContent, which reads and rewrites these public fields while composing. moreProvider has
 * to be set before onCreateView runs; otherwise moreList stays null and no rows are built. The
 * three text styles are shared by list rows and grid labels.
 */
package app.moresheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.lorbevio.android.R
import app.mlkit.AppFontDefaults
import common.ThemeConfig
import app.ui.components.MoreBottomBar
import app.ui.components.MoreItem

class MoreBottomSheetFragment : Fragment() {

    var moreProvider: MoreDataSource? = null
    var moreItemClickListener: MoreItemClickListener? = null

    var moreList: List<MoreItem>? = null

    var moreBottomBar: MoreBottomBar? = null

    var composeView: ComposeView? = null
    /**
     * List rows always use this style; the grid uses it only for two columns.
     */
    val largeTextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontDefaults.defaultFontFamily,
        )

    val mediumTextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontDefaults.defaultFontFamily,
        )

    val smallTextStyle =
        TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontDefaults.defaultFontFamily,
        )

    /**
     * -1 means no row is selected; rows compare their position against this value and may set it
     * while composing.
     */
    var selectedIndex: Int? = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // Sizes the status spacer to the status bar height.
        view.findViewById<View>(R.id.ams_status)
            ?.setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ThemeConfig.statusBarHeight
                ))

        // Assigned before setContent so MoreSheetContent can recolor it from the bar's background.
        languageRoot = view.findViewById(R.id.language_root)

        composeView = view.findViewById(R.id.bottomMoreCompose)

        moreList = moreProvider?.getMoreList()

        // indexOfFirst gives -1 when no item is flagged, and a null list also falls back to -1;
        // for flags [0, 1, 0] the result is 1.
        selectedIndex = moreList?.indexOfFirst { it.selected == 1 } ?: -1

        // MoreSheetContent asks the provider again, so moreList and moreBottomBar are replaced
        // during composition.
        composeView?.setContent {
            MoreSheetContent(this).Content()
        }
        return view
    }

    var languageRoot: RelativeLayout? = null
}
