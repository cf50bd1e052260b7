/*
 * Turns gradient descriptions into Compose brushes or ComposeView content, and provides a wrapping
 * row layout. createGradientBrush reads the stops of a GradientSpec. setComposeContent takes
 * parallel lists of color strings, alphas and percentage positions. Both turn each entry into an
 * ARGB color through ColorMath.toAlpha and each position into a 0–1 stop, then choose a brush or
 * composable by type. FlowRow gives its children to FlowMeasurePolicy, which fills MeasuredRow
 * entries left to right and then places the rows top to bottom. Placement reads
 * ThemeColors.useSystemTheme at that moment.
 */
package app.mlkit

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import logging.AppLogger
import b1.ColorMath
import n7.ChartData
import n7.GradientBrush
import y7.ColorStop
import y7.GradientSpec
import androidx.compose.ui.graphics.Color as ComposeColor

internal object FlowLayoutComposer {

    /**
     * Builds a brush from the gradient spec; keeps a light default brush if the spec can't be read.
     */
    fun createGradientBrush(item: GradientSpec): Brush {
        AppLogger.log("Base Library", "Inside gradient brush")
        // The fallback pairs white and light grey, both with alpha 0. When stops are null or any
        // step below throws, the returned brush paints nothing visible.
        var brush: Brush = Brush.Companion.linearGradient(
            listOf(ComposeColor(255, 255, 255, 0), ComposeColor(235, 235, 235, 0))
        )
        // Color.parseColor rejects unknown strings with IllegalArgumentException, and a missing
        // alpha or position raises IndexOutOfBoundsException; either way the stack trace is
        // printed and the fallback brush is returned.
        try {
            val items: List<ColorStop>? = item.stops
            if (items != null) {
                val angle: Float = item.angle
                val type: Int = item.type
                // colors, alpha and positions are filled separately and later read by a shared
                // index, so the i-th entries of all three must come from the same stop.
                val colors: ArrayList<String> = ArrayList<String>()
                val positions: ArrayList<String> = ArrayList<String>()
                val alpha: ArrayList<Float> = ArrayList<Float>()
                val valueWithoutSymbol: ArrayList<ComposeColor> = ArrayList<ComposeColor>()
                val singleStringArray: ArrayList<Float> = ArrayList<Float>()
                val doubleSinglePoint: ArrayList<Float> = ArrayList<Float>()

                // Type 1 takes both entries from items[0], which gives a two-stop gradient of one
                // color; without a position, the two stops fall at 0 and 100.
                if (type == 1) {
                    for (i in 0 until 2) {
                        items[0].color?.let {
                            colors.add(it)
                        }

                        items[0].alpha?.let {
                            alpha.add(it)
                        }


                        // The percent sign is stripped so the text parses as a number, e.g. "25%"
                        // becomes "25".
                        if (!items[0].position.isNullOrEmpty()) {
                            positions.add(items[0].position!!.replace("%", ""))
                        } else {
                            if (i == 0) {
                                positions.add("0")
                            } else {
                                positions.add("100")
                            }
                        }
                    }


                    for (i in 0 until 2) {
                        val factor: Float = 255f
                        // alpha holds fractions here, so 0.2 gives 51 before ColorMath.toAlpha
                        // converts it for setAlphaComponent.
                        val opacity: Float = alpha[i] * factor
                        val resultColor: Int
                        // Color.parseColor takes only the #RRGGBB and #AARRGGBB hex forms, so a
                        // three-digit value is doubled digit by digit first, e.g. "#f0a" becomes
                        // "#ff00aa".
                        if (colors[i].length == 4) {
                            val shortHex = colors[i]
                            val longHex = if (shortHex.length == 4) {
                                shortHex.replace(
                                    Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"),
                                    "#$1$1$2$2$3$3"
                                )
                            } else shortHex
                            val color = Color.parseColor(longHex)
                            resultColor = ColorUtils.setAlphaComponent(color, ColorMath.toAlpha(opacity))
                        } else {
                            resultColor = ColorUtils.setAlphaComponent(
                                Color.parseColor(colors[i]),
                                ColorMath.toAlpha(opacity)
                            )
                        }
                        val argb = resultColor
                        val currentColor = ComposeColor(argb)
                        valueWithoutSymbol.add(currentColor)
                        if (positions[i].length > 0) {
                            // Percentages become the 0–1 offsets that gradient stops use, e.g.
                            // "100" gives 1.0.
                            doubleSinglePoint.add(positions[i].toFloat() / 100)
                        }
                    }

                    // Type 1 builds the same angled GradientBrush as type 2, only from the doubled
                    // single stop.
                    brush = GradientBrush(valueWithoutSymbol.toList(), doubleSinglePoint.toList(), angle)
                } else {
                    // For other types each field is added only when present, so the three lists
                    // line up only when every stop has color, alpha and position.
                    for (i in items.indices) {
                        items[i].color?.let {
                            colors.add(it)
                        }

                        items[i].alpha?.let {
                            alpha.add(it)
                        }
                        items[i].position?.let {
                            positions.add(it.replace("%", ""))
                        }
                    }

                    // Iteration follows colors, so alpha and positions need at least as many
                    // entries; a shorter list throws and the fallback brush is kept.
                    for (i in colors.indices) {
                        val factor: Float = 255f
                        val opacity: Float = alpha[i] * factor
                        val argb = ColorUtils.setAlphaComponent(
                            Color.parseColor(colors[i]),
                            ColorMath.toAlpha(opacity)
                        )
                        val currentColor = ComposeColor(argb)
                        valueWithoutSymbol.add(currentColor)
                        // "40" becomes a 0.4 stop.
                        doubleSinglePoint.add(positions[i].toFloat() / 100)
                        singleStringArray.add(positions[i].toFloat())
                    }

                    // Type 2 makes an angled GradientBrush; every other type makes a ChartData
                    // brush from the same colors and stops, without the angle.
                    brush = if (2 == type) GradientBrush(
                        valueWithoutSymbol.toList(),
                        doubleSinglePoint.toList(),
                        angle
                    ) else ChartData(valueWithoutSymbol, doubleSinglePoint)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return brush
    }

    /**
     * Helper class used by the manual [FlowRow] implementation.
     */
    internal data class MeasuredRow(
        val items: MutableList<Placeable>,
        var width: Int,
        var height: Int,
    )

    /**
     * Sets a solid colour (type 1) or a gradient background (types 2 and 3) as the content of [view].
     */
    fun setComposeContent(
        view: ComposeView,
        angle: Float,
        colorCode: ArrayList<String>,
        position: ArrayList<String>,
        type: Int,
        alpha: ArrayList<Float>,
        defaultAlpha: Float,
        useDefaultBrush: Boolean
    ) {
        /**
         * Only the gradient branch fills these; type 1 builds a single color instead.
         */
        val valueWithoutSymbol: ArrayList<ComposeColor> = ArrayList<ComposeColor>()
        val doubleSinglePoint: ArrayList<Float> = ArrayList<Float>()
        when (type) {
            // Type 1 reads only colorCode[0] and alpha[0]. An empty first color or an empty alpha
            // list sets no content, and an empty colorCode list throws on the index.
            1 -> {
                // Alpha values above 1 are percentages and values up to 1 fractions, both scaled
                // to 255, e.g. 0.5 gives 127.5 before ColorMath.toAlpha.
                if (colorCode[0].length > 0 && alpha.size > 0) {
                    AppLogger.log("Base Library", "Alpha---- " + alpha[0])
                    var alphaValue = alpha[0]
                    if (alpha[0] > 1) {
                        alphaValue = alpha[0] / 100 * 255f
                    } else {
                        alphaValue = alpha[0] * 255f
                    }
                    // Color.parseColor throws IllegalArgumentException on unknown strings, and
                    // this method catches nothing, so the error reaches the caller.
                    val argb = ColorUtils.setAlphaComponent(
                        Color.parseColor(colorCode[0]),
                        ColorMath.toAlpha(alphaValue)
                    )
                    val color: ComposeColor = ComposeColor(argb)
                    // setContent replaces any earlier content of the view, so each call shows only
                    // the latest background.
                    view.setContent {
                        ShapedBoxComposable(
                            useDefaultBrush,
                            defaultAlpha,
                            color
                        )
                    }
                }
            }

            else -> {
                // Here alpha is read only as a 0–1 fraction, with no percentage case. Entries are
                // paired by index, so alpha and position need at least as many entries as
                // colorCode.
                for (i in colorCode.indices) {
                    val factor: Float = 255f
                    val opacity: Float = alpha[i] * factor
                    val argb = ColorUtils.setAlphaComponent(
                        Color.parseColor(colorCode[i]),
                        ColorMath.toAlpha(opacity)
                    )
                    val color: ComposeColor = ComposeColor(argb)
                    valueWithoutSymbol.add(color)
                    // Positions must be plain numbers, since toFloat throws NumberFormatException
                    // on text such as "75%"; "75" gives the stop 0.75.
                    doubleSinglePoint.add(position[i].toFloat() / 100)
                }
                // The composable lambdas below capture these read-only copies.
                val colorList = valueWithoutSymbol.toList()
                val offsetList = doubleSinglePoint.toList()

                // Only types 2 and 3 set content.
                when (type) {
                    0 -> throw NullPointerException()
                    // Type 2 draws an angled gradient through GradientBackground and passes
                    // defaultAlpha as its alpha.
                    2 ->
                        view.setContent {
                            GradientBackground(
                                colors = colorList,
                                stops = offsetList,
                                angle = angle,
                                useDefaultBrush = useDefaultBrush,
                                alpha = defaultAlpha
                            )
                        }

                    // Type 3 passes no angle to LineChartComposable.
                    3 ->
                        view.setContent {
                            LineChartComposable(
                                colors = colorList,
                                stops = offsetList,
                                useDefaultBrush = useDefaultBrush,
                                defaultAlpha = defaultAlpha
                            )
                        }
                }
            }
        }

    }

    /**
     * Arranges children in horizontal rows and breaks onto the next line when the row width
     * exceeds the available constraints.
     */
    @Composable
    fun FlowRow(
        modifier: Modifier = Modifier.Companion,
        horizontalAlignment: Alignment.Horizontal = Alignment.Companion.Start,
        verticalSpacing: Dp = 0.dp,
        horizontalSpacing: Dp = 0.dp,
        content: @Composable () -> Unit,
    ) {
        // A new policy is built on every recomposition with the current spacing and alignment.
        val measurePolicy =
            FlowMeasurePolicy(
                horizontalSpacing = horizontalSpacing,
                verticalSpacing = verticalSpacing,
                horizontalAlignment = horizontalAlignment
            )
        Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
    }

    /**
     * MeasurePolicy that packs children greedily into rows and stacks the rows from the top.
     */
    private class FlowMeasurePolicy(
        private val horizontalSpacing: Dp,
        private val verticalSpacing: Dp,
        private val horizontalAlignment: Alignment.Horizontal,
    ) : MeasurePolicy {
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
            // Spacing is rounded to whole pixels once per pass at the current density.
            val hSpacing = horizontalSpacing.roundToPx()
            val vSpacing = verticalSpacing.roundToPx()
            val rows = mutableListOf<MeasuredRow>()
            // Children get minWidth 0 so they may be narrower than the layout's own minimum;
            // maxWidth and the height bounds pass through unchanged.
            val childConstraints = constraints.copy(minWidth = 0)

            // Each child is measured exactly once, as Compose requires within a pass, and its row
            // is decided right after.
            measurables.forEach { measurable ->
                val currentRow = rows.lastOrNull()
                val placeable = measurable.measure(childConstraints)
                // A child starts a new row when none exists yet or when spacing plus its width
                // would pass maxWidth. With maxWidth 100 and spacing 8, widths 40, 40, 30 give
                // rows of 88 (40+8+40) and 30. A child wider than maxWidth still gets a row of its
                // own.
                if (currentRow == null || currentRow.width + hSpacing + placeable.width > constraints.maxWidth) {
                    rows.add(MeasuredRow(mutableListOf(placeable), placeable.width, placeable.height))
                } else {
                    currentRow.items.add(placeable)
                    currentRow.width += hSpacing + placeable.width
                    // A row is as tall as its tallest child.
                    currentRow.height = maxOf(currentRow.height, placeable.height)
                }
            }

            // Width is the widest row, clamped into the incoming bounds.
            val layoutWidth = rows.fold(0) { acc, row -> maxOf(acc, row.width) }
                .coerceIn(constraints.minWidth, constraints.maxWidth)
            // Height adds the row heights plus one vertical gap between each pair of rows. With no
            // rows, size - 1 is -1, and maxOf keeps the gap total at 0.
            val layoutHeight = (rows.sumOf { it.height } + maxOf((rows.size - 1) * vSpacing, 0))
                .coerceIn(constraints.minHeight, constraints.maxHeight)

            return layout(layoutWidth, layoutHeight) {
                // yPos is the top edge of the current row.
                var yPos = 0
                rows.forEach { row ->
                    val startX = when (horizontalAlignment) {
                        // Only Start, CenterHorizontally and End are handled, and startX is
                        // computed even when the branch below does not use it.
                        Alignment.Start -> 0
                        // Centering splits the leftover width, e.g. a 60-wide row in a 100-wide
                        // layout starts at 20.
                        Alignment.CenterHorizontally -> (layoutWidth - row.width) / 2
                        Alignment.End -> layoutWidth - row.width
                        else -> throw Exception("unsupported alignment")
                    }
                    // With useSystemTheme set, each row is placed in reversed order and
                    // right-aligned, ignoring horizontalAlignment.
                    if (ThemeColors.useSystemTheme) {
                        // The row's right edge meets the layout's right edge, e.g. a 60-wide row
                        // in a 100-wide layout starts at 40.
                        var curX = layoutWidth - row.width
                        // A reversed view leaves the stored row list as measured for later passes.
                        row.items.asReversed().forEach { placeable ->
                            placeable.placeRelative(curX, yPos)
                            curX += placeable.width + hSpacing
                        }
                    } else {
                        // placeRelative mirrors x under a right-to-left layout direction, so Start
                        // lands on the right edge there.
                        var curX = startX
                        row.items.forEach { placeable ->
                            placeable.placeRelative(curX, yPos)
                            curX += placeable.width + hSpacing
                        }

                    }
                    // The next row starts below this row's tallest child plus the vertical gap.
                    yPos += row.height + vSpacing
                }
            }
        }
    }
}
