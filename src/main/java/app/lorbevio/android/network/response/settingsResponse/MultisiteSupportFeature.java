package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class MultisiteSupportFeature implements Serializable {
    public Integer status;
    /**
     * May be null whatever status holds, since nothing here ties data to status.
     */
    public MultisiteData data;

    public Integer getStatus() { return status; }
    public MultisiteData getData() { return data; }
}
