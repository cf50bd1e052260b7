package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;
import java.util.List;

/** The colour data of a ButtonColorObject: a solid colour or a gradient of colour stops. */
public class AppData implements Serializable {
    public String type;
    /**
     * colors has no default and may be null, so check it before iterating.
     */
    public List<ColorData> colors;

    public String getType() { return type; }
    public List<ColorData> getColors() { return colors; }
}
