package app.postlist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2 as ThemePalette

/**
 * Draws each item as a filled, bordered rounded card and spaces a two-column grid so that every
 * gap between columns and rows is `spacing` pixels.
 */
class CardItemDecoration(fillColor: Int) : RecyclerView.ItemDecoration() {

    private val cornerRadius = 20f
    private val spacing = 25

    private val spanCount = 2
    private val fillPaint = Paint().apply {
        color = fillColor
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        // The border colour is fixed when the decoration is built, so a later theme change needs a
        // new instance.
        color = if (ThemePalette.currentTheme == ThemeColors.ThemeMode.DARK) ThemePalette.Grey65.toArgb() else ThemePalette.Grey235.toArgb()
        style = Paint.Style.STROKE
        // The stroke is centred on the path edge, so half of the 4px width falls outside the card
        // bounds.
        strokeWidth = 4f
    }

    private val rectBounds = RectF()
    private val path = Path()
    /**
     * Integer division splits one gap across neighbours. With spacing 25 and two columns, column 0
     * gets 0 and 13, and column 1 gets 12 and 0, so the inner gap is 25.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        // Toggle spacing behavior
        if (ThemeColors.useSystemTheme) {
            // Left, right, top will be applied
            outRect.left = position % spanCount * spacing / spanCount
            // This branch applies the same left and right split as the other one.
            outRect.right = spacing - (position % spanCount + 1) * spacing / spanCount

            // Top spacing only for rows beyond the first row
            if (position >= spanCount) {
                // The first row gets no top offset, so the list starts flush with the top.
                outRect.top = spacing
            }
        }
        else {
            // Left, right, top will be applied

            outRect.left = position % spanCount * spacing / spanCount
            outRect.right = spacing - (position % spanCount + 1) * spacing / spanCount

            // Top spacing only for rows beyond the first row
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }

    /**
     * This runs before the children are drawn, so the cards sit behind the item views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bounds are widened by the margins so the card also covers the item's margin
            // area.
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Set the RectF bounds to the child's rectangle position
            rectBounds.set(
                (child.left - params.leftMargin).toFloat(),
                (child.top - params.topMargin).toFloat(),
                (child.right + params.rightMargin).toFloat(),
                (child.bottom + params.bottomMargin).toFloat()
            )

            // Reset the path and add a rounded rectangle
            path.reset()
            // The shared path and rect are reused, so no objects are allocated per frame.
            path.addRoundRect(rectBounds, cornerRadius, cornerRadius, Path.Direction.CW)

            // Draw the rounded rectangle background
            canvas.drawPath(path, fillPaint)

            // Draw the rounded rectangle border
            canvas.drawPath(path, strokePaint)
        }
    }
}
