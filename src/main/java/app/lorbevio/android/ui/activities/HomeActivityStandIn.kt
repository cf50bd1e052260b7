// Stand-in for HomeActivity (HomeActivity.kt, not yet in the build) with only the members the start
// screens call; drop this file and its build-files/start.txt line when HomeActivity.kt joins the build.
package app.lorbevio.android.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.lorbevio.android.R
import app.lorbevio.android.base.BaseActivity
import com.obvomex.baselibrary.titlebar.AMSTitleBar

class HomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }

    fun onTitleBarLeftClick(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        if (leftButton == AMSTitleBar.LeftButton.BACK) navigateToFragment(fragment)
    }

    fun navigateToFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    fun handleExit() = finishAffinity()

    fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit()
    }

    fun setChatVisibility(value: Int) {}

    fun hideBottomBar() {}

    fun updateBottomBarVisibility() {}

    fun isSideMenuEnabled(): Boolean = false

    fun isMenuEnabled(): Boolean = isSideMenuEnabled()

    fun openDrawer() {}

    fun refreshHome() {}
}
