package app.lorbevio.android.network.response;

/** The Pusher login event's payload: {token: {accessToken, tokenType}}. */
public class PusherResponse {
    /**
     * token is null if the event carries none, so check it before reading accessToken.
     */
    public Token token;

    public Token getToken() { return token; }

    /** The admin token carried by the event. */
    public static class Token {
        public String accessToken;
        public String tokenType;

        public String getAccessToken() { return accessToken; }
        public String getTokenType() { return tokenType; }
    }
}
