package app.lorbevio.android.network.models.login;

/** Reply of POST lost-password: {status, message}. */
public class ForgotPasswordData {
    /**
     * Boxed, so it stays null if never set. Check it before unboxing.
     */
    public Boolean status;
    public String message;

    public Boolean getStatus() { return status; }
    public String getMessage() { return message; }
}
