package app.consent

import app.lorbevio.android.network.response.settingsResponse.AppMonetizationData

/** Orders the app's ad placements by their position (no position last). */
class ModelComparator : Comparator<AppMonetizationData> {
    /**
     * A null position counts as Int.MAX_VALUE, so it ties with a real Int.MAX_VALUE.
     */
    override fun compare(o1: AppMonetizationData, o2: AppMonetizationData): Int =
        compareValues(o1.position ?: Int.MAX_VALUE, o2.position ?: Int.MAX_VALUE)
}
