/*
 * Describes one connected store of the multisite list: credentials and ids, site URL and country,
 * display switches for the store picker, a launch rule, map coordinates and marker colours. Every
 * field comes from the key of the same name and is returned unchanged, with no checks. Instances
 * arrive in MultisiteData's multisite_connected_stores list, one per store.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class MultisiteConnectedStores implements Serializable {
    public String client_id;
    public String secret;
    public String app_name;
    public String title;
    public Integer app_id;
    public Integer user_id;
    public String site_url;
    public String country_iso;
    public String country_name;
    /**
     * Like every switch here, a boxed Integer rather than a boolean, so callers must test for null
     * before comparing.
     */
    public Integer is_parent;
    public Integer show_app_icon;
    public Integer show_app_name;
    public Integer show_country_flag;
    public Integer show_country_name;
    public Integer show_site_url;
    public String app_icon_image;
    public Integer showLocations;
    public Integer showDistance;
    public String layout;
    public Integer showOnEveryLaunch;
    public Integer showOnFirstLaunch;
    public Integer isBlackIcon;
    /**
     * Nested MapCoordinates holds boxed Double latitude and longitude; either one, or the whole
     * object, can be null.
     */
    public MapCoordinates mapCoordinates;
    public String locationMarkerImage;
    public ButtonColorObject locationMarkerColorObject;
    public ButtonColorObject selectedLocationMarkerColorObject;

    public String getClient_id() { return client_id; }
    public String getSecret() { return secret; }
    public String getApp_name() { return app_name; }
    public String getTitle() { return title; }
    public Integer getApp_id() { return app_id; }
    public Integer getUser_id() { return user_id; }
    public String getSite_url() { return site_url; }
    public String getCountry_iso() { return country_iso; }
    public String getCountry_name() { return country_name; }
    /**
     * Named like a boolean test but returns the boxed Integer field, so the result can be null.
     */
    public Integer is_parent() { return is_parent; }
    public Integer getShow_app_icon() { return show_app_icon; }
    public Integer getShow_app_name() { return show_app_name; }
    public Integer getShow_country_flag() { return show_country_flag; }
    public Integer getShow_country_name() { return show_country_name; }
    public Integer getShow_site_url() { return show_site_url; }
    public String getApp_icon_image() { return app_icon_image; }
    public Integer getShowLocations() { return showLocations; }
    public Integer getShowDistance() { return showDistance; }
    public String getLayout() { return layout; }
    public Integer getShowOnEveryLaunch() { return showOnEveryLaunch; }
    public Integer getShowOnFirstLaunch() { return showOnFirstLaunch; }
    /**
     * Also returns the Integer field, not a boolean; unboxing a null result throws a
     * NullPointerException.
     */
    public Integer isBlackIcon() { return isBlackIcon; }
    public MapCoordinates getMapCoordinates() { return mapCoordinates; }
    public String getLocationMarkerImage() { return locationMarkerImage; }
    public ButtonColorObject getLocationMarkerColorObject() { return locationMarkerColorObject; }
    public ButtonColorObject getSelectedLocationMarkerColorObject() { return selectedLocationMarkerColorObject; }
}
