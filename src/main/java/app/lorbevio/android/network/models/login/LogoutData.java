package app.lorbevio.android.network.models.login;

/** Reply of POST logout: {status, message}. */
public class LogoutData {
    /**
     * Boxed, so it stays null if never set. Check it before unboxing.
     */
    public Boolean status;
    public String message;

    public Boolean getStatus() { return status; }
    public String getMessage() { return message; }
}
