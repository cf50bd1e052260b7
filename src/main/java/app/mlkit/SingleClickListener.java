/*
 * Wraps a click action so that a burst of clicks runs it only once. The time of the last accepted
 * click is a static field in UiUtils, so every instance shares it.
 */
package app.mlkit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleClickListener implements View.OnClickListener {

    public final UiUtils lock;

    public final long intervalMillis;

    public final Function1 action;

    public SingleClickListener(long intervalMillis, Function1 action) {
        this.lock = UiUtils.INSTANCE;
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    // Clicks arriving within intervalMillis of the last accepted one are ignored
    @Override
    public final void onClick(View v) {

        // Locking on UiUtils.INSTANCE makes the read and update of the time atomic. With interval
        // 500 and a last click at 1000, a click at 1500 is ignored and one at 1501 runs.
        synchronized (lock) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - UiUtils.lastClickTime > intervalMillis) {
                UiUtils.lastClickTime = currentTime;
                action.invoke(v);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
