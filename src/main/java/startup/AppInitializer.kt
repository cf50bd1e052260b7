package startup

import app.lorbevio.android.network.APIData

/** Creates the shared APIData when a caller finds none (called as initialize, init or reportMissingInstance). */
object AppInitializer {
    fun initialize() {
        // Creates an instance only when none exists; an existing one is kept.
        if (APIData.instance == null) APIData.instance = APIData()
    }

    fun init() = initialize()

    fun reportMissingInstance() = initialize()
}
