package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class ConsentFormFeature implements Serializable {
    /**
     * Null when absent, and data may be present whatever status holds, since nothing links the
     * two.
     */
    public Integer status;
    public Data data;

    public Integer getStatus() { return status; }
    public Data getData() { return data; }
}
