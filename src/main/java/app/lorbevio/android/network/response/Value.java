package app.lorbevio.android.network.response;

/** One stored value {id, name}, read through ValueListTypeToken. */
public class Value {
    /**
     * Has the same fields as Values but is a distinct type, so the two are not interchangeable.
     */
    public String id;
    public String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
