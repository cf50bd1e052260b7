package app.lorbevio.android.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.consent.GettingStartedFragment
import app.consent.MyAppsFragment
import app.lorbevio.android.MainApplication
import app.lorbevio.android.R
import app.lorbevio.android.base.BaseActivity
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView

/**
 * Host of the app-builder account screens (getting started, My Apps), opened by MainActivity's
 * floating all-apps button and its deep link; fragments come in through replaceFragment. It opens on
 * My Apps when a builder account's token is stored, else on getting started.
 */
class AuthActivity : BaseActivity() {
    lateinit var allAps: AMSFloatingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code, so R.id.container here must stay the id that
        // replaceFragment targets.
        val root = FrameLayout(this)
        root.addView(FrameLayout(this).apply { id = R.id.container })
        allAps = AMSFloatingView(this).apply { visibility = View.GONE }
        root.addView(allAps)
        setContentView(root)
        // On recreation the fragment manager restores the shown fragment itself; adding again
        // would put a second copy on top.
        if (savedInstanceState == null) {
            // A null or empty token counts as signed out.
            val adminToken = (application as MainApplication).encryptedSharedPrefs.getString("admin_token")
            val first = if (adminToken.isNullOrEmpty()) GettingStartedFragment() else MyAppsFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, first).commit()
        }
    }

    fun replaceFragment(fragment: Fragment) {
        // A commit after state is saved throws, so such a request is dropped rather than queued.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
        }
    }
}
