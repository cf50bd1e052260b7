package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** An ad slot of app_monetization.android (web_view_ads, blogListsPageAds, pageOrBlogDetailPageAds). */
public class AdsData implements Serializable {
    /**
     * ad_position is a string, not a number, so parse it before using it as an index.
     */
    public String ad_unit_id;
    public String ad_position;

    public String getAd_unit_id() { return ad_unit_id; }
    public String getAd_position() { return ad_position; }
}
