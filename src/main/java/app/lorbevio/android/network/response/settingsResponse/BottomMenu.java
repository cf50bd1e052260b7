package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;
import java.util.List;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class BottomMenu implements Serializable {
    /**
     * enable_bottom_menu is a boxed Integer, not a boolean. It and the item list may each be null.
     */
    public Integer enable_bottom_menu;
    public List<BottomMenuItem> bottom_menu_items;
    public BottomMenuStyle bottom_menu_style;

    public Integer getEnable_bottom_menu() { return enable_bottom_menu; }
    public List<BottomMenuItem> getBottom_menu_items() { return bottom_menu_items; }
    public BottomMenuStyle getBottom_menu_style() { return bottom_menu_style; }
}
