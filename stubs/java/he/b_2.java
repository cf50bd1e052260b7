// he.b_2: minified com.pusher.client.Pusher; a = connect, c = disconnect.
package he;

import com.pusher.client.Pusher;

public final class b_2 {
    public final Pusher pusher;

    public b_2(Pusher pusher) {
        this.pusher = pusher;
    }

    public void a() {
        pusher.connect();
    }

    public void c() {
        pusher.disconnect();
    }
}
