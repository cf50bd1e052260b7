package com.obvomex.baselibrary.tagsCat

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.categories.ui.CategoryArrowClick
import app.categories.ui.CategoryComposeContent
import app.categories.ui.CategoryCountContent
import app.categories.ui.CategoryGridContent
import app.categories.ui.CategoryListBuilder
import app.categories.ui.CategoryValue
import app.categories.ui.TagActionListener
import app.lorbevio.android.R
import app.mlkit.FlowLayoutComposer
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.mlkit.UiUtils
import app.pages.ui.PageNode2
import coil.compose.rememberAsyncImagePainter
import kotlin.jvm.internal.Ref
import y7.GradientSpec

/**
 * The categories screen's view: the categories it is given in the layout the settings ask
 * (uiType 0 list: full width, image first with a sub-category arrow, or text first; uiType 1
 * grid: image over text, or text inside the image), with pull-to-refresh at the top level, a
 * loader and the no-data / no-internet states. Taps go to [categoryListener].
 */
class AMSCategoryComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** What the view shows. */
    private enum class Mode { LOADING, ITEMS, NO_DATA, NO_INTERNET }

    class Selection(val useDefaultScale: Boolean)

    var categoryListener: TagActionListener? = null

    private val composeView = ComposeView(context)
    private val modeState = mutableStateOf(Mode.LOADING)
    private var items: List<PageNode2> = emptyList()
    private var value = CategoryValue()

    var backgroundBrush: Brush = SolidColor(Color.White)
    var overlayBrush: Brush = SolidColor(Color.Transparent)
    var textColor: Color = Color.Black
    var textStyle: TextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)
    var itemBackgroundColor: Color = Color.White
    var imageBackgroundColor: Color = Color(0xFFEFEFEF)
    var itemShape: Shape = RoundedCornerShape(10.dp)
    var imageShape: Shape = RoundedCornerShape(8.dp)
    var itemAspectRatio: Float = 1f
    var imageAspectRatio: Float = 1f
    var isInverted: Boolean = false
    var hasBackground: Boolean = true
    var reducedPadding: Boolean = false
    var selection: Selection? = null

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        composeView.setContent { Screen() }
    }

    fun setPageListener(listener: TagActionListener?) {
        categoryListener = listener
    }

    /** Shows these categories in the layout [value] asks. */
    fun setCategoryList(items: List<PageNode2>, value: CategoryValue) {
        this.items = items
        applyValue(value)
        modeState.value = Mode.ITEMS
        composeView.setContent { Screen() }
    }

    fun showLoading(value: CategoryValue) {
        applyValue(value)
        modeState.value = Mode.LOADING
    }

    fun hideLoading() {
        if (modeState.value == Mode.LOADING) modeState.value = if (items.isEmpty()) Mode.NO_DATA else Mode.ITEMS
    }

    fun showNoData() {
        modeState.value = Mode.NO_DATA
    }

    fun showNoInternet() {
        modeState.value = Mode.NO_INTERNET
    }

    private fun applyValue(value: CategoryValue) {
        this.value = value
        backgroundBrush = brushOf(value.backgroundColor, if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) ThemeColors2.Grey26 else ThemeColors2.White)
        textColor = value.textColor?.let { ThemeColors2.specToColor(it) }
            ?: if (ThemeColors.themeMode == ThemeColors.ThemeMode.DARK) ThemeColors2.White else ThemeColors2.Black
        itemBackgroundColor = value.tileBackColor?.let { spec -> firstColor(spec) } ?: Color.Transparent
        overlayBrush = value.imageOverlayColor?.let { brushOf(it, Color.Transparent) } ?: SolidColor(Color(0x33000000))
        val ratio = value.imageRatio?.let { runCatching { UiUtils.aspectRatioOf(it) }.getOrNull() } ?: 1f
        imageAspectRatio = ratio
        itemAspectRatio = ratio
        imageShape = shapeOf(value.imageShape)
        itemShape = imageShape
        selection = Selection(value.isCenterCrop)
        reducedPadding = !value.showImage
        if (value.uiType == 1) {
            // Grid: layout-3 puts the text inside the image tile.
            isInverted = value.isTextInSide
            hasBackground = value.showImage
        } else {
            isInverted = value.isInverted
            hasBackground = value.hasBackground
        }
    }

    private fun brushOf(spec: GradientSpec?, default: Color): Brush =
        if (spec?.stops.isNullOrEmpty()) SolidColor(default) else FlowLayoutComposer.createGradientBrush(spec!!)

    private fun firstColor(spec: GradientSpec): Color? =
        spec.stops?.firstOrNull()?.let { ThemeColors2.specToColor(it) }

    private fun shapeOf(name: String?): Shape = when (name) {
        "sharp_corner", "sharp" -> RectangleShape
        "round_corner", "round", "circle" -> RoundedCornerShape(50)
        else -> RoundedCornerShape(10.dp)
    }

    @Composable
    private fun Screen() {
        when (modeState.value) {
            Mode.LOADING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = textColor)
            }
            Mode.NO_DATA -> CategoryCountContent(this).invoke()
            Mode.NO_INTERNET -> EmptyView(ThemeColors2.getNoInternetIcon(), true)
            Mode.ITEMS ->
                if (items.isEmpty()) CategoryCountContent(this).invoke()
                else CategoryComposeContent(this, value, items).invoke()
        }
    }

    /**
     * The list layouts (uiType 0): layout-1 full width, layout-4 image first with the
     * sub-category arrow, layout-5 (inverted) text first with the image on the right.
     */
    @Composable
    fun CategoryListLayout(items: List<PageNode2>, value: CategoryValue) {
        val compact = value.hasBackground
        val textFirst = value.isInverted
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp),
            contentPadding = PaddingValues(bottom = 30.dp),
            content = CategoryListBuilder(items, compact, this, textFirst)
        )
    }

    /** The grid layouts (uiType 1): layout-2 image over text, layout-3 text inside the image. */
    @Composable
    fun CategoryGridLayout(items: List<PageNode2>, value: CategoryValue) {
        val columns = value.colCount?.takeIf { it > 0 } ?: 2
        val placeholder = Ref.IntRef().apply { element = ThemeColors2.getPlaceholderIcon() }
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize().padding(start = 16.dp),
            contentPadding = PaddingValues(bottom = 30.dp),
            content = CategoryGridContent(items, this, placeholder, textStyle)
        )
    }

    /** An empty state: the icon and a line of text. */
    @Composable
    fun EmptyView(iconRes: Int, isNoInternet: Boolean) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(160.dp))
            Text(
                text = stringResource(if (isNoInternet) R.string.content_no_internet else R.string.content_no_data),
                color = textColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            )
        }
    }

    /** The category's image (its URL is in `summary`), when images are on. */
    @Composable
    fun CategoryImage(item: PageNode2, modifier: Modifier) {
        if (!value.showImage) return
        Image(
            painter = rememberAsyncImagePainter(
                model = item.summary,
                placeholder = painterResource(ThemeColors2.getPlaceholderIcon()),
                error = painterResource(ThemeColors2.getPlaceholderIcon())
            ),
            contentDescription = item.title,
            contentScale = if (selection?.useDefaultScale != false) ContentScale.Crop else ContentScale.Fit,
            modifier = modifier
        )
    }

    fun onCategoryClick(item: PageNode2) {
        categoryListener?.onItemClick(item)
    }

    fun onArrowClick(item: PageNode2) {
        CategoryArrowClick(this, item).invoke()
    }

    companion object {
        @JvmStatic
        fun handleItemClick(view: AMSCategoryComposeView, item: PageNode2) {
            view.onCategoryClick(item)
        }
    }
}
