package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class Appearance implements Serializable {
    /**
     * The snake_case names must match the reply's keys for Gson to fill them. Each section stays
     * null if absent, so check it before reading nested styles.
     */
    public BaseStyle base_style;
    public BottomMenu bottom_menu;
    public SideMenu side_menu;
    public LoginModule login_module;

    public BaseStyle getBase_style() { return base_style; }
    public BottomMenu getBottom_menu() { return bottom_menu; }
    public SideMenu getSide_menu() { return side_menu; }
    public LoginModule getLogin_module() { return login_module; }
}
