// ke.c_2: minified com.pusher.client.connection.ConnectionStateChange; a = previous state, b = current state.
package ke;

import com.pusher.client.connection.ConnectionStateChange;

public final class c_2 {
    public final b_2 a;
    public final b_2 b;

    public c_2(ConnectionStateChange change) {
        this.a = b_2.of(change.getPreviousState());
        this.b = b_2.of(change.getCurrentState());
    }
}
