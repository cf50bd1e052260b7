package app.lorbevio.android.network.response;

/** One value (term) of a filter attribute: {id, name}. */
public class Values {
    /**
     * Has the same fields as Value but is a distinct class. The filter lists use this one.
     */
    public String id;
    public String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
