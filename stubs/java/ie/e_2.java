// ie.e_2: minified com.pusher.client.channel.SubscriptionEventListener; a = onEvent.
package ie;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

public interface e_2 extends SubscriptionEventListener {
    void a(d_2 event);

    @Override
    default void onEvent(PusherEvent event) {
        a(new d_2(event));
    }
}
