/*
 * The target's type depends on the interface being used. As a TransferFunction, target is a
 * ColorSpaceModel: the input goes through the forward transfer, then the result goes to q_2.l with
 * the model's min and max. As a Google Maps ground overlay listener, target is a HomeFragment2,
 * and the click is dispatched to a handler found by scanning its items.
 */
package app.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

import functions.UnaryFunction;

import java.util.Iterator;

import maps.FontWeight;
import maps.GroundOverlayEntry;
import maps.HomeFragment2;
import maps.MapClickListeners;

import runtime.Intrinsics;

public final class GroundOverlayClickHandler implements TransferFunction, GoogleMap.OnGroundOverlayClickListener {
    public final Object target;

    public GroundOverlayClickHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final double transfer(double d2) {
        ColorSpaceModel colorSpace = (ColorSpaceModel) this.target;
        return androidx.activity.q_2.l(colorSpace.forward.transfer(d2), colorSpace.min, colorSpace.max);
    }

    @Override
    public final void onGroundOverlayClick(GroundOverlay groundOverlay) {
        HomeFragment2 homeFragment2 = (HomeFragment2) this.target;
        Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
        Intrinsics.checkNotNullParameter(groundOverlay, "groundOverlay");
        // Items are scanned in order. The first GroundOverlayEntry whose overlay equals the
        // clicked one stops the scan, and its own handler is used. Otherwise the handler of the
        // last MapClickListeners item seen is used. With neither, nothing is invoked.
        Iterator it = homeFragment2.items.iterator();
        UnaryFunction listener = null;
        UnaryFunction fallback = null;
        while (true) {
            if (!it.hasNext()) {
                listener = fallback;
                break;
            }
            FontWeight fontWeight = (FontWeight) it.next();
            if (fontWeight instanceof GroundOverlayEntry) {
                GroundOverlayEntry entry = (GroundOverlayEntry) fontWeight;
                // An entry whose overlay is the one clicked handles it with its own handler.
                if (Intrinsics.areEqual(entry.groundOverlay, groundOverlay)) {
                    listener = entry.onClick;
                    break;
                }
            }
            if (fontWeight instanceof MapClickListeners) {
                // Each MapClickListeners item met replaces the previous fallback. For example,
                // with items [listeners A, entry for another overlay, listeners B] and no match,
                // B's handler runs.
                fallback = (UnaryFunction) ((MapClickListeners) fontWeight).groundOverlayClick.getValue();
            }
        }
        if (listener != null) {
            listener.invoke(groundOverlay);
        }
    }
}
