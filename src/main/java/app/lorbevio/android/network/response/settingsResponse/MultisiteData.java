package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;
import java.util.List;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class MultisiteData implements Serializable {
    /**
     * Null rather than empty when the key is missing, so check it before iterating or indexing.
     */
    public List<MultisiteConnectedStores> multisite_connected_stores;

    public List<MultisiteConnectedStores> getMultisite_connected_stores() { return multisite_connected_stores; }
}
