/*
 * Shows a bottom sheet dialog that lists sort options, built with Compose inside a fragment. A
 * caller first passes the options to setSortList, which stores them (or four built-in ones when
 * none are given) and indexes them by id. When the view is created, SortSheetContent draws a
 * header with a close button, a divider and one row per stored item. Tapping a row reports its
 * label and id to listener and dismisses the sheet, and every dismissal ends in onDismiss, which
 * tells listener onClose. Colors are chosen from currentTheme once, when the fragment object is
 * built.
 */
package app.lorbevio.sort

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lorbevio.android.R
import app.mlkit.AppFontDefaults
import app.mlkit.ThemeColors2.Grey111
import app.mlkit.ThemeColors2.Grey161
import app.mlkit.ThemeColors2.Grey176
import app.mlkit.ThemeColors2.Grey207
import app.mlkit.ThemeColors2.Grey235
import app.mlkit.ThemeColors2.Grey249
import app.mlkit.ThemeColors2.Grey26
import app.mlkit.ThemeColors2.Grey30
import app.mlkit.LanguageUtils
import app.mlkit.ThemeMode
import app.mlkit.ThemeColors2.White
import app.mlkit.ThemeColors2.currentTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SortBottomSheet : BottomSheetDialogFragment() {

    /**
     * Receives selection and close events; while null, taps still dismiss the sheet but nothing is
     * reported.
     */
    var listener: SortListener? = null
    /**
     * Maps each item id to its item. Only setSortList fills it, and it only adds or overwrites
     * entries, so ids from an earlier call stay in the map.
     */
    val itemsById = HashMap<Int, SortItem>()
    /**
     * Read while the sheet is being composed, so set it through setSortList before the view is
     * shown; while it is null, no option rows appear.
     */
    var sortList: SortList? = null

    /**
     * Stores the options and the isMultiSelect flag. When items are null or empty, it swaps in a
     * fresh SortList with four unchecked items whose ids run from 0 to 3, so the caller's object
     * is not kept in that case. Every item in the stored list is then written into itemsById under
     * its id; if two items share an id, the later one wins in the map, but both still show as
     * rows.
     */
    fun setSortList(sortList: SortList, isMultiSelect: Boolean) {
        this.isMultiSelect = isMultiSelect
        this.sortList = sortList
        // Fall back to the default sort options when none were supplied
        if (sortList.items.isNullOrEmpty()) {
            this.sortList = SortList()
            val list = ArrayList<SortItem>()
            list.add(SortItem("Featured", 0, false))
            list.add(SortItem("Latest", 1, false))
            list.add(SortItem("Price low to high", 2, false))
            list.add(SortItem("Price high to low", 3, false))
            this.sortList?.items = list.toMutableList()
        }
        if (!this.sortList?.items.isNullOrEmpty()) {
            for (item in this.sortList?.items!!) {
                itemsById[item.id] = item
            }
        }
    }

    var isMultiSelect: Boolean = false
    /**
     * Each color below is picked once, when the fragment is constructed: dark theme takes the
     * first value and any other mode takes the second. A theme change after that does not update
     * an existing sheet.
     */
    val primaryColor =
        if (currentTheme == ThemeMode.DARK) White else Grey235
    val secondaryTextColor =
        if (currentTheme == ThemeMode.DARK) White else Grey249
    val headerBackgroundColor =
        if (currentTheme == ThemeMode.DARK) Grey111 else White
    val iconTint =
        if (currentTheme == ThemeMode.DARK) Grey161 else Grey26
    val borderColor =
        if (currentTheme == ThemeMode.DARK) Grey161 else Grey26
    val checkboxColor =
        if (currentTheme == ThemeMode.DARK) Grey161 else Grey26
    val checkedColor =
        if (currentTheme == ThemeMode.DARK) White else Grey235
    val checkmarkColor =
        if (currentTheme == ThemeMode.DARK) Grey207 else White
    val dividerColor =
        if (currentTheme == ThemeMode.DARK) Grey30 else Grey176
    /**
     * Style for the header title; the item style below uses the same font family at a smaller size
     * and a lighter weight.
     */
    val headerTextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = AppFontDefaults.bodyFontFamily
    )
    val itemTextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AppFontDefaults.bodyFontFamily
    )

    /**
     * Draws a 20dp round marker. When checked, it is a filled checkedColor circle with a 14dp
     * check icon in checkmarkColor; when not checked, it is a transparent circle with a 1dp
     * checkboxColor outline. onCheckedChange is never invoked here, so taps are handled by the
     * enclosing row.
     */
    @Composable
    fun CheckboxRowContent(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        Box(
            modifier = modifier
                .size(20.dp)
                .background(
                    if (checked) checkedColor else Color.Transparent,
                    CircleShape
                )
                .border(if (checked) 0.dp else 1.dp, checkboxColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (checked) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = checkmarkColor
                )
            }
        }
    }

    @Composable
    fun OptionRowContent(id: Int, text: String, checked: Boolean) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 42.dp)
                .fillMaxWidth()
                .clickable {
                    listener?.onSortSelected(text, id)
                    dismiss()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckboxRowContent(checked = checked, onCheckedChange = { })
            // Starts as the raw label and is replaced by whatever the translate callback delivers,
            // which recomposes the Text; remember keeps the translated value across
            // recompositions.
            var textToTranslate by remember { mutableStateOf(text) }
            if (isMultiSelect) {
                LanguageUtils.translate(text, callback = {
                    textToTranslate = it
                })
            } else {
                LanguageUtils.translate(text, callback = {
                    textToTranslate = it
                })
            }
            Text(
                text = textToTranslate,
                modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .wrapContentHeight(),
                color = secondaryTextColor,
                style = itemTextStyle
            )
        }
    }

    /**
     * Lays out the sheet: a background with 20dp rounded top corners, the header, a 1dp divider,
     * then one OptionRowContent per item in sortList, in list order.
     */
    @Composable
    fun SortSheetContent() {
        Box(
            modifier = Modifier.background(
                headerBackgroundColor,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 12.7.dp, end = 0.dp, bottom = 8.dp)
            ) {
                // The first padding insets the header by 16dp on each side, so on a 360dp-wide
                // sheet the header is 328dp wide; the second padding adds 12.3dp under the title
                // before the divider.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.3.dp)
                ) {
                    // Same pattern as the option labels: the fixed title shows until its
                    // translation arrives.
                    var textToTranslate by remember { mutableStateOf("Sort by") }
                    LanguageUtils.translate("Sort by", callback = {
                        textToTranslate = it
                    })
                    Text(
                        text = textToTranslate,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .align(Alignment.TopStart),
                        color = primaryColor,
                        style = headerTextStyle
                    )
                    // Close button at the header's right edge, drawn on a circle of borderColor at
                    // 40% alpha; the value 7 in RoundedCornerShape is a percent corner radius.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .background(borderColor.copy(alpha = 0.4f), CircleShape)
                            .clip(RoundedCornerShape(7))
                            .clickable {
                                // Dismisses first, then reports onClose to listener.
                                dismiss()
                                listener?.onClose()
                            }
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "",
                            modifier = Modifier
                                .size(22.dp, 22.dp)
                                .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 6.dp)
                                .align(Alignment.TopEnd),
                            colorFilter = ColorFilter.tint(iconTint)
                        )
                    }
                }
                // The bottom padding sits outside the background, so only 1dp is painted and 30dp
                // of space follows before the first row.
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 30.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(dividerColor)
                )
                // A null label is shown as an empty string, and the row reports that empty text
                // when tapped.
                sortList?.items?.forEach { item ->
                    OptionRowContent(item.id, item.label ?: "", item.checked)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom sheet dialog theme; setStyle has to run before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hosts the Compose UI in a plain view. The strategy disposes the composition when the
        // fragment's view tree lifecycle is destroyed, so the UI is rebuilt from sortList each
        // time the view is recreated.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SortSheetContent()
            }
        }
    }


    /**
     * Runs for every dismissal of the dialog, including those started by dismiss() in the rows and
     * the close button and by swiping or tapping outside. It informs listener before the base
     * class finishes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onClose()
        super.onDismiss(dialog)
    }
}
