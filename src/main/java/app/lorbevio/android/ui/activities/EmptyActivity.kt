/*
 * Runs a transitional screen that either downloads a language model with a progress ring or
 * briefly shows a spinner before moving to the home screen. onCreate reads the launch extras,
 * picks the Compose content for the single ComposeView, and subscribes a ReadyObserver to the view
 * model's isReady flag, which later swaps that content for a ready or failure screen. The download
 * screen starts two coroutines that share a progress value and a completion flag: one advances the
 * ring on a timer, and the other runs the fetch. Every close button and the spinner path go
 * through openHome, which sets isDownloadCancelled before starting HomeActivity and finishing this
 * activity.
 */
package app.lorbevio.android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import app.lorbevio.android.R
import app.lorbevio.android.base.BaseActivity
import app.mlkit.AppFontDefaults
import app.mlkit.LanguageUtils
import app.mlkit.ThemeColors
import app.mlkit.ThemeMode
import app.mlkit.ToggleViewModel
import app.ui.listeners.FirebaseFetchCoroutine
import app.ui.listeners.ProgressAnimationCoroutine
import settings.ThemeSettings
import TranslationModelLoader

/**
 * EmptyActivity
 *
 * This is an empty screen Loading Screen.
 *
 */
class EmptyActivity : BaseActivity() {
    /**
     * The single Compose host; every screen state replaces its content with setContent. It is
     * assigned in onCreate before the observer is registered, so ReadyObserver can rely on it
     * being initialised.
     */
    lateinit var cvMain: ComposeView

    /**
     * Caption under the ML logo. It is a plain field, not Compose state, so the Text shows
     * whatever value it holds when that content is composed.
     */
    private var title: String? = null

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * and is passed to both TranslationModelLoader and the isReady observer.
     */
    private val viewModel: ToggleViewModel by viewModels()

    /**
     * Stays empty when the "langLocal" extra is absent or holds null, because
     * getString(...).orEmpty() maps null to "".
     */
    private var localeLang: String = ""
    @JvmField
    var languageName: String = ""
    @JvmField
    var languageTitle: String = ""

    /** The language code this screen downloads the model of (the "langLocal" extra). */
    val localeCode: String get() = localeLang

    /** Set once this screen leaves for home, so a download finishing later stores nothing. */
    @JvmField
    var isDownloadCancelled = false

    /**
     * Fallback caption, used as the first title and whenever title is null.
     */
    private val googlePoweredBy = "Powered by Google Machine Learning"
    /**
     * The colour is left Unspecified because each Text using this style passes its own
     * theme-dependent colour.
     */
    private val poweredBy = TextStyle(
        color = Color.Unspecified,
        fontSize = 10.sp,
        fontFamily = AppFontDefaults.fontFamily,
        fontWeight = FontWeight.Normal
    )

    var initialized = false

    /**
     * UI part - contains activity layout
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before setContentView and findViewById can use the window.
        super.onCreate(savedInstanceState)
        // The layout must contain a ComposeView with id cv_animation; otherwise the !! below
        // throws and onCreate fails.
        setContentView(R.layout.activity_empty)

        // Set up view properties
        cvMain = findViewById(R.id.cv_animation)!!

        // Receives this activity and the shared view model; the instance is not kept here.
        TranslationModelLoader(this, viewModel)

        // Set up view model observer
        val extras = intent.extras
        // Observing with the activity as lifecycle owner delivers values only while it is started
        // and drops the observer on destroy. The extras bundle is captured so the observer can
        // tell download mode from plain loading.
        viewModel.isReady.observe(this, ReadyObserver(extras, this))

        // Try to get language name
        try {
            // The "langLocal" extra selects download mode: the progress screen is installed and
            // the language code is stored for localeCode.
            if (extras != null && extras.containsKey("langLocal")) {
                cvMain.setContent {
                    showDownloadProgress(this)
                }
                localeLang = extras.getString("langLocal").orEmpty()
            }

            // Copied only when the key is present; otherwise the field keeps its "" default.
            if (extras != null && extras.containsKey("languageName")) {
                languageName = extras.getString("languageName").orEmpty()
            }

            // Without "languageTitle" the screen is treated as a plain hand-off. Even when
            // "langLocal" was given, the setContent below replaces the download progress with a
            // spinner, and home opens 500 ms later on the main looper.
            if (extras != null && extras.containsKey("languageTitle")) {
                languageTitle = extras.getString("languageTitle").orEmpty()
            } else {
                cvMain.setContent {
                    showLoadingIndicator()
                }
                // The delayed call posts to the main thread, and openHome there finishes this
                // activity.
                Handler(Looper.getMainLooper()).postDelayed({
                    openHome(this)
                }, 500)
            }

        } catch (e: Exception) {
            // Any failure while reading extras is only logged, so the activity stays on whatever
            // content was set before the exception.
            e.printStackTrace()
        }

        // The untranslated text is assigned first so a caption exists before the asynchronous
        // translation callback replaces it.
        title = googlePoweredBy

        LanguageUtils.translate(googlePoweredBy) {
            title = it
        }

    }

    /**
     * Opens [HomeActivity] and closes this screen
     */
    fun openHome() = openHome(this)

    /**
     * Customization of the status bar
     */
    override fun onResume() {
        // The bar styling is reapplied on every resume, so a theme change made while the activity
        // was paused takes effect on return.
        super.onResume()

        // A fully transparent status bar, together with setDecorFitsSystemWindows(false), lets the
        // Compose content draw behind the system bars.
        window.statusBarColor = 0x00000000
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // In dark mode the flags are assigned outright, which clears any LIGHT_STATUS_BAR set
        // earlier and keeps light icons.
        if (ThemeSettings.themeMode == ThemeMode.DARK) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            // In light mode the existing flags are OR-ed in and LIGHT_STATUS_BAR is added, giving
            // dark status bar icons on the light background.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) or
                        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Indeterminate progress shown while the home screen is being opened
     */
    @Composable
    private fun showLoadingIndicator() {
        // The theme is read once per composition, so the spinner colour follows the mode at the
        // time it is composed.
        val isDarkMode = (ThemeSettings.themeMode == ThemeMode.DARK)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.backgroundColor()),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = if (isDarkMode) Color.LightGray else Color.DarkGray)
        }
    }

    /**
     * This is an observer that awaits complete loading
     */
    internal class ReadyObserver(extras: Bundle?, activity: EmptyActivity) :
        Observer<Boolean?> {
        /**
         * Both are copied from the constructor so onChanged can read the launch extras and reach
         * the activity's ComposeView.
         */
        private val bundle: Bundle?
        private val activity: EmptyActivity

        init {
            this.bundle = extras
            this.activity = activity
        }

        /**
         * Comparing against Boolean.TRUE treats both null and false as not ready. Either value
         * shows the failure screen, whatever the launch mode.
         */
        override fun onChanged(aBoolean: Boolean?) {
            val isReady = java.lang.Boolean.TRUE == aBoolean

            if (isReady) {
                // A true value changes the screen only in download mode. Without "langLocal" the
                // current content, such as the spinner, stays until openHome runs.
                if (bundle != null && bundle.containsKey("langLocal")) {
                    activity.cvMain.setContent {
                        showInitialContent(activity)
                    }
                }
            } else {
                activity.cvMain.setContent {
                    showLoadingFailure(activity)
                }
            }
        }

    }

    companion object {

        /**
         * Shows the scrollable screen with the close button and the theme logo
         */
        @Composable
        fun showInitialContent(activity: EmptyActivity) {
            val background = ThemeColors.backgroundColor()
            val mode = ThemeSettings.themeMode
            val isDarkMode = (mode == ThemeMode.DARK)
            // Destructuring a two-element Array uses its component1 and component2. The first
            // entry tints the cross icon and the second fills the round button behind it.
            val (crossTint, crossBackground) =
                if (isDarkMode) {
                    arrayOf("#808080", "#1AFFFFFF")
                } else {
                    arrayOf("#A1A1A1", "#1A1A1A1A")
                }

            // The vertical scroll wraps the whole box, so the logo centring applies within the
            // scrollable content area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 0.dp, vertical = 40.dp)
                    .background(background)
                    .verticalScroll(rememberScrollState())
            ) {
                // Close button
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 14.dp, end = 24.dp, bottom = 0.dp)
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(crossBackground.toColorInt()))
                        .align(Alignment.TopEnd)
                        .clickable { openHome(activity) }
                ) {
                    // An empty contentDescription is passed for this image.
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = "",
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Color(crossTint.toColorInt()))
                    )
                }

                Image(
                    painter = painterResource(id = ThemeColors.logoRes()),
                    contentDescription = "",
                    modifier = Modifier
                        .size(180.dp, 100.dp)
                        .align(Alignment.Center)
                )
            }
        }

        /**
         * Shows user that app is loading while translations are downloading
         */
        @Composable
        fun showDownloadProgress(
            activity: EmptyActivity
        ) {
            // Spreads the timer over 100 steps: 45000 / 100 gives a delay of 450 ms per step, so
            // about 45 s pass before the timer alone reaches its 0.9 target.
            val loadingTime = 45_000L
            // remember keeps both states across recompositions. They are the only link between the
            // timer coroutine and the download coroutine.
            val progressState = remember { mutableStateOf(0f) }
            val completeState = remember { mutableStateOf(false) }
            // Keying on Unit starts each effect once, when this content enters composition, and
            // cancels it when setContent replaces the content. The two effects run concurrently.
            LaunchedEffect(key1 = Unit) {
                run(
                    maxTime = 100,
                    increase = 0.9f,
                    progress = progressState,
                    delay = loadingTime / 100,
                    isComplete = completeState
                )
            }
            // Receives the same completion flag and progress state as the timer, so the fetch
            // result can end the ring early.
            LaunchedEffect(key1 = Unit) {
                awaitDownload(activity, completeState, progressState)
            }
            // Each change of progressState is smoothed over 100 ms instead of jumping straight to
            // the new value.
            val animatedProgress = animateFloatAsState(
                targetValue = progressState.value,
                animationSpec = tween(durationMillis = 100, easing = FastOutLinearInEasing)
            )

            // The colours are declared as vals without initialisers; both branches assign all
            // seven, which the compiler checks before use.
            val crossTint: String
            val backgroundColor: String
            val crossBackground: String
            val circleBackground: String
            val progressColor: String
            val captionColor: String
            val trackColor: String
            if (ThemeSettings.themeMode == ThemeMode.DARK) {
                crossTint = "#808080"
                backgroundColor = "#1E1E1E"
                crossBackground = "#1AFFFFFF"
                trackColor = "#808080"
                captionColor = "#808080"
                circleBackground = "#000000"
                progressColor = "#CFCFCF"
            } else {
                backgroundColor = "#FFFFFF"
                trackColor = "#DEDEDE"
                circleBackground = "#F9F9F9"
                progressColor = "#6F6F6F"
                crossTint = "#A1A1A1"
                crossBackground = "#1A1A1A1A"
                captionColor = "#B0B0B0"
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(backgroundColor.toColorInt()))
                    .padding(horizontal = 0.dp, vertical = 40.dp)
            ) {
                // Close button
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 14.dp, end = 24.dp, bottom = 0.dp)
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(crossBackground.toColorInt()))
                        .align(Alignment.TopEnd)
                        .clickable { openHome(activity) }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = "",
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Color(crossTint.toColorInt()))
                    )
                }

                Box(
                    modifier = Modifier
                        .size(160.dp)
                        .clip(CircleShape)
                        .background(Color(circleBackground.toColorInt()))
                        .align(Alignment.Center)
                ) {
                    // The progress lambda reads the animated value, so only the indicator reacts
                    // to each frame of the animation.
                    CircularProgressIndicator(
                        progress = { animatedProgress.value },
                        modifier = Modifier
                            .size(80.dp)
                            .align(Alignment.Center),
                        color = Color(progressColor.toColorInt()),
                        trackColor = Color(trackColor.toColorInt())
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_language_download),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Color(progressColor.toColorInt()))
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 23.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_ml_kit),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The caption falls back to the untranslated text whenever title is null.
                    Text(
                        text = activity.title ?: activity.googlePoweredBy,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 5.dp),
                        color = Color(captionColor.toColorInt()),
                        style = activity.poweredBy
                    )
                }
            }
        }

        /**
         * If loading failed for some reason - notify user appropriately
         */
        @Composable
        fun showLoadingFailure(activity: EmptyActivity) {
            val mode = ThemeSettings.themeMode
            val isDarkMode = (mode == ThemeMode.DARK)
            // Destructures four entries from the Array: background, cross tint, cross-button fill
            // and caption colour, in that order for both themes.
            val (backgroundColor, crossTint, crossBackground, captionColor) =
                if (isDarkMode) {
                    arrayOf("#1E1E1E", "#808080", "#1AFFFFFF", "#808080")
                } else {
                    arrayOf("#FFFFFF", "#A1A1A1", "#1A1A1A1A", "#B0B0B0")
                }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(backgroundColor.toColorInt()))
            ) {
                // Close button
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 14.dp, end = 24.dp, bottom = 0.dp)
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color(crossBackground.toColorInt()))
                        .align(Alignment.TopEnd)
                        .clickable { openHome(activity) }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = "",
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Color(crossTint.toColorInt()))
                    )
                }

                // This circle fill is fixed and does not change with the theme mode.
                Box(
                    modifier = Modifier
                        .size(160.dp)
                        .clip(CircleShape)
                        .background(Color("#FFF6F7".toColorInt()))
                        .align(Alignment.Center)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_language_download_fail),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .align(Alignment.Center)
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 23.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_ml_kit),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                    // The failure screen keeps the same ML logo and caption as the download
                    // screen, reading the same title field.
                    Text(
                        text = activity.title ?: activity.googlePoweredBy,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 5.dp),
                        color = Color(captionColor.toColorInt()),
                        style = activity.poweredBy
                    )
                }
            }

        }

        /**
         * Opens [HomeActivity] and closes this screen
         */
        fun openHome(activity: EmptyActivity) {
            // Open home screen
            val intent = Intent(activity, HomeActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is set on the intent, and the "fromSettings" extra is always
            // true on this path.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("fromSettings", true)
            // The flag is raised before leaving, so a download that finishes afterwards sees it
            // and stores nothing. Every close button and the delayed hand-off pass through here.
            activity.isDownloadCancelled = true
            activity.startActivity(intent)
            // Finishing removes this screen, so back navigation from home does not return to it.
            activity.finish()
        }

        /** Steps the progress up to [increase] over [maxTime] steps of [delay] ms, or to 1 once [isComplete]. */
        private suspend fun run(maxTime: Int, increase: Float, progress: MutableState<Float>, delay: Long, isComplete: MutableState<Boolean>) =
            ProgressAnimationCoroutine(maxTime, increase, delay, isComplete, progress).run()

        /** Downloads the model of the activity's language; success completes the progress and opens home. */
        private suspend fun awaitDownload(activity: EmptyActivity, isComplete: MutableState<Boolean>, progress: MutableState<Float>) =
            FirebaseFetchCoroutine(activity, isComplete, progress).run()
    }

}
