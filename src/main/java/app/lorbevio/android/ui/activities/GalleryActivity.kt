/*
 * Shows a full-screen pager of image strings passed through the launching intent, starting at a
 * given position, with either a row of dot indicators or a Compose tile view below it. onCreate
 * reads the extras, wires the adapter and page callback, and builds the indicators. onResume jumps
 * to the stored position, lays the window out edge to edge and pads the root for the navigation
 * bar. The page callback keeps currentPosition in step with swipes, so a later resume returns to
 * the last page shown. Touch events that reach the activity go to a scale detector that zooms the
 * whole pager.
 */
package app.lorbevio.android.ui.activities

import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.lorbevio.android.R
import app.lorbevio.android.base.BaseActivity
import app.mlkit.ThemeColors
import app.mlkit.ThemeColors2
import app.ui.listeners.GalleryItemClickListener
import app.ui.listeners.GalleryScreenContent
import logging.AppLogger
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import settings.ColorUtils
import interfaces.ViewPagerProvider
import adapters.GalleryAdapter
import java.util.ArrayList

class GalleryActivity : BaseActivity(), ViewPagerProvider {

    /**
     * Compose host for the tile strip. It gets content only when showImageTile is true, and it is
     * hidden in dots mode.
     */
    private var smallTileView: ComposeView? = null
    companion object {
        val initialValue: Int = 0
    }
    /**
     * Defaults to true and is replaced by the "show_tile" extra; when false, both the dots and the
     * tile view are hidden.
     */
    private var showTile: Boolean = true
    /**
     * The initializer's theme check is repeated in onCreate, so the colour reflects the theme
     * current at creation time.
     */
    private var dotColor: Color =
        if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.lightColor else ThemeColors2.indicatorColor
    var imageShape = "soft_corner"

    private var rootView: RelativeLayout? = null
    /**
     * Stays null until the first insets pass stores the root's own bottom padding, so later passes
     * add the inset to that base rather than to already padded values.
     */
    private var originalBottomPadding: Int? = null
    private lateinit var closeImageView: ImageView
    private lateinit var amsTitleBar: AMSTitleBar

    private var dotsLayout: LinearLayout? = null
    /**
     * Built only in dots mode, with one view per image, so index i matches page i.
     */
    private lateinit var ivArrayDotsPager: ArrayList<ImageView>
    /**
     * A value of -1 means no position; onResume then leaves the pager on its current page.
     */
    var currentPosition: Int = -1
    var imageList = ArrayList<String>()
    /**
     * Chooses the Compose tile strip (true) or the dot row (false) as the page indicator.
     */
    private var showImageTile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dotColor =
            if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.lightColor else ThemeColors2.indicatorColor
            // Sets the layout direction on the decor view before the content is inflated, so the
            // pager and dots follow RTL settings.
            if (ColorUtils.isRtl) {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }

        setContentView(app.lorbevio.android.R.layout.activity_gallery)
        val extras = intent.extras
        // If reading any extra throws, the stack trace is printed and the fields keep the values
        // they had when it failed.
        try {
            // getIntExtra returns -1 when "viewPosition" is absent, matching the field's "no
            // position" value.
            currentPosition = intent.getIntExtra("viewPosition", -1)
            if (extras != null && extras.containsKey("imageList")) {
                val temImageList = extras.getStringArrayList("imageList")
                // A missing or null list becomes an empty list, so the adapter and the indicator
                // loops see size 0.
                imageList = temImageList ?: ArrayList()
            }
            if (extras != null && extras.containsKey("show_image_tile")) {
                showImageTile = extras.getBoolean("show_image_tile")
            }
            if (extras != null && extras.containsKey("show_tile")) {
                showTile = extras.getBoolean("show_tile")
            }
            if (extras != null && extras.containsKey("image_shape")) {
                imageShape = extras.getString("image_shape") ?: "soft_corner"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        amsTitleBar = findViewById(app.lorbevio.android.R.id.amstitlebar)!!
        // Must be created before any touch arrives, because onTouchEvent forwards to this lateinit
        // detector without a check.
        scaleGestureDetector = ScaleGestureDetector(this, PinchZoomListener())


        viewPagerImage = findViewById(app.lorbevio.android.R.id.imageViewPager)!!
        rootView = findViewById(app.lorbevio.android.R.id.root_view)

        val adapter = GalleryAdapter(
            imageList,
            this,
            this,
            CategoryClickHandler
        )
        viewPagerImage.setAdapter(adapter)
        // Swiping is disabled when there are 0 or 1 images, since there is no other page to reach.
        viewPagerImage.setUserInputEnabled(imageList.size > 1)

        closeImageView = findViewById(app.lorbevio.android.R.id.imageCross)!!

        closeImageView.setOnClickListener {
            finish()
        }
        // The background uses ThemeColors2.currentTheme, while the close icon below uses
        // ColorUtils.getThemeMode(this); the two checks are made separately.
        rootView?.setBackgroundColor((if (ThemeColors2.currentTheme == ThemeColors.ThemeMode.DARK) ThemeColors2.darkBackgroundColor else ThemeColors2.lightColor).toArgb())
        if (ColorUtils.getThemeMode(this) == ThemeColors.ThemeMode.DARK)
            closeImageView.setImageResource(app.lorbevio.android.R.drawable.cross_light_dark)
        else
            closeImageView.setImageResource(app.lorbevio.android.R.drawable.cross_light)

        dotsLayout = findViewById(app.lorbevio.android.R.id.pager_dots)
        smallTileView = findViewById(app.lorbevio.android.R.id.cv_small_tile)

        viewPagerImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position

                // Resets every dot to unselected, then marks the selected one. Example: with 3
                // images and position 1, dots 0 and 2 are unselected and dot 1 is selected. This
                // reads ivArrayDotsPager, which exists only when showImageTile is false, the same
                // condition as this branch.
                if (!showImageTile) {
                    for (i in 0 until imageList.size) {
                        ivArrayDotsPager[i].setImageResource(app.lorbevio.android.R.drawable.page_indicator_unselected)
                        ivArrayDotsPager[i].setColorFilter(dotColor.toArgb())

                    }
                    ivArrayDotsPager[position].setImageResource(app.lorbevio.android.R.drawable.page_indicator_selected)
                    ivArrayDotsPager[position].setColorFilter(dotColor.toArgb())

                } else {
                    // In tile mode, the tile view's content is set again on each page change.
                    smallTileView!!.setContent {
                        GalleryScreenContent(
                            activity = this@GalleryActivity
                        )
                    }
                }
            }
        })

        AppLogger.log("ValueOfPosition", currentPosition.toString())
        if (showImageTile) {
            smallTileView!!.setContent {
                GalleryScreenContent(
                    activity = this
                )
            }
        } else {
            dotsLayout!!.setVisibility(View.VISIBLE)
            smallTileView!!.setVisibility(View.GONE)
            // One ImageView per image, with 7-pixel side margins, tinted with dotColor. Each click
            // listener gets the dot's index.
            ivArrayDotsPager = ArrayList(imageList.size)
            for (i in 0 until imageList.size) {
                ivArrayDotsPager.add(i, ImageView(this))
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(7, 0, 7, 0)
                ivArrayDotsPager[i].setLayoutParams(params)
                ivArrayDotsPager[i].setImageResource(app.lorbevio.android.R.drawable.page_indicator_unselected)
                ivArrayDotsPager[i].setColorFilter(dotColor.toArgb())

                ivArrayDotsPager[i].setOnClickListener(GalleryItemClickListener(this, i))
                dotsLayout!!.addView(ivArrayDotsPager[i])
                // Brought to the front on every pass, so the dot row draws above the full-screen
                // pager.
                dotsLayout!!.bringToFront()
            }
        }
        amsTitleBar.setTitleVisibility(View.GONE)

        // Runs after the indicator setup, so show_tile=false overrides the VISIBLE set in dots
        // mode.
        if (!showTile) {
            dotsLayout!!.setVisibility(View.GONE)
            smallTileView!!.setVisibility(View.GONE)
        }

        val floatingView: AMSFloatingView = findViewById(R.id.img_all_apps)!!
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPagerImage.unregisterOnPageChangeCallback(PageChangeCallback())
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the position stored from the extra or the last page callback each time the
        // activity resumes.
        if (currentPosition != -1) {
            viewPagerImage.setCurrentItem(currentPosition)
        }
        // With these flags, a transparent status bar and decor fitting turned off, content draws
        // behind the system bars, which is why the root is padded for the navigation bar below.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Keeps the root's own bottom padding and adds the navigation bar inset to it on each pass.
        val galleryRoot = findViewById<RelativeLayout>(app.lorbevio.android.R.id.root_view)!!
        ViewCompat.setOnApplyWindowInsetsListener(galleryRoot) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Example: root padding 16 and a navigation inset of 48 give 64; a second pass still
            // gives 16 + 48, not 64 + 48.
            val basePadding = originalBottomPadding ?: view.paddingBottom.also { originalBottomPadding = it }
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePadding + navigationBars.bottom)
            insets
        }
    }

    private lateinit var viewPagerImage: ViewPager2
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private var currentScale = 1.0f

    /**
     * Passes every event to the detector and returns true, so the activity always reports the
     * event as handled.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(motionEvent)
        return true
    }

    /**
     * Multiplies the running scale by each gesture step and clamps it to 0.1–10. Example: scale 8
     * with factor 1.5 gives 12, which is clamped to 10. The scale is applied to the whole pager,
     * not to a single image.
     */
    private inner class PinchZoomListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            currentScale *= scaleGestureDetector.scaleFactor
            currentScale = Math.max(0.1f, Math.min(currentScale, 10.0f))
            viewPagerImage.scaleX = currentScale
            viewPagerImage.scaleY = currentScale
            return true
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has assigned the
     * pager.
     */
    override fun getViewPager(): ViewPager2 {
        return viewPagerImage
    }
}
