/*
 * Holds the bottom menu's look from the settings reply: four String choices, seven Integer
 * switches and counts, and fifteen ButtonColorObject colours, split between the plain bar and a
 * grid view. Each field is filled from the JSON key that matches its name, and each getter returns
 * that field unchanged, so any key the reply leaves out stays null. Nothing here checks or
 * converts a value, so callers must handle null and read the Integer switches themselves.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class BottomMenuStyle implements Serializable {
    public String bottom_menu_icon_colour_type_for_menu;
    public String bottom_menu_icon_for_menu;
    public String bottom_menu_text_for_menu;
    /**
     * These are boxed Integers, so a missing key gives null, and auto-unboxing that null into an
     * int throws a NullPointerException.
     */
    public Integer bottom_menu_show_text;
    public Integer bottom_menu_show_icon;
    public Integer enable_haptic_on_touch;
    public Integer bottom_menu_show_grid_view;
    public Integer bottom_menu_grid_view_show_icon;
    public Integer bottom_menu_grid_view_show_text;
    /**
     * The column count is stored as sent, with no range check, so zero, negative or very large
     * values reach the caller unchanged.
     */
    public Integer bottom_menu_grid_view_column;
    public String bottom_menu_grid_view_tile_shape;
    /**
     * Ten colours serve the grid view: page and view backgrounds plus icon, icon text, tile
     * background and tile border, each in a normal and a selected form.
     */
    public ButtonColorObject bottom_menu_grid_page_bg_color_object;
    public ButtonColorObject bottom_menu_grid_view_bg_color_object;
    public ButtonColorObject bottom_menu_grid_view_icon_color_object;
    public ButtonColorObject bottom_menu_grid_view_icon_text_color_object;
    public ButtonColorObject bottom_menu_grid_view_tile_background_color_object;
    public ButtonColorObject bottom_menu_grid_view_tile_border_color_object;
    /**
     * These four selected_ colours mirror the four unselected ones just above, one for one.
     */
    public ButtonColorObject bottom_menu_grid_view_selected_icon_color_object;
    public ButtonColorObject bottom_menu_grid_view_selected_icon_text_color_object;
    public ButtonColorObject bottom_menu_grid_view_selected_tile_background_color_object;
    public ButtonColorObject bottom_menu_grid_view_selected_tile_border_color_object;
    /**
     * The plain bar has five colours: background, icon and text, with selected forms for icon and
     * text only and none for the background.
     */
    public ButtonColorObject bottom_menu_bg_color_object;
    public ButtonColorObject bottom_menu_icon_color_object;
    public ButtonColorObject bottom_menu_text_color_object;
    public ButtonColorObject bottom_menu_selected_icon_color_object;
    public ButtonColorObject bottom_menu_selected_text_color_object;

    /**
     * Each getter returns the stored reference, so changing a returned ButtonColorObject also
     * changes this object.
     */
    public String getBottom_menu_icon_colour_type_for_menu() { return bottom_menu_icon_colour_type_for_menu; }
    public String getBottom_menu_icon_for_menu() { return bottom_menu_icon_for_menu; }
    public String getBottom_menu_text_for_menu() { return bottom_menu_text_for_menu; }
    public Integer getBottom_menu_show_text() { return bottom_menu_show_text; }
    public Integer getBottom_menu_show_icon() { return bottom_menu_show_icon; }
    public Integer getEnable_haptic_on_touch() { return enable_haptic_on_touch; }
    public Integer getBottom_menu_show_grid_view() { return bottom_menu_show_grid_view; }
    public Integer getBottom_menu_grid_view_show_icon() { return bottom_menu_grid_view_show_icon; }
    public Integer getBottom_menu_grid_view_show_text() { return bottom_menu_grid_view_show_text; }
    public Integer getBottom_menu_grid_view_column() { return bottom_menu_grid_view_column; }
    public String getBottom_menu_grid_view_tile_shape() { return bottom_menu_grid_view_tile_shape; }
    public ButtonColorObject getBottom_menu_grid_page_bg_color_object() { return bottom_menu_grid_page_bg_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_bg_color_object() { return bottom_menu_grid_view_bg_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_icon_color_object() { return bottom_menu_grid_view_icon_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_icon_text_color_object() { return bottom_menu_grid_view_icon_text_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_tile_background_color_object() { return bottom_menu_grid_view_tile_background_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_tile_border_color_object() { return bottom_menu_grid_view_tile_border_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_selected_icon_color_object() { return bottom_menu_grid_view_selected_icon_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_selected_icon_text_color_object() { return bottom_menu_grid_view_selected_icon_text_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_selected_tile_background_color_object() { return bottom_menu_grid_view_selected_tile_background_color_object; }
    public ButtonColorObject getBottom_menu_grid_view_selected_tile_border_color_object() { return bottom_menu_grid_view_selected_tile_border_color_object; }
    public ButtonColorObject getBottom_menu_bg_color_object() { return bottom_menu_bg_color_object; }
    public ButtonColorObject getBottom_menu_icon_color_object() { return bottom_menu_icon_color_object; }
    public ButtonColorObject getBottom_menu_text_color_object() { return bottom_menu_text_color_object; }
    public ButtonColorObject getBottom_menu_selected_icon_color_object() { return bottom_menu_selected_icon_color_object; }
    public ButtonColorObject getBottom_menu_selected_text_color_object() { return bottom_menu_selected_text_color_object; }
}
