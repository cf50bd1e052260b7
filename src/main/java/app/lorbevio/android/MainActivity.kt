/*
 * Launcher activity that prepares the app and decides what appears first. onCreate sets up Sentry,
 * the theme, the locale and the shared API object, then reads a deep link and any launcher
 * credentials, inflates the layout and wires a floating button that opens AuthActivity. A rooted
 * device gets a blocking bottom sheet; otherwise the splash fragment is added, unless the deep
 * link already supplied a token. handleDeepLink runs before that choice, so its hasAccessToken
 * flag decides whether the splash is shown. checkNetworkAndHideViews, onRetryClicked and onResume
 * use the lateinit views, so they must run only after onCreate has set them.
 */
package app.lorbevio.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.lorbevio.android.base.BaseActivity
import app.lorbevio.android.network.APIData
import app.lorbevio.android.network.models.NotificationHandler
import app.lorbevio.android.ui.activities.AuthActivity
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import settings.AppConfig
import settings.PrefsHelper
import common.ThemeUtils
import app.lorbevio.network.AppUtils
import device.SystemProps
import floating.FloatingIconStyle
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.delay
import logging.AppLogger as Logger
import monitoring.SentryScopeSetup
import app.ui.dialog.AccountSheetFragment as BottomSheet
import app.ui.dialog.DialogOptions
import app.consent.SplashFragment
import app.mlkit.AppFontDefaults as AppFonts
import app.mlkit.ThemeColors
import app.mlkit.LanguageUtils as Translator
import java.io.File

class MainActivity : BaseActivity() {
    /**
     * Views bound by findViewById in onCreate; reading any of them before that throws because they
     * are lateinit.
     */
    lateinit var imagesGroup: Group
    lateinit var parentLayout: ConstraintLayout
    lateinit var progressBar: RelativeLayout
    lateinit var splashView: ComposeView
    lateinit var allAppsView: AMSFloatingView
    /**
     * Set by handleDeepLink when a link carries an access_token; onCreate reads it only once, to
     * decide whether to add the splash.
     */
    var hasAccessToken = false
    /**
     * Read once when the activity is built, before onCreate can set AppUtils.debugEnabled from
     * launcher extras, so those extras do not change this instance's root check.
     */
    val rootCheckEnabled = (!AppUtils.debugEnabled)

    /**
     * Suppresses the lint warning for reading ANDROID_ID further down.
     */
    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Only "live" is renamed, to "production"; any value outside the four cases goes to Sentry
        // unchanged.
        var environment = AppUtils.environment
        when (environment) {
            "dev" -> environment = "dev"
            "live" -> environment = "production"
            "test" -> environment = "test"
            "stage" -> environment = "stage"
        }
        // Sentry starts before anything else in onCreate, so errors raised later during startup
        // can be reported.
        SentryAndroid.init(this, AndroidLogger()) { options ->
            options.environment = environment
        }
        Sentry.configureScope(SentryScopeSetup())
        Sentry.configureScope(com.google.android.gms.internal.mlkit_common.c_2())

        // On API 31 and above the starting theme and splash screen are installed before
        // super.onCreate, which the splash screen library requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.Theme_App_Starting)
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        ThemeColors.setTheme(ThemeUtils.getThemeMode(this))
        handleDeepLink(intent)
        AppConfig.ready = true

        // Creates the shared APIData object if needed, then clears its language flag.
        if (APIData.instance == null) APIData.instance = APIData()
        (APIData.instance ?: APIData()).languageFeatureEnabled = null

        val sharedPref = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Falls back to "0" when no language has been saved.
        val languageCode: String = sharedPref.getString("langLocal", "0").toString()
        applyLocale(languageCode, true)

        AppUtils.androidKey = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // If the caller passes AmsClientID but not the secret or environment, getStringExtra
        // returns null, the !! throws and the catch ends the block, so nothing is saved.
        try {
            // Only a caller signed with this app's key, known when it starts this activity for a result, may set them.
            val trustedCaller = callingPackage?.let { packageManager.checkSignatures(it, packageName) } == PackageManager.SIGNATURE_MATCH
            if (trustedCaller && intent?.extras?.containsKey("AmsClientID") == true) {
                val clientID = intent.getStringExtra("AmsClientID")!!
                val clientSecret = intent.getStringExtra("AmsClientSecret")!!
                val env = intent.getStringExtra("AMSEnvironment")!!
                // Credentials are saved and debug mode turned on only when both the ID and the
                // secret are non-empty.
                if (clientID.isNotEmpty() && clientSecret.isNotEmpty()) {
                    AppConfig.saveClientCredentials(this, clientID, clientSecret)
                    AppUtils.environment = env
                    AppUtils.debugEnabled = true
                }
            }
        } catch (ex: Exception) {
            // Incomplete launcher extras are ignored
        }

        setContentView(R.layout.activity_main)

        parentLayout = findViewById<ConstraintLayout>(R.id.root_main_activity)!!
        findViewById<ImageView>(R.id.img_background)
        progressBar = findViewById<RelativeLayout>(R.id.progress_bar)!!
        splashView = findViewById<ComposeView>(R.id.cv_splash)!!
        imagesGroup = findViewById<Group>(R.id.images_group)!!
        allAppsView = findViewById<AMSFloatingView>(R.id.img_all_apps)!!

        allAppsView.visibility = View.GONE
        val floatingStyle = FloatingIconStyle()
        // The fill colour is given as a hex string with an alpha of 0.8.
        floatingStyle.backgroundColor = ThemeUtils.colorWithAlpha("#3064F9", "0.8")
        allAppsView.setIconStyle(floatingStyle, R.drawable.all_app_img)

        // Tapping the floating button clears the saved multisite choice, turns debug off and opens
        // AuthActivity with FromStartUp set to false.
        allAppsView.attach(parentLayout, this) {
            allAppsView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("multisite").apply()
            getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("multisite_selected").apply()
            AppConfig.debugEnabled = false
            val authIntent = Intent(this, AuthActivity::class.java)
            val mBundle = Bundle()
            mBundle.putBoolean("FromStartUp", false)
            authIntent.putExtras(mBundle)
            startActivity(authIntent)
        }

        // With rootCheckEnabled false, as in debug builds, isRooted is never called and the next
        // branch runs.
        if (rootCheckEnabled && isRooted()) {
            var btn = getString(R.string.rooted_device_found)
            // Each text starts as its resource string, which remains if no translation is
            // delivered.
            Translator.translate(getString(R.string.rooted_device_found)) { btn = it }
            var info = getString(R.string.close_app)
            Translator.translate(getString(R.string.close_app)) { info = it }
            var title = getString(R.string.rooted_device_popup_title)
            Translator.translate(getString(R.string.rooted_device_popup_title)) { title = it }
            val bottomSheet = BottomSheet()
            val mBundle = Bundle()
            mBundle.putString("bottom_sheet", "root")
            bottomSheet.arguments = mBundle
            val texts = DialogOptions()
            texts.title = title
            texts.message = btn
            texts.confirmText = info
            // Turning off dismissal keeps the user on this sheet.
            texts.dismissible = false
            bottomSheet.texts = texts
            bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            bottomSheet.dismissCallback = PrefsHelper()
        } else if (!hasAccessToken) {
            supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment(), null).commit()
        }

        // Seeds the default client pair from AppUtils only when both stored values read "0";
        // savePref takes the value before the key.
        if (PrefsHelper.getStringPref(this, "default_client_id") == "0" && PrefsHelper.getStringPref(this, "default_client_secret") == "0") {
            PrefsHelper.savePref(this, AppUtils.senderId, "default_client_id")
            PrefsHelper.savePref(this, AppUtils.apiSecret, "default_client_secret")
        }

        // A notification launch copies its fields into AppConfig; a missing key gives the text
        // "null", because toString on a null String? returns "null".
        if (intent.extras != null && intent.extras!!.containsKey("item_title")) {
            val handler = NotificationHandler()
            handler.item_title = intent.extras!!.getString("item_title").toString()
            handler.item_id = intent.extras!!.getString("item_id").toString()
            handler.slug = intent.extras!!.getString("slug").toString()
            handler.item_type = intent.extras!!.getString("item_type").toString()
            handler.web_view_url = intent.extras!!.getString("web_view_url").toString()
            handler.post_type = intent.extras!!.getString("post_type").toString()
            handler.rest_base = intent.extras!!.getString("rest_base").toString()
            AppConfig.notificationHandler = handler
            AppConfig.notificationsEnabled = true
        } else if (AppConfig.debugEnabled) {
            AppConfig.logMessage("Inside Notification")
        } else {
            AppConfig.notificationsEnabled = false
        }
    }

    // Checks su binaries, root apps, root permissions, su execution, Magisk, Xposed and insecure build properties
    private fun isRooted(): Boolean {
        // Checks run in order and the first hit returns true; no hit in any of them falls through
        // to the build property test at the end.
        val paths = arrayOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/system/app/Superuser.apk",
            "/data/local/bin/su",
            "/data/local/xbin/su"
        )
        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }

        val rootPackages = arrayOf("eu.chainfire.supersu", "com.topjohnwu.magisk")
        // getApplicationInfo throws NameNotFoundException when the package is not visible, so only
        // a found package returns true.
        for (packageName in rootPackages) {
            try {
                Logger.log("Base Library", "-----------trying to find package name: $packageName --------------------")
                packageManager.getApplicationInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.log("Base Library", "-----------unable to find package name: $packageName --------------------")
            }
        }

        val rootPermissions = arrayOf(
            "android.permission.ACCESS_SUPERUSER",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"
        )
        for (permission in rootPermissions) {
            // A granted entry for either permission counts as root.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }

        try {
            // If no su binary can be started, exec throws and the check moves on; if one starts,
            // the process is destroyed at once and the device counts as rooted.
            Runtime.getRuntime().exec("su").destroy()
            return true
        } catch (e: Exception) {
        }

        val superuserPaths = arrayOf("/system/app/Superuser.apk", "/data/data/com.superuser", "/data/local/bin/su")
        for (path in superuserPaths) {
            if (File(path).exists()) {
                return true
            }
        }

        val magiskPaths = arrayOf("/system/xbin/magisk", "/data/adb/magisk", "/sbin/.magisk/", "/data/adb/modules/")
        for (path in magiskPaths) {
            if (File(path).exists()) {
                return true
            }
        }
        // A non-empty Magisk version property counts as rooted.
        if (SystemProps.get("ro.magisk.version").isNotEmpty()) {
            return true
        }

        val xposedPaths = arrayOf(
            "/data/data/de.robv.android.xposed.installer/",
            "/system/framework/XposedBridge.jar",
            "/system/xposed/"
        )
        for (path in xposedPaths) {
            if (File(path).exists()) {
                return true
            }
        }
        if (SystemProps.get("ro.xposed.version.sdk").isNotEmpty()) {
            return true
        }

        val buildTags = SystemProps.get("ro.build.tags")
        val debuggable = SystemProps.get("ro.debuggable")
        val secure = SystemProps.get("ro.secure")
        // Test-key signing, ro.debuggable "1" or ro.secure "0" each mark the device as rooted; for
        // example, tags "release-keys" with debuggable "0" and secure "1" return false.
        return buildTags.contains("test-keys") || debuggable == "1" || secure == "0"
    }

    /**
     * Links delivered to a running instance still store the token and open AuthActivity, but the
     * splash decision made in onCreate is not revisited.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        val decorView: View = window.decorView
        // Content is laid out behind the status and navigation bars, with dark status bar icons
        // drawn on the transparent bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val rectangle = Rect()
        val window: Window = this.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        // Only the bottom inset is applied as padding, so content clears the navigation bar while
        // the top stays edge-to-edge; setting the listener again on each resume replaces the
        // earlier one.
        ViewCompat.setOnApplyWindowInsetsListener(parentLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
    }

    /**
     * Hides the background images for screens shown over them.
     */
    fun checkNetworkAndHideViews() {
        imagesGroup.visibility = View.GONE

        // Check network status
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        // Counts as connected only when the active network has a Wi-Fi or cellular transport; no
        // active network, or only Ethernet, gives false.
        val isConnected = activeNetwork != null && connectivityManager.getNetworkCapabilities(activeNetwork)?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } == true
        if (isConnected) {
            allAppsView.visibility = View.GONE
        } else {
            allAppsView.visibility = View.GONE
        }
    }

    /** The no-internet screen's retry: the splash runs again over it. */
    fun onRetryClicked() {
        // Shows the images again that checkNetworkAndHideViews hid.
        imagesGroup.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment(), null).commit()
    }

    /**
     * Acts only when the link's scheme equals the login_app_type string and it has an access_token
     * query parameter; any other intent is ignored.
     */
    fun handleDeepLink(intent: Intent?) {
        val appLinkData = intent?.data
        if (appLinkData != null && appLinkData.scheme == getString(R.string.login_app_type)) {
            val accessToken = appLinkData.getQueryParameter("access_token")
            if (accessToken != null) {
                hasAccessToken = true
                val dashboardIntent = Intent(applicationContext, AuthActivity::class.java)
                val mBundle = Bundle()
                mBundle.putBoolean("FromStartUp", false)
                dashboardIntent.putExtras(mBundle)
                // For a link carrying access_token=abc, "abc" becomes AppUtils.refreshToken and is
                // saved as admin_token in the encrypted prefs, while the type "Bearer" goes to the
                // plain prefs.
                AppUtils.refreshToken = accessToken
                AppUtils.tokenType = "Bearer"

                (applicationContext as MainApplication).encryptedSharedPrefs.saveString("admin_token", accessToken)
                val accessTokenType = AppUtils.tokenType
                val sharedPref = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putString("admin_token_type", accessTokenType)
                editor.apply()
                // CLEAR_TOP with NEW_TASK opens AuthActivity in a task, clearing activities above
                // it if it is already running there.
                dashboardIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(dashboardIntent)
            }
        }
    }

    /**
     * Draws a progress circle around a download icon, with a logo and caption at the bottom,
     * coloured by the current theme mode.
     */
    @Composable
    fun SplashScreenContent() {
        val textStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily)
        val progress = remember { mutableStateOf(0f) }
        val totalSteps = 100
        val maxProgress = 0.9f
        // 45000 ms over 100 steps gives 450 ms per step.
        val stepDelay = 45000L / totalSteps
        val isLoadingComplete = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            for (step in 1..totalSteps) {
                if (isLoadingComplete.value) break
                // Step k sets 0.9 × k / 100, so step 10 gives 0.09 and step 100 gives 0.9; the
                // loop alone never reaches a full circle and takes about 45 seconds.
                progress.value = maxProgress * step / totalSteps
                delay(stepDelay)
            }
        }
        // A 100 ms linear tween smooths each 0.009 jump between steps.
        val animatedProgress = animateFloatAsState(
            progress.value,
            tween(durationMillis = 100, easing = LinearEasing)
        )

        val isDark = ThemeUtils.themeMode == ThemeColors.ThemeMode.DARK
        val trackColorHex = if (isDark) "#808080" else "#DEDEDE"
        val backgroundColorHex = if (isDark) "#1E1E1E" else "#FFFFFF"
        val circleColorHex = if (isDark) "#000000" else "#F9F9F9"
        val iconColorHex = if (isDark) "#CFCFCF" else "#6F6F6F"
        val captionColorHex = if (isDark) "#808080" else "#B0B0B0"

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ComposeColor(Color.parseColor(backgroundColorHex)))
                .padding(horizontal = 0.dp, vertical = 40.dp)
        ) {
            // A 160 dp circle is centred on screen; its children stack in order, so the 30 dp icon
            // is drawn over the centre of the 80 dp indicator.
            Box(
                modifier = Modifier
                    .size(160.dp)
                    .clip(CircleShape)
                    .background(ComposeColor(Color.parseColor(circleColorHex)))
                    .align(Alignment.Center)
            ) {
                CircularProgressIndicator(
                    progress = { animatedProgress.value },
                    modifier = Modifier.size(80.dp).align(Alignment.Center),
                    color = ComposeColor(Color.parseColor(iconColorHex)),
                    trackColor = ComposeColor(Color.parseColor(trackColorHex))
                )
                Image(
                    painter = painterResource(R.drawable.ic_language_download),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(ComposeColor(Color.parseColor(iconColorHex)))
                )
            }
            // Logo and caption sit 23 dp above the bottom padding, centred horizontally.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 23.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_ml_kit),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp).align(Alignment.CenterHorizontally)
                )
                Text(
                    "Powered by Google Machine Learning",
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 5.dp),
                    color = ComposeColor(Color.parseColor(captionColorHex)),
                    style = textStyle
                )
            }
        }
    }

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }
}
