package mergeapp

/**
 * How the site picker looks: its heading, the layout (0 list, 1 cards), and whether the stores'
 * locations (and distances) are shown, with one [MapMarker] per located store.
 */
class MergeAppConfig {
    var title: String = ""
    var showLocations: Boolean = false
    var showDistance: Boolean = false
    var layoutStyle: Int = 0
    /**
     * Nullable although it starts empty, so readers must handle both null and an empty list.
     */
    var mapMarkers: MutableList<MapMarker>? = mutableListOf()

    /**
     * isParentSite and isBlackIcon are ints, not booleans, so compare them with 1.
     */
    data class MapMarker(
        val isParentSite: Int,
        val latitude: Double,
        val longitude: Double,
        val siteName: String,
        val countryName: String,
        val clientId: String,
        val imageUrl: String,
        val markerColor: String,
        val selectedMarkerColor: String,
        val isBlackIcon: Int
    )
}
