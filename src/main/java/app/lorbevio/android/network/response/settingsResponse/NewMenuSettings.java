package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** The side menu's "settings" block; no member of it is read by the app. */
public class NewMenuSettings implements Serializable {
}
