/*
 * Holds the category screen's look from the settings reply: layout, column count, image ratio and
 * shape, four Integer switches and four colours. Every field is a reference type filled from its
 * matching key and returned as is, so an absent key reads as null.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class CategorySettings implements Serializable {
    public String layout;
    /**
     * The count is stored as sent, with no check against zero or negative values.
     */
    public Integer columnCount;
    public String imageRatio;
    public String imageShape;
    public Integer showCategoryImage;
    public Integer showCenterCrop;
    public Integer showSearchInHeader;
    public Integer showBookmarkInHeader;
    /**
     * Each colour is a ButtonColorObject whose app_data carries the type and colour stops; any
     * level of it can be null.
     */
    public ButtonColorObject backgroundColorObject;
    public ButtonColorObject textColorObject;
    public ButtonColorObject imageOverlayColorObject;
    public ButtonColorObject tileBackColorObject;

    public String getLayout() { return layout; }
    public Integer getColumnCount() { return columnCount; }
    public String getImageRatio() { return imageRatio; }
    public String getImageShape() { return imageShape; }
    public Integer getShowCategoryImage() { return showCategoryImage; }
    public Integer getShowCenterCrop() { return showCenterCrop; }
    public Integer getShowSearchInHeader() { return showSearchInHeader; }
    public Integer getShowBookmarkInHeader() { return showBookmarkInHeader; }
    public ButtonColorObject getBackgroundColorObject() { return backgroundColorObject; }
    public ButtonColorObject getTextColorObject() { return textColorObject; }
    public ButtonColorObject getImageOverlayColorObject() { return imageOverlayColorObject; }
    public ButtonColorObject getTileBackColorObject() { return tileBackColorObject; }
}
