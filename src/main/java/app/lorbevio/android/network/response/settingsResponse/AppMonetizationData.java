package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** An entry of the settings' appMonetizationData list (app-open ads and others). */
public class AppMonetizationData implements Serializable {
    public String type;
    /**
     * adStatus is a string and position a boxed Integer. Both may be null if not set.
     */
    public String adStatus;
    public String androidAdUnitId;
    public Integer position;

    public String getType() { return type; }
    public String getAdStatus() { return adStatus; }
    public String getAndroidAdUnitId() { return androidAdUnitId; }
    public Integer getPosition() { return position; }
}
