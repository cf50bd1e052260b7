/*
 * Serves two unrelated roles that share no state. As DisplayUtils, it recomputes a selection Range
 * from a FrameState by snapping the endpoint of the handle being moved. As Transformer, it
 * serializes an EventRecord to a byte array with the default proto encoder.
 */
package app.frames;

import encoding.Transformer;

import events.EventRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import messaging.ProtoEncoders;

import runtime.Intrinsics;

import serialization.Encoder;

public final class BoundedPairUpdater implements DisplayUtils, Transformer {
    @Override
    public final Range updateBounds(FrameState state) {
        Range previous = state.previous;
        // With no previous range there is nothing to snap, so a fallback selection is computed
        // instead.
        if (previous == null) {
            previous = FrameSupport.select(state, DisplayUtils.Modes.Fallback.INSTANCE);
        } else {
            OtpFragment otpFragment = state.fragment;
            boolean isStartHandle = state.isStartHandle;
            Range.Endpoint oldEndpoint = previous.start;
            Range.Endpoint end = previous.end;
            Range.Endpoint snapped;
            Range.Endpoint start;
            // Only the moving handle's endpoint is snapped. In both branches oldEndpoint ends up
            // holding that handle's pre-snap value, so the check below compares the snapped
            // endpoint against the right one.
            if (isStartHandle) {
                snapped = FrameSupport.snapEndpoint(state, otpFragment, oldEndpoint);
                start = snapped;
            } else {
                snapped = FrameSupport.snapEndpoint(state, otpFragment, end);
                start = oldEndpoint;
                oldEndpoint = end;
                end = snapped;
            }
            // If snapping left the moving endpoint equal, the previous range is returned unchanged
            // and finish is not called. Since && binds tighter than ||, crossed is true for
            // direction 1, or for direction 3 when start lies after end, for example offsets 10
            // and 4.
            if (!Intrinsics.areEqual(snapped, oldEndpoint)) {
                boolean crossed = state.direction() == 1 || state.direction() == 3 && start.offset > end.offset;
                previous = FrameSupport.finish(new Range(start, end, crossed), state);
            }
        }
        return previous;
    }

    @Override
    public final Object apply(Object obj) {
        EventRecord eventRecord = (EventRecord) obj;
        // Calling getClass dereferences the record and encoder, so a null argument fails here with
        // NullPointerException before any encoding starts.
        eventRecord.getClass();
        Encoder encoder = ProtoEncoders.DEFAULT;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // If an IOException is thrown, it is swallowed and whatever bytes were already written are
        // returned.
        try {
            encoder.encode(eventRecord, byteArrayOutputStream);
        } catch (IOException unused) {
            // Writing to memory is not expected to fail.
        }
        return byteArrayOutputStream.toByteArray();
    }
}
