package app.lorbevio.android.network.response;

/** The server's error reply: {status, message}. */
public class ErrorBody {
    /**
     * status is boxed and may be null, so check it before unboxing.
     */
    public Boolean status;
    public String message;

    public Boolean getStatus() { return status; }
    public String getMessage() { return message; }
}
