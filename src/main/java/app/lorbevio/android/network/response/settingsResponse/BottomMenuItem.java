/*
 * Describes one menu entry: its ids, title, type, icon, position and order, its target URL or
 * slug, and post type data. The empty constructor leaves every field null, and the full
 * constructor sets all eighteen fields from its arguments.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** A bottom-menu (and side-menu custom_cms_items) entry of the settings reply; also built by HomeActivity for menu and notification targets. */
public class BottomMenuItem implements Serializable {
    public String item_id;
    public String item_name;
    public String item_title;
    public String item_type;
    /**
     * item_position, status, is_default and item_order are boxed, so any of them may be null, and
     * unboxing a null one throws NullPointerException.
     */
    public Integer item_position;
    public String item_icon;
    public String item_icon_type;
    public String item_icon_flaticon_color;
    public Integer status;
    public Integer is_default;
    public String web_view_url;
    public String individual_selected_item_id;
    /**
     * Both spellings of the selected-item id are separate fields, each set by the constructor and
     * each read by its own getter.
     */
    public String invidual_selected_item_id;
    /**
     * item_url, item_slug, item_order, post_type and rest_base have no getter and are read through
     * their public fields.
     */
    public String item_url;
    public String item_slug;
    public Integer item_order;
    public String post_type;
    public String rest_base;

    public BottomMenuItem() {
    }

    /**
     * Arguments follow this parameter order, not the field order: the two selected-item ids come
     * first and item_id third. With so many adjacent String and Integer parameters, a swapped pair
     * still compiles.
     */
    public BottomMenuItem(String individual_selected_item_id, String invidual_selected_item_id, String item_id, String item_icon,
                          Integer is_default, String item_url, String item_icon_type, String item_icon_flaticon_color, String item_slug,
                          String item_title, Integer item_position, Integer item_order, String item_name, String item_type, Integer status,
                          String post_type, String web_view_url, String rest_base) {
        this.individual_selected_item_id = individual_selected_item_id;
        this.invidual_selected_item_id = invidual_selected_item_id;
        this.item_id = item_id;
        this.item_icon = item_icon;
        this.is_default = is_default;
        this.item_url = item_url;
        this.item_icon_type = item_icon_type;
        this.item_icon_flaticon_color = item_icon_flaticon_color;
        this.item_slug = item_slug;
        this.item_title = item_title;
        this.item_position = item_position;
        this.item_order = item_order;
        this.item_name = item_name;
        this.item_type = item_type;
        this.status = status;
        this.post_type = post_type;
        this.web_view_url = web_view_url;
        this.rest_base = rest_base;
    }

    public String getItem_id() { return item_id; }
    public String getItem_name() { return item_name; }
    public String getItem_title() { return item_title; }
    public String getItem_type() { return item_type; }
    public Integer getItem_position() { return item_position; }
    public String getItem_icon() { return item_icon; }
    public String getItem_icon_type() { return item_icon_type; }
    public String getItem_icon_flaticon_color() { return item_icon_flaticon_color; }
    public Integer getStatus() { return status; }
    /**
     * This getter shares the field's name instead of using a get prefix.
     */
    public Integer is_default() { return is_default; }
    public String getWeb_view_url() { return web_view_url; }
    public String getIndividual_selected_item_id() { return individual_selected_item_id; }
    public String getInvidual_selected_item_id() { return invidual_selected_item_id; }
}
