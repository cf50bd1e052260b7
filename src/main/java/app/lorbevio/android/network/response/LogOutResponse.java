package app.lorbevio.android.network.response;

/** Reply of the admin API's logout: {status, message}. */
public class LogOutResponse {
    /**
     * Boxed, so it stays null if never set. Check it before unboxing.
     */
    public Boolean status;
    public String message;

    public Boolean getStatus() { return status; }
    public String getMessage() { return message; }
}
