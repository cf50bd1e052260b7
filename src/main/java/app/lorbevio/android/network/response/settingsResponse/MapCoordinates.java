package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class MapCoordinates implements Serializable {
    /**
     * Boxed, so either coordinate can be null on its own; check both before use.
     */
    public Double latitude;
    public Double longitude;

    public Double getLatitude() { return latitude; }
    public Double getLongitude() { return longitude; }
}
