/*
 * Shows an HTML snippet passed in the "DataUrl" argument inside one of two web views from
 * FragmentFullViewBinding, with a Compose close button and fullscreen video support. onViewCreated
 * reads the argument, strips 20px border-radius rules, and picks videoView2 when the markup
 * contains "iframe" and the first web view otherwise. It then configures that view and loads the
 * string as HTML. A WebChromeClient moves fullscreen player views onto the activity's decor view
 * in landscape, then restores portrait and the earlier system UI flags on exit. Back press and the
 * close button both restore HomeActivity's bottom bar before leaving.
 */
package app.consent

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseRepository
import app.lorbevio.android.R
import app.lorbevio.android.ui.activities.HomeActivity
import app.lorbevio.viewmodel.SplashViewModel
import app.databinding.FragmentFullViewBinding
import app.lorbevio.network.ApiClient
import app.lorbevio.network.ApiService
import app.splash.repository.SplashRepository
import settings.AppConfig

/**
 * The overrides below supply the repository, the view-model class and the binding that
 * BaseFragment's three type parameters name.
 */
class VideoDetailFragment : BaseFragment<SplashViewModel, FragmentFullViewBinding, SplashRepository>() {

    override fun createRepository(): SplashRepository {
        // The Retrofit result is cast straight to ApiService, so a value of any other type throws
        // ClassCastException here.
        val provideRetrofit = ApiClient.provideRetrofit() as ApiService
        return SplashRepository(provideRetrofit, null, null)
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * Holds the web view in use: binding.videoView at first, or videoView2 for iframe markup.
     * Because it is lateinit, reading it before onViewCreated throws.
     */
    lateinit var videoView: WebView
    /**
     * The HTML markup from the arguments after border-radius stripping, not an address; it is null
     * until onViewCreated reads it.
     */
    var dataUrl: String? = null

    /**
     * The back callback is registered with this fragment as lifecycle owner, so it is active only
     * while the fragment is started and is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity as ComponentActivity?
        if (activity != null) {
            val onBackPressedDispatcher = (activity)?.onBackPressedDispatcher
            if (onBackPressedDispatcher != null) {
                (onBackPressedDispatcher)?.addCallback(this, object : OnBackPressedCallback(true) {
                    // OnBackPressedCallback(true) starts enabled and takes over the press. Inside
                    // HomeActivity it restores the bottom bar and calls navigateToFragment with
                    // this fragment; any other host pops its back stack immediately.
                    override fun handleOnBackPressed() {
                        try {
                            if (requireActivity() is HomeActivity) {

                                (requireActivity() as HomeActivity).updateBottomBarVisibility()


                                (requireActivity() as HomeActivity).navigateToFragment(this@VideoDetailFragment)
                            } else {
                                requireActivity().supportFragmentManager.popBackStackImmediate()
                            }
                        } catch (e: Exception) {
                            // Any exception, such as IllegalStateException from requireActivity
                            // after detach, is printed, and the press still counts as handled.
                            e.printStackTrace()
                        }
                    }
                })
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the line below hides HomeActivity's bottom bar. The cast expects
        // HomeActivity as host and throws ClassCastException under any other activity.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).hideBottomBar()

        // Casting to the concrete binding puts its views (videoView, videoView2, imageCross, both
        // constraint containers, nestedScroll) in scope as this.
        with(binding as FragmentFullViewBinding) {
            // Defaults to the first web view; the iframe check below may switch it to videoView2.
            this@VideoDetailFragment.videoView = this.videoView
            arguments?.let { arg ->
                try {
                    // dataUrl changes only when arguments exist and contain the "DataUrl" key;
                    // otherwise it keeps whatever value it already had.
                    if (arg.containsKey("DataUrl"))
                        dataUrl = arg.getString("DataUrl")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }



            dataUrl?.let {

                // Both spacing variants of the 20px rule are removed, e.g.
                // style="border-radius:20px;" becomes style="". Other radius values stay.
                dataUrl = it
                    .replace("border-radius: 20px;", "")
                    .replace("border-radius:20px;", "")
                AppConfig.logMessage(dataUrl)
            }

            // A plain substring test: "iframe" anywhere in the markup, even in text, selects
            // videoView2.
            if (dataUrl!!.contains("iframe"))
                this@VideoDetailFragment.videoView = this.videoView2


            // Close button: a full-width box with 16dp side padding and 12.3dp bottom padding,
            // holding a small button aligned to its end edge. Tapping the button restores the
            // bottom bar and removes this fragment through removeFragment.
            imageCross.setContent {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .padding(bottom = 12.3.dp)
                ) {
                    // The CircleShape background is painted before clip, so the 7dp rounded clip
                    // affects only the ripple and the icon, not the circle.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .background(
                                ComposeColor(Color.parseColor("#FFFFFF")).copy(alpha = 0.1f),
                                CircleShape
                            )
                            .clip(RoundedCornerShape(7.dp))
                            .clickable {
                                (requireActivity() as HomeActivity).updateBottomBarVisibility()
                                removeFragment(this@VideoDetailFragment)
                            },

                        ) {
                        // With size 27x24dp and 6dp top and bottom padding, the icon draws in a
                        // 27x12dp area.
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "",
                            modifier = Modifier
                                .size(27.dp, 24.dp)
                                .padding(
                                    start = 0.dp,
                                    top = 6.dp,
                                    end = 0.dp,
                                    bottom = 6.dp
                                )
                                .align(Alignment.TopEnd),


                            )
                    }
                }
            }

            // A transparent background lets the layout behind show through until the page paints.
            this@VideoDetailFragment.videoView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
            // JavaScript and DOM storage are turned on so that scripts and embedded players in the
            // markup can run.
            this@VideoDetailFragment.videoView.settings.javaScriptEnabled = true



            // Overview mode combined with a wide viewport zooms the page out to fit the view's
            // width.
            this@VideoDetailFragment.videoView.settings.loadWithOverviewMode = true


            this@VideoDetailFragment.videoView.settings.useWideViewPort = true
            this@VideoDetailFragment.videoView.settings.domStorageEnabled = true
            this@VideoDetailFragment.videoView.isNestedScrollingEnabled = true
            this@VideoDetailFragment.videoView.isHorizontalScrollBarEnabled = true
            this@VideoDetailFragment.videoView.isVerticalScrollBarEnabled = true

            this@VideoDetailFragment.videoView.webViewClient = object : WebViewClient() {

                // The chosen web view becomes visible as soon as a load starts.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    this@VideoDetailFragment.videoView.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                }
            }
            // State shared by the two chrome-client callbacks: the fullscreen view now on the
            // decor view, and the system UI flags saved before fullscreen. These are locals
            // captured by the client, so each onViewCreated call starts with both set to null.
            var customView: View? = null
            var previousUiVisibility: Int? = null
            this@VideoDetailFragment.videoView.webChromeClient = object : WebChromeClient() {
                override fun onShowCustomView(
                    view: View?,
                    callback: CustomViewCallback?
                ) {
                    // Runs when page content asks for fullscreen. It hides the web view, attaches
                    // the supplied view full-size to the decor view, forces landscape and applies
                    // immersive flags.
                    super.onShowCustomView(view, callback)

                    // Hide the WebView player
                    this@VideoDetailFragment.videoView.visibility = View.GONE

                    // Add custom view to the window's decor view
                    val activity = requireActivity()
                    // Removes an earlier custom view first, so repeated fullscreen requests don't
                    // stack views on the decor view.
                    if (customView != null) {
                        (activity.window?.decorView as FrameLayout).removeView(
                            customView
                        )
                    }
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    customView = view
                    (activity.window?.decorView as FrameLayout).addView(
                        customView,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    customView!!.visibility = View.VISIBLE
                    // Flags are saved only when none are stored. A second fullscreen request
                    // before exit therefore keeps the flags from before fullscreen rather than the
                    // immersive ones.
                    activity.window?.decorView?.apply {
                        // Immersive flags hide the status and navigation bars while the video is
                        // fullscreen. onHideCustomView restores the earlier flags on exit.
                        if (previousUiVisibility == null) previousUiVisibility = systemUiVisibility
                        systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE)
                    }
                }

                // Undoes onShowCustomView: portrait orientation, custom view detached and
                // forgotten, saved flags restored and cleared, web view shown. Clearing both
                // locals lets the next fullscreen start from the current state.
                @SuppressLint("SourceLockedOrientationActivity")
                override fun onHideCustomView() {
                    super.onHideCustomView()
                    val activity = requireActivity()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // The custom view is hidden and detached from the decor view.
                    customView?.visibility = View.GONE
                    customView?.let { (activity.window?.decorView as FrameLayout).removeView(it) }
                    customView = null
                    // With nothing saved, e.g. a hide without a prior show, the decor view's flags
                    // stay as they are.
                    previousUiVisibility?.let { activity.window?.decorView?.systemUiVisibility = it }
                    previousUiVisibility = null
                    // Show the WebView player
                    this@VideoDetailFragment.videoView.visibility = View.VISIBLE
                }
            }


            // Embedded iframe content is shown in the second web view with a 16:9 frame
            if (dataUrl!!.contains("iframe")) {
                val layout = constWebView2
                val constraints = ConstraintSet()
                // clone copies the layout's current constraints, so applyTo writes them back with
                // only videoView2's 16:9 ratio changed.
                constraints.clone(layout)
                constraints.setDimensionRatio(R.id.videoView2, "16:9") // Set the desired aspect ratio here
                constraints.applyTo(layout)
                // The layout-params height is in pixels, so 600 means 600 px on every screen
                // density, not 600dp.
                this@VideoDetailFragment.videoView.layoutParams.height = 600
                // Exactly one container is shown: iframe markup hides the first container and the
                // nested scroll view, and the else branch does the reverse.
                constWebView.visibility = View.GONE
                constWebView2.visibility = View.VISIBLE
                nestedScroll.visibility = View.GONE
            } else {
                constWebView2.visibility = View.GONE
                constWebView.visibility = View.VISIBLE
                nestedScroll.visibility = View.VISIBLE
            }
            // dataUrl holds markup, not an address, so it is loaded as UTF-8 text/html content
            // into whichever web view was chosen above.
            this@VideoDetailFragment.videoView.loadDataWithBaseURL(
                "",
                dataUrl ?: "",
                "text/html",
                "UTF-8",
                null
            )

        }

    }


    override fun createBinding(
        inflater: LayoutInflater, container:
        ViewGroup?
    ): FragmentFullViewBinding {
        // The false argument inflates the layout without attaching it to container; the fragment
        // machinery adds the returned root view itself.
        return FragmentFullViewBinding.inflate(inflater, container, false)
    }


}
