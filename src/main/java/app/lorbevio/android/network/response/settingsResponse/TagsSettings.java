package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class TagsSettings implements Serializable {
    /**
     * Free text, and this class does not restrict it to known layouts.
     */
    public String layout;
    public Integer showSearchInHeader;
    /**
     * Each colour object may be null, and so may its app_data.
     */
    public ButtonColorObject backgroundColorObject;
    public ButtonColorObject textColorObject;
    public ButtonColorObject textBgColorObject;

    public String getLayout() { return layout; }
    public Integer getShowSearchInHeader() { return showSearchInHeader; }
    public ButtonColorObject getBackgroundColorObject() { return backgroundColorObject; }
    public ButtonColorObject getTextColorObject() { return textColorObject; }
    public ButtonColorObject getTextBgColorObject() { return textBgColorObject; }
}
