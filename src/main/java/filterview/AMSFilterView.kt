/*
 * Lays out a scrolling list of filter rows above Reset and Apply buttons. updateView rebuilds the
 * rows from filterItems, and each check box writes its state straight into its PageSummary. Apply
 * therefore hands the listener those same objects, now marked. Until setFilterListener is called,
 * the buttons do nothing.
 */
package filterview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * The filter screen's body: each attribute as a heading with a check box per value, and
 * "Reset" / "Apply" buttons that report to [FilterSelectionListener].
 */
class AMSFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var filterItems: List<PageSummary> = emptyList()
    private var listener: FilterSelectionListener? = null
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        val scroll = ScrollView(context)
        scroll.addView(rows)
        // Height 0 with weight 1 lets the scroll area take whatever space the buttons leave.
        addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context)
        buttons.addView(Button(context).apply {
            text = "Reset"
            setOnClickListener { listener?.onReset() }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            text = "Apply"
            // filterItems is read when the button is clicked, so the list set after construction
            // is the one reported.
            setOnClickListener { listener?.onAttributesSelected(filterItems) }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttons, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setFilterListener(listener: FilterSelectionListener) {
        this.listener = listener
    }

    /** Rebuilds the rows from [filterItems]; ticking a box sets the value's `selected`. */
    fun updateView() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        rows.removeAllViews()
        for (group in filterItems) {
            rows.addView(TextView(context).apply { text = group.label ?: ""; textSize = 16f })
            // An attribute with null children gets only its heading.
            for (child in group.children ?: mutableListOf()) {
                rows.addView(CheckBox(context).apply {
                    text = child.label ?: ""
                    // The state is set before the listener is attached, so restoring it does not
                    // write back to the item.
                    isChecked = child.selected
                    setOnCheckedChangeListener { _, checked -> child.selected = checked }
                })
            }
        }
    }
}
