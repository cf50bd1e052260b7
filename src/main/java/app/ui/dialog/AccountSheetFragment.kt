/*
 * Builds the sheet's view in code when it is created: a vertical column with the title, the
 * message and a right-aligned button row. Set texts and dismissCallback before the view is
 * created, because onCreateView reads them only at that point.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Confirm sheet (argument "bottom_sheet": root, language, logout, delete ...): title, message,
 * confirm (dismissCallback.onExit) and, when dismissible, cancel (dismissCallback.onCancel).
 */
class AccountSheetFragment : BottomSheetDialogFragment() {
    var texts: DialogOptions = DialogOptions()
    var dismissCallback: ExitListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet that is not dismissible ignores back presses and outside taps.
        isCancelable = texts.dismissible
        val context = requireContext()
        // 24 dp in pixels; at density 3 this is 72 px, and the message uses half of it above.
        val pad = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = texts.title; textSize = 18f })
            addView(TextView(context).apply { text = texts.message; setPadding(0, pad / 2, 0, pad) })
            val buttons = LinearLayout(context).apply { gravity = Gravity.END }
            // An empty cancelText also leaves out the cancel button.
            if (texts.dismissible && texts.cancelText.isNotEmpty()) {
                buttons.addView(Button(context).apply { text = texts.cancelText; setOnClickListener(DismissDialogAction(this@AccountSheetFragment).let { a -> View.OnClickListener { a() } }) })
            }
            buttons.addView(Button(context).apply {
                text = texts.confirmText
                // The sheet closes before onExit runs; with no callback set, the button only
                // closes the sheet.
                setOnClickListener { dismiss(); dismissCallback?.onExit() }
            })
            addView(buttons)
        }
    }
}
