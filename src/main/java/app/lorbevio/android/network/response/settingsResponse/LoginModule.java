/*
 * Describes the login screen's look: background image, layout, four text and button colours, the
 * social icon shape and a stack switch. Each value comes from the key of the same name, and no
 * default is supplied when a key is absent.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class LoginModule implements Serializable {
    /**
     * Stored as the raw string from the reply; nothing here checks that it is a loadable image
     * reference.
     */
    public String login_screen_bg_image;
    public String login_screen_layout;
    public ButtonColorObject login_screen_button_color_object;
    public ButtonColorObject login_screen_button_text_color_object;
    public ButtonColorObject login_screen_primary_text_color_object;
    public ButtonColorObject login_screen_secondary_text_color_object;
    public String login_screen_social_icons_shape;
    /**
     * Boxed Integer; read it with a null check, since unboxing null throws a NullPointerException.
     */
    public Integer login_screen_social_icons_stack_status;

    public String getLogin_screen_bg_image() { return login_screen_bg_image; }
    public String getLogin_screen_layout() { return login_screen_layout; }
    public ButtonColorObject getLogin_screen_button_color_object() { return login_screen_button_color_object; }
    public ButtonColorObject getLogin_screen_button_text_color_object() { return login_screen_button_text_color_object; }
    public ButtonColorObject getLogin_screen_primary_text_color_object() { return login_screen_primary_text_color_object; }
    public ButtonColorObject getLogin_screen_secondary_text_color_object() { return login_screen_secondary_text_color_object; }
    public String getLogin_screen_social_icons_shape() { return login_screen_social_icons_shape; }
    public Integer getLogin_screen_social_icons_stack_status() { return login_screen_social_icons_stack_status; }
}
