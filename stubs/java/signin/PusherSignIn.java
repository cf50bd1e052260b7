// Stand-in for the builder sign-in service's Pusher server: the app's Pusher clients are made here and never dial out; login() delivers the service's login event.
package signin;

import com.google.gson.JsonObject;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.impl.InternalChannel;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PusherSignIn {
    /** The event the service sends on the device's channel once the builder has signed in. */
    public static final String LOGIN_EVENT = "login";
    private static final Set<Pusher> connected = new CopyOnWriteArraySet<>();

    private PusherSignIn() {}

    /** A real Pusher client whose connection is to this stand-in instead of the service's socket. */
    public static Pusher client(String key, PusherOptions options) {
        return new Pusher(key, options) {
            // Unlike Pusher.connect, no socket opens and the listener hears no state change. The
            // client just joins login()'s set.
            @Override public void connect(ConnectionEventListener listener, ConnectionState... states) { connected.add(this); }
            @Override public void disconnect() { connected.remove(this); }
        };
    }

    /** Sends {token: {accessToken, tokenType}} as the login event on [channel] to the connected clients subscribed to it; false when none is. */
    public static boolean login(String channel, String accessToken, String tokenType) {
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", accessToken);
        token.addProperty("tokenType", tokenType);
        JsonObject data = new JsonObject();
        data.add("token", token);
        boolean delivered = false;
        for (Pusher pusher : connected) {
            Channel subscribed = pusher.getChannel(channel);
            if (subscribed instanceof InternalChannel) {
                ((InternalChannel) subscribed).handleEvent(new PusherEvent(LOGIN_EVENT, channel, null, data.toString()));
                delivered = true;
            }
        }
        return delivered;
    }
}
