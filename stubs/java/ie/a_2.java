// ie.a_2: minified com.pusher.client.channel.ChannelEventListener; a = onEvent, b = onSubscriptionSucceeded.
package ie;

import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PusherEvent;

public interface a_2 extends ChannelEventListener {
    void a(d_2 event);

    void b(String channelName);

    @Override
    default void onEvent(PusherEvent event) {
        a(new d_2(event));
    }

    @Override
    default void onSubscriptionSucceeded(String channelName) {
        b(channelName);
    }
}
