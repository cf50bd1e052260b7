/*
 * Top of the settings reply: a few identifiers and the AWS URL, then one field per settings
 * section, each holding its own nested object decoded by the same field-name-to-key rule. Getters
 * return the fields directly, so a caller walking a path such as general1 then login_settings must
 * null-check every level. Changing a field's type or name changes what Gson fills, and changing
 * any field also changes the serial form, since no serialVersionUID is declared.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;
import java.util.List;

/** The site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class SettingsResponse implements Serializable {
    /**
     * The leading underscore is part of the JSON key, so it has to stay in the field name for Gson
     * to fill it.
     */
    public String _id;
    public String aws_url;
    public Integer user_id;
    public Integer app_id;
    public String implementationVersion;
    /**
     * A list, unlike the single app_monetization object beside it; it stays null, not empty, when
     * the key is absent.
     */
    public List<AppMonetizationData> appMonetizationData;
    public AppMonetization app_monetization;
    public AwsDirectory aws_directory;
    public General1 general1;
    public Appearance appearance;
    public Billing billing;
    public PostSettings post_settings;
    public CMSSettings cms_settings;
    public CategorySettings categorySettings;
    public TagsSettings tagsSettings;
    public WebViewSettings web_view_settings;
    public AndroidPermissions androidPermissions;
    public Discussion discussion;

    /**
     * The getter keeps the underscore too, giving the unusual name get_id.
     */
    public String get_id() { return _id; }
    public String getAws_url() { return aws_url; }
    public Integer getUser_id() { return user_id; }
    public Integer getApp_id() { return app_id; }
    public String getImplementationVersion() { return implementationVersion; }
    public List<AppMonetizationData> getAppMonetizationData() { return appMonetizationData; }
    public AppMonetization getApp_monetization() { return app_monetization; }
    public AwsDirectory getAws_directory() { return aws_directory; }
    public General1 getGeneral1() { return general1; }
    public Appearance getAppearance() { return appearance; }
    public Billing getBilling() { return billing; }
    public PostSettings getPost_settings() { return post_settings; }
    public CMSSettings getCms_settings() { return cms_settings; }
    public CategorySettings getCategorySettings() { return categorySettings; }
    public TagsSettings getTagsSettings() { return tagsSettings; }
    public WebViewSettings getWeb_view_settings() { return web_view_settings; }
    public AndroidPermissions getAndroidPermissions() { return androidPermissions; }
    public Discussion getDiscussion() { return discussion; }
}
