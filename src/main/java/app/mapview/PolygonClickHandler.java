/*
 * The target is cast per interface. As a Sentry callback, it reports whether a startup crash
 * marker file existed in the options' outbox and deletes it. As a TransferFunction, it applies a
 * ColorSpaceModel's inverse transfer after q_2.l with min and max. As a Google Maps polygon
 * listener, it dispatches the click over HomeFragment2 items.
 */
package app.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

import functions.UnaryFunction;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.c3_2;
import io.sentry.g3_2;

import java.io.File;
import java.util.Iterator;

import maps.FontWeight;
import maps.HomeFragment2;
import maps.LanguageSetCallback;
import maps.MapClickListeners;

import runtime.Intrinsics;

public final class PolygonClickHandler implements TransferFunction, GoogleMap.OnPolygonClickListener, io.sentry.util.e_2.a_2 {
    public final Object target;

    public PolygonClickHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final Boolean a() {
        g3_2 options = (SentryAndroidOptions) this.target;
        int cacheState = io.sentry.android.core.cache.b_2.r;
        String outboxPath = options.getOutboxPath();
        if (outboxPath == null) {
            options.getLogger().d(c3_2.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
            return Boolean.FALSE;
        }
        File file = new File(outboxPath, "startup_crash");
        try {
            boolean exists = file.exists();
            if (exists && !file.delete()) {
                options.getLogger().d(c3_2.ERROR, "Failed to delete the startup crash marker file. %s.", file.getAbsolutePath());
            }
            return Boolean.valueOf(exists);
        } catch (Throwable th) {
            options.getLogger().b(c3_2.ERROR, "Error reading/deleting the startup crash marker file on the disk", th);
            return Boolean.FALSE;
        }
    }

    @Override
    public final double transfer(double d2) {
        ColorSpaceModel colorSpace = (ColorSpaceModel) this.target;
        // The reverse order of GroundOverlayClickHandler.transfer: the input goes through q_2.l
        // with min and max first, and only then through the inverse transfer.
        return colorSpace.inverse.transfer(androidx.activity.q_2.l(d2, colorSpace.min, colorSpace.max));
    }

    @Override
    public final void onPolygonClick(Polygon polygon) {
        HomeFragment2 homeFragment2 = (HomeFragment2) this.target;
        Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
        Intrinsics.checkNotNullParameter(polygon, "polygon");
        // The handler invoked is the polygonClick value of the last MapClickListeners item
        // scanned. With no such item, the click is not handled.
        Iterator it = homeFragment2.items.iterator();
        UnaryFunction listener = null;
        UnaryFunction fallback = null;
        while (true) {
            if (!it.hasNext()) {
                listener = fallback;
                break;
            }
            FontWeight fontWeight = (FontWeight) it.next();
            if (fontWeight instanceof LanguageSetCallback) {
                ((LanguageSetCallback) fontWeight).getClass();
                if (Intrinsics.areEqual(null, polygon)) {
                    break;
                }
            }
            if (fontWeight instanceof MapClickListeners) {
                fallback = (UnaryFunction) ((MapClickListeners) fontWeight).polygonClick.getValue();
            }
        }
        if (listener != null) {
            listener.invoke(polygon);
        }
    }
}
