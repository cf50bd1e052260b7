package app.lorbevio.android.network.response;

import java.util.ArrayList;

/** A filter attribute of the posts list (category, post_tag or a site attribute) with its values. */
public class Attributes {
    public String id;
    public String label;
    public String icon_name;
    /**
     * Starts empty with the no-arg constructor. The four-arg constructor stores the passed list
     * itself, which may be null.
     */
    public ArrayList<Values> values = new ArrayList<>();

    public Attributes() {
    }

    public Attributes(String id, String label, String icon_name, ArrayList<Values> values) {
        this.id = id;
        this.label = label;
        this.icon_name = icon_name;
        this.values = values;
    }

    public String getId() { return id; }
    public String getLabel() { return label; }
    public String getIcon_name() { return icon_name; }
    public ArrayList<Values> getValues() { return values; }
}
