package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;
import java.util.List;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class AppMonetizationAndroid implements Serializable {
    /**
     * Each toggle pairs with the list after it. Both are separate fields and either may be null,
     * so check both before showing ads.
     */
    public Integer webViewToggle;
    public List<AdsData> web_view_ads;
    public Integer blogListsPageToggle;
    public List<AdsData> blogListsPageAds;
    public Integer pageOrBlogDetailPageToggle;
    public List<AdsData> pageOrBlogDetailPageAds;

    public Integer getWebViewToggle() { return webViewToggle; }
    public List<AdsData> getWeb_view_ads() { return web_view_ads; }
    public Integer getBlogListsPageToggle() { return blogListsPageToggle; }
    public List<AdsData> getBlogListsPageAds() { return blogListsPageAds; }
    public Integer getPageOrBlogDetailPageToggle() { return pageOrBlogDetailPageToggle; }
    public List<AdsData> getPageOrBlogDetailPageAds() { return pageOrBlogDetailPageAds; }
}
