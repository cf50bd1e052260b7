package startup

import android.app.Application

/** The app's Application base: nothing beyond android.app.Application yet. */
open class BaseApplication : Application()
