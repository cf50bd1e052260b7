/*
 * Serves three callbacks from one stored target: inverting the piecewise curve, dispatching map
 * info-window clicks to a registered marker callback, and finishing a crash-report send by logging
 * the outcome and deleting the sent report file. Each method casts the target to its own type, so
 * only the callbacks matching the constructor argument can be used.
 */
package app.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Iterator;

import crashlog.ReportLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import maps.FontWeight;
import maps.HomeFragment2;
import maps.ListenerSlot;
import maps.ReadPostIdsCallback;

import reports.QueuedReport;
import reports.ReportSender;

public final class MapClickReportHandler
        implements ValueTransform, Continuation, GoogleMap.OnInfoWindowClickListener {
    public final Object target;

    public MapClickReportHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final double transform(double d) {
        CurveParams curveParams = (CurveParams) target;
        double d2 = curveParams.scale;
        double d3 = curveParams.threshold;
        double d4 = curveParams.slope;

        // Each branch undoes the matching branch of CallbackHandler.transform, switching at
        // threshold*slope. With scale 1, offset 0, power 2, shift 0, threshold 1, slope 1 and
        // linearOffset 0, 9 gives 3 and 0.5 gives 0.5.
        return d >= d3 * d4
                ? (Math.pow((double) d - curveParams.shift, 1.0 / curveParams.power) - curveParams.offset) / d2
                : (d - curveParams.linearOffset) / d4;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        HomeFragment2 homeFragment = (HomeFragment2) this.target;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(marker, "marker");
        Iterator<FontWeight> it = homeFragment.items.iterator();
        Function1 markerCallback = null;
        // A matching ReadPostIdsCallback supplies clickCallback and ends the loop. Otherwise the
        // last ListenerSlot seen decides, and a null pick means no call.
        while (it.hasNext()) {
            FontWeight fontWeight = (FontWeight) it.next();
            if (fontWeight instanceof ReadPostIdsCallback) {
                ReadPostIdsCallback readPostIdsCallback = (ReadPostIdsCallback) fontWeight;
                if (Intrinsics.areEqual(readPostIdsCallback.marker, marker)) {
                    markerCallback = readPostIdsCallback.clickCallback;
                    break;
                }
            }
            if (fontWeight instanceof ListenerSlot) {
                ListenerSlot listenerSlot = (ListenerSlot) fontWeight;
                markerCallback = (Function1) listenerSlot.clickCallback.getValue();
            }
        }
        if (markerCallback != null) {
            markerCallback.invoke(marker);
        }
    }

    @Override
    public final Object then(Task task) {
        ReportSender reportSender = (ReportSender) this.target;
        reportSender.getClass();
        ReportLogger logger = ReportLogger.INSTANCE;
        boolean successful = task.isSuccessful();
        if (successful) {
            QueuedReport queuedReport = (QueuedReport) task.getResult();
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + queuedReport.getReportId());
            File file = queuedReport.getFile();
            // The file is deleted only after a successful enqueue, so a failed send leaves it on
            // disk. A failed delete is logged as a warning, not thrown.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            AppLogger.error("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        // The Boolean result mirrors the task's success, not whether the file was deleted.
        return Boolean.valueOf(successful);
    }
}
