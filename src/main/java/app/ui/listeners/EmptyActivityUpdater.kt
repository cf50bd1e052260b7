/*
 * A no-argument callback that only asks the activity to open its home screen.
 */
package app.ui.listeners

import app.lorbevio.android.ui.activities.EmptyActivity

class EmptyActivityUpdater internal constructor(private val activity: EmptyActivity) : Function0<Unit> {
    override fun invoke() {
        activity.openHome()
    }
}
