package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** Part of the site settings reply (GET settings), decoded by Gson; public fields with getters for Kotlin and Java callers. */
public class AwsDirectory implements Serializable {
    /**
     * Gson maps fields by name, so these mixed camelCase and snake_case names must match the
     * reply's keys exactly, and renaming one drops its data. Each directory may be null.
     */
    public Icons icons;
    public CustomCms customCms;
    public UserProfileDirectory user_profile;
    public ConsentScreenDirectory consent_screen;
    public LoginScreenDirectory login_screen;
    public CountriesFlagUrl countriesFlagUrl;
    public AppIconDirectory appIcon;

    public Icons getIcons() { return icons; }
    public CustomCms getCustomCms() { return customCms; }
    public UserProfileDirectory getUser_profile() { return user_profile; }
    public ConsentScreenDirectory getConsent_screen() { return consent_screen; }
    public LoginScreenDirectory getLogin_screen() { return login_screen; }
    public CountriesFlagUrl getCountriesFlagUrl() { return countriesFlagUrl; }
    public AppIconDirectory getAppIcon() { return appIcon; }
}
