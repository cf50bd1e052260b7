// ke.b_2: minified com.pusher.client.connection.ConnectionState.
package ke;

import com.pusher.client.connection.ConnectionState;

public enum b_2 {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, RECONNECTING, ALL;

    public static b_2 of(ConnectionState state) {
        return state == null ? null : valueOf(state.name());
    }
}
