/*
 * A click callback that logs the click, moves the gallery's view pager to the stored position and
 * records that position as current.
 */
package app.ui.listeners

import app.lorbevio.android.ui.activities.GalleryActivity
import settings.AppConfig

internal class GalleryPageSelectLambda internal constructor(
  private val activity: GalleryActivity,
  private val position: Int
): Function0<Unit> {
  override fun invoke() {
    AppConfig.logMessage("Clicked")
    activity.viewPager.setCurrentItem(position)
    activity.currentPosition = position
  }
}
