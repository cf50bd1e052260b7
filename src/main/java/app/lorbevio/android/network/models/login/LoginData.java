package app.lorbevio.android.network.models.login;

/** Reply of POST login / register: {token_type, access_token, expires_in}. */
public class LoginData {
    public String token_type;
    public String access_token;
    /**
     * expires_in is boxed and stays null if never set. Check it before using it as a number.
     */
    public Long expires_in;

    public String getToken_type() { return token_type; }
    public String getAccess_token() { return access_token; }
    public Long getExpires_in() { return expires_in; }
}
