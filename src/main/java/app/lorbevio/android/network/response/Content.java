/*
 * Models a content block as a small tree. Content carries the block's order, status and type,
 * ContentValue holds its data and ContentStyle its look, while Text, Button, Video and CustomVideo
 * are the leaf shapes. The number fields are boxed, so a block without a position, status or
 * column gives null, and unboxing that null throws.
 */
package app.lorbevio.android.network.response;

import app.lorbevio.android.network.response.settingsResponse.ButtonColorObject;
import java.util.List;

/** One content block of a post or page: {position, status, itemType, value{...}, style{...}}. */
public class Content {
    public Integer position;
    public Integer status;
    public String itemType;
    public ContentValue value;
    public ContentStyle style;

    public Integer getPosition() { return position; }
    public Integer getStatus() { return status; }
    public String getItemType() { return itemType; }
    public ContentValue getValue() { return value; }
    public ContentStyle getStyle() { return style; }

    /** The block's data; only the member named by itemType is set. */
    public static class ContentValue {
        /**
         * Title, heading, paragraph and code all share the one-string Text shape.
         */
        public Text title;
        public Text heading;
        public Text paragraph;
        public Text code;
        public Image image;
        public Button button;
        /**
         * A gallery is a list of the same Image type used for a single image block.
         */
        public List<Image> gallery;
        public Video youtubeVideo;
        public Video vimeoVideo;
        public Video facebookVideo;
        public CustomVideo customVideo;
        public String adID;
        public String adName;
    }

    /** The block's look. */
    public static class ContentStyle {
        public String textAlign;
        public String height;
        public String width;
        public String color;
        /**
         * Colour, button colour and text colour each come both as a plain string and as a
         * ButtonColorObject.
         */
        public ButtonColorObject colorObject;
        public String aspectRatio;
        public Integer column;
        public String buttonColor;
        public ButtonColorObject buttonColorObject;
        public String textColor;
        public ButtonColorObject textColorObject;
    }

    public static class Text {
        public String text;
    }

    public static class Button {
        public String text;
        public String link;
        public String target;
    }

    public static class Video {
        public String videoId;
        public String videoUrl;
    }

    public static class CustomVideo {
        /**
         * The video file, its URL and its thumbnail all use the Image shape, so each gives id,
         * type, title and sourceFile.
         */
        public Image videoSourceFile;
        public Image videoSourceUrl;
        public Image imageThumbNail;
    }
}
