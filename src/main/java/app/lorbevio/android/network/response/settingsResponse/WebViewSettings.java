/*
 * Holds the in-app web view options: header, footer and sidebar switches, element-hiding
 * selectors, navigation and title controls, four colours, caching rules and optional CSS. Every
 * field is filled from the key of the same name and returned unchanged, so nothing here parses the
 * numeric strings or checks the selectors and CSS. Values that belong together, such as a switch
 * and its text, arrive as separate keys and may each be missing.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class WebViewSettings implements Serializable {
    /**
     * Declared as String while the other _bool switches are Integer, so a JSON number here arrives
     * as its text, for example 1 as "1", and has to be parsed before any numeric comparison.
     */
    public String show_app_header_bool;
    public Integer show_web_view_header_bool;
    public Integer show_web_view_footer_bool;
    public Integer show_web_view_sidebar_bool;
    public String hide_html_element_by_class;
    public String hide_html_element_by_id;
    public Integer show_domain;
    public Integer show_back_and_forth_arrows;
    public Integer show_options_shortcut;
    public Integer enable_pinch_to_zoom_bool;
    public Integer remember_cookies_bool;
    public Integer show_loader;
    public Integer show_website_title;
    public Integer show_custom_title;
    public String custom_title;
    /**
     * A duration kept as a String; callers must parse it and handle empty or non-numeric text.
     */
    public String native_loader_duration;
    public String title_alignment;
    public Integer pull_to_refresh;
    public ButtonColorObject background_color;
    public ButtonColorObject border_color;
    public ButtonColorObject icon_color;
    public ButtonColorObject text_color;
    public Integer append_code_version;
    public Integer enable_website_cache_policy;
    public Integer enable_forceful_cache_webpages;
    /**
     * The day count and its unit arrive as two separate strings and must be read together; neither
     * is parsed or checked here.
     */
    public String number_of_days_to_cache;
    public String number_of_days_to_cache_format;
    public Integer enable_override_css;
    /**
     * The CSS text and enable_override_css are separate keys, so either can be present without the
     * other.
     */
    public String css_to_override;

    /**
     * Returns the String field, not an Integer like the getters after it.
     */
    public String getShow_app_header_bool() { return show_app_header_bool; }
    public Integer getShow_web_view_header_bool() { return show_web_view_header_bool; }
    public Integer getShow_web_view_footer_bool() { return show_web_view_footer_bool; }
    public Integer getShow_web_view_sidebar_bool() { return show_web_view_sidebar_bool; }
    public String getHide_html_element_by_class() { return hide_html_element_by_class; }
    public String getHide_html_element_by_id() { return hide_html_element_by_id; }
    public Integer getShow_domain() { return show_domain; }
    public Integer getShow_back_and_forth_arrows() { return show_back_and_forth_arrows; }
    public Integer getShow_options_shortcut() { return show_options_shortcut; }
    public Integer getEnable_pinch_to_zoom_bool() { return enable_pinch_to_zoom_bool; }
    public Integer getRemember_cookies_bool() { return remember_cookies_bool; }
    public Integer getShow_loader() { return show_loader; }
    public Integer getShow_website_title() { return show_website_title; }
    public Integer getShow_custom_title() { return show_custom_title; }
    public String getCustom_title() { return custom_title; }
    public String getNative_loader_duration() { return native_loader_duration; }
    public String getTitle_alignment() { return title_alignment; }
    public Integer getPull_to_refresh() { return pull_to_refresh; }
    public ButtonColorObject getBackground_color() { return background_color; }
    public ButtonColorObject getBorder_color() { return border_color; }
    public ButtonColorObject getIcon_color() { return icon_color; }
    public ButtonColorObject getText_color() { return text_color; }
    public Integer getAppend_code_version() { return append_code_version; }
    public Integer getEnable_website_cache_policy() { return enable_website_cache_policy; }
    public Integer getEnable_forceful_cache_webpages() { return enable_forceful_cache_webpages; }
    public String getNumber_of_days_to_cache() { return number_of_days_to_cache; }
    public String getNumber_of_days_to_cache_format() { return number_of_days_to_cache_format; }
    public Integer getEnable_override_css() { return enable_override_css; }
    public String getCss_to_override() { return css_to_override; }
}
