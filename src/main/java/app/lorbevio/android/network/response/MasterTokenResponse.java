/*
 * Holds the master token reply under its JSON field names. The boxed expires_in stays null until
 * it is set.
 */
package app.lorbevio.android.network.response;

/** Reply of GET master-token: {access_token, token_type, expires_in}. */
public class MasterTokenResponse {
    public String access_token;
    public String token_type;
    public Long expires_in;

    public String getAccess_token() { return access_token; }
    public String getToken_type() { return token_type; }
    public Long getExpires_in() { return expires_in; }
}
