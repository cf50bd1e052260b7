package app.lorbevio.android.network.response.settingsResponse;

import java.io.Serializable;

/** One colour stop of AppData: hex "#RRGGBB", alpha 0..1 and its position in a gradient. */
public class ColorData implements Serializable {
    public String hex;
    /**
     * Boxed, so a stop without alpha or position decodes to null, not 0.
     */
    public Float alpha;
    public Integer position;

    public String getHex() { return hex; }
    public Float getAlpha() { return alpha; }
    public Integer getPosition() { return position; }
}
