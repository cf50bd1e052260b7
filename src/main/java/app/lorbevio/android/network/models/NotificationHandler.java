/*
 * Holds a notification's target as seven strings, with a getter for each.
 */
package app.lorbevio.android.network.models;

/** The target of a push notification (item_title, item_id, slug, item_type, web_view_url, post_type, rest_base). */
public class NotificationHandler {
    /**
     * Every field starts as an empty string, so one that is never assigned reads as empty rather
     * than null.
     */
    public String item_title = "";
    public String item_id = "";
    public String slug = "";
    public String item_type = "";
    public String web_view_url = "";
    public String post_type = "";
    public String rest_base = "";

    public String getItem_title() { return item_title; }
    public String getItem_id() { return item_id; }
    public String getSlug() { return slug; }
    public String getItem_type() { return item_type; }
    public String getWeb_view_url() { return web_view_url; }
    public String getPost_type() { return post_type; }
    public String getRest_base() { return rest_base; }
}
