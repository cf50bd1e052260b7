package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class WhiteLabelFeature implements Serializable {
    public Integer status;

    public Integer getStatus() { return status; }
}
