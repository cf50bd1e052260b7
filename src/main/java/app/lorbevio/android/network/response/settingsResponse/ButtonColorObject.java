package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** A colour setting of the settings reply: {"app_data": {"type", "colors": [{"hex", "alpha", "position"}]}}. */
public class ButtonColorObject implements Serializable {
    /**
     * Null when the JSON object has no app_data key, so check it before reading colors.
     */
    public AppData app_data;

    public AppData getApp_data() { return app_data; }
}
