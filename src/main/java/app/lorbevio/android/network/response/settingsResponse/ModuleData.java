package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class ModuleData implements Serializable {
    /**
     * Null when absent, and unboxing a missing flag throws NullPointerException.
     */
    public Integer show_chat_on_all_screen;
    /**
     * These strings are kept as sent, and each may be null when the reply omits it.
     */
    public String android_api_key;
    public String android_app_id;
    public String chat_url;

    public Integer getShow_chat_on_all_screen() { return show_chat_on_all_screen; }
    public String getAndroid_api_key() { return android_api_key; }
    public String getAndroid_app_id() { return android_app_id; }
    public String getChat_url() { return chat_url; }
}
