package app.lorbevio.android.network.response;

/** Reply of GET get-latest-timestamp: {_id, init_updated_at}. */
public class InitApiResponse {
    public String _id;
    /**
     * init_updated_at is a string, not a parsed time, so convert it before any date arithmetic.
     */
    public String init_updated_at;

    public String get_id() { return _id; }
    public String getInit_updated_at() { return init_updated_at; }
}
