/*
 * Describes the floating chat icon and the chat link in settings: two Integer switches, the icon
 * name and type, two icon colours and the link text, each filled from its matching key and
 * returned unchanged.
 */
package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class ChatSetting implements Serializable {
    /**
     * A boxed Integer, so a missing key gives null, and unboxing it into an int throws a
     * NullPointerException.
     */
    public Integer showFloatingChatIcon;
    public String floatingChatIconName;
    public String floatingChatIconType;
    public ButtonColorObject floatingChatIconBgColorObject;
    public ButtonColorObject floatingChatIconColorObject;
    public Integer showChatLinkInSettings;
    public String chatLinkTextInSettings;

    public Integer getShowFloatingChatIcon() { return showFloatingChatIcon; }
    public String getFloatingChatIconName() { return floatingChatIconName; }
    public String getFloatingChatIconType() { return floatingChatIconType; }
    public ButtonColorObject getFloatingChatIconBgColorObject() { return floatingChatIconBgColorObject; }
    public ButtonColorObject getFloatingChatIconColorObject() { return floatingChatIconColorObject; }
    public Integer getShowChatLinkInSettings() { return showChatLinkInSettings; }
    public String getChatLinkTextInSettings() { return chatLinkTextInSettings; }
}
