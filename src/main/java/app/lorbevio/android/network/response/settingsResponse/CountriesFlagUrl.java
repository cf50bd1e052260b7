package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class CountriesFlagUrl implements Serializable {
    /**
     * The field name is the JSON key, and the field is null when the reply omits it.
     */
    public String flag_url;

    public String getFlag_url() { return flag_url; }
}
