// ke.a_2: minified com.pusher.client.connection.ConnectionEventListener; a = onConnectionStateChange, b = onError.
package ke;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

public interface a_2 extends ConnectionEventListener {
    void a(c_2 change);

    void b(String message, String code, Exception e);

    @Override
    default void onConnectionStateChange(ConnectionStateChange change) {
        a(new c_2(change));
    }

    @Override
    default void onError(String message, String code, Exception e) {
        b(message, code, e);
    }
}
