/*
 * Category click callback that ignores the clicked category and only writes a "Clicked" log entry.
 */
package app.lorbevio.android.ui.activities

import logging.AppLogger
import app.lorbevio.android.network.response.Categories

object CategoryClickHandler : (Categories) -> Unit {
    override fun invoke(p1: Categories) {
        AppLogger.log("Clicked", "true")
    }
}
