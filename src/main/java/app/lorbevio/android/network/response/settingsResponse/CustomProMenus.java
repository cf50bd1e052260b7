package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** An item of the side menu (primary_menu, secondary_menu, default_menu). */
public class CustomProMenus implements Serializable {
    /**
     * Items nest through children with no depth limit here, so code that walks the menu recurses
     * once per level.
     */
    public String item_name;
    public String item_type;
    /**
     * Boxed, so a missing position is null, and any sort by it has to allow null.
     */
    public Integer item_position;
    public String individual_selected_item_id;
    public String web_view_url;
    /** Sub-items, listed under the item in the side menu. */
    public java.util.List<CustomProMenus> children;

    public String getItem_name() { return item_name; }
    public String getItem_type() { return item_type; }
    public Integer getItem_position() { return item_position; }
    public String getIndividual_selected_item_id() { return individual_selected_item_id; }
    public String getWeb_view_url() { return web_view_url; }
}
