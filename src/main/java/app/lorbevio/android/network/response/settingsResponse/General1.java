/*
 * Gathers app-wide options from the settings reply: the default language, five Integer switches, a
 * terms page URL and the nested LoginSettings. The getters return the fields directly, so a reply
 * without the login_settings key gives null here.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class General1 implements Serializable {
    public String default_language;
    public Integer enable_auto_translate;
    public Integer enable_language_selection;
    public Integer enable_offline_mode;
    public Integer enable_prompt_on_exit;
    public Integer force_app_to_update_latest_version;
    public String website_terms_conditions_page_url;
    /**
     * Nested object, decoded from the same reply by the same name-to-key rule; callers reach login
     * switches only through it.
     */
    public LoginSettings login_settings;

    public String getDefault_language() { return default_language; }
    public Integer getEnable_auto_translate() { return enable_auto_translate; }
    public Integer getEnable_language_selection() { return enable_language_selection; }
    public Integer getEnable_offline_mode() { return enable_offline_mode; }
    public Integer getEnable_prompt_on_exit() { return enable_prompt_on_exit; }
    public Integer getForce_app_to_update_latest_version() { return force_app_to_update_latest_version; }
    public String getWebsite_terms_conditions_page_url() { return website_terms_conditions_page_url; }
    public LoginSettings getLogin_settings() { return login_settings; }
}
