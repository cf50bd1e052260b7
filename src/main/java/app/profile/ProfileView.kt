package app.profile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** The profile screen's view: title bar, the compose rows, the version line. */
class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleBar = AMSTitleBar(context)
    val composeView = ComposeView(context)
    val tvVersionName = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1: the compose rows take all space between title bar and version
        // line, which keeps the version at the bottom.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        tvVersionName.gravity = Gravity.CENTER
        addView(tvVersionName, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
