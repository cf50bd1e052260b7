/*
 * Holds the login and sign-up switches, each a boxed Integer despite the _bool suffix on some
 * names. Each is returned unchanged, so every switch is null when its key is absent.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class LoginSettings implements Serializable {
    public Integer disable_login_signup_module;
    public Integer is_login_first_screen;
    public Integer guest_browsing_allowed_bool;
    public Integer social_login_google_allowed_bool;
    public Integer social_login_fb_allowed_bool;
    public Integer enable_login_with_email;
    public Integer user_registration_allowed_bool;

    public Integer getDisable_login_signup_module() { return disable_login_signup_module; }
    /**
     * Unlike its neighbours this getter has no get prefix and returns an Integer, not a boolean,
     * so the result can be null.
     */
    public Integer is_login_first_screen() { return is_login_first_screen; }
    public Integer getGuest_browsing_allowed_bool() { return guest_browsing_allowed_bool; }
    public Integer getSocial_login_google_allowed_bool() { return social_login_google_allowed_bool; }
    public Integer getSocial_login_fb_allowed_bool() { return social_login_fb_allowed_bool; }
    public Integer getEnable_login_with_email() { return enable_login_with_email; }
    public Integer getUser_registration_allowed_bool() { return user_registration_allowed_bool; }
}
