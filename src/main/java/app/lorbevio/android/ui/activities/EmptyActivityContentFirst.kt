/*
 * Compose content for EmptyActivity: skips its group when the flags masked by 0xb equal 2 and the
 * composer is skipping, otherwise calls showDownloadProgress.
 */
package app.lorbevio.android.ui.activities

import androidx.compose.runtime.Composer

class EmptyActivityContentFirst(private val activity: EmptyActivity) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            EmptyActivity.showDownloadProgress(activity, p1, 8)
        }
    }
}
