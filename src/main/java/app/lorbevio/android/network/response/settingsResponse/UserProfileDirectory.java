package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class UserProfileDirectory implements Serializable {
    /**
     * Null when the reply omits it, with no format check here.
     */
    public String profile_image;

    public String getProfile_image() { return profile_image; }
}
