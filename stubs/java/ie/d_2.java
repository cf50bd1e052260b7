// ie.d_2: minified com.pusher.client.channel.PusherEvent; a = getData.
package ie;

import com.pusher.client.channel.PusherEvent;

public final class d_2 {
    public final PusherEvent event;

    public d_2(PusherEvent event) {
        this.event = event;
    }

    public String a() {
        return event.getData();
    }

    @Override
    public String toString() {
        return event.toString();
    }
}
