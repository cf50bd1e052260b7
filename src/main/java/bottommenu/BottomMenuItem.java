package bottommenu;

/**
 * One tab of the bottom bar (HomeActivity calls it model.BottomBarItem): its title, icon URL,
 * whether the icon is a black (tintable) one, whether all the bar's icons are, and whether it is
 * the default tab.
 */
public class BottomMenuItem {
    private String title;
    private String iconUrl;
    /**
     * True makes the bar tint this icon with its colours.
     */
    private boolean blackIcon;
    private boolean allIconsBlack;
    /**
     * Integer, so it is null when no default is given; unboxing it must check for null first.
     */
    private Integer isDefault;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public boolean isBlackIcon() { return blackIcon; }
    public void setBlackIcon(boolean blackIcon) { this.blackIcon = blackIcon; }

    /**
     * Named getAllIconsBlack, not isAllIconsBlack, so Kotlin reads it as the property
     * allIconsBlack.
     */
    public boolean getAllIconsBlack() { return allIconsBlack; }
    public void setAllIconsBlack(boolean allIconsBlack) { this.allIconsBlack = allIconsBlack; }

    public Integer getIsDefault() { return isDefault; }
    public void setIsDefault(Integer isDefault) { this.isDefault = isDefault; }
}
