package app.lorbevio.android.network.models.login;

/** Reply of POST verify-user: status is true when an account exists for the email. */
public class VerifyUserData {
    /**
     * Primitive, so if never set it reads false, the same as when no account exists.
     */
    public boolean status;
    public String message;

    public boolean getStatus() { return status; }
    public String getMessage() { return message; }
}
