/*
 * A multi-role adapter. It parses a native library record from JSON and calls b(false) on a Sentry
 * hint. Depending on variant, apply either joins cursor blobs or wraps a lock timeout. It also
 * reports the installer package, applies system bar insets as padding while publishing the top and
 * bottom insets to static fields, discards reported errors, and returns transfer input unchanged.
 */
package app.mapview;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;
import android.view.View;

import app.lorbevio.android.MainActivity;

import com.google.firebase.FirebaseCommonRegistrar;

import settings.ColorUtils;

import encoders.JsonEncoder;

import encoding.Encoding;

import errors.StoreTimeoutException;

import geometry.EdgeInsets;

import insets.InsetsListener;
import insets.WindowInsetsData;

import java.io.IOException;
import java.util.ArrayList;

import report.NativeLibrary;

import runtime.Intrinsics;

import serializer.ReportJson;

import store.EventStore;

import strings.TextUtil;

import app.mlkit.ThemeColors;

public final class SystemInsetsListener implements TransferFunction, InsetsListener, encoding.FailureListener, EventStore.Function, platform.LibraryVersion.Extractor, ReportJson.ObjectParser, io.sentry.util.b_2.a_2 {
    /**
     * Read only by apply: 3 selects the lock-timeout path, and every other value selects blob
     * concatenation.
     */
    public final int variant;

    public SystemInsetsListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportJson.ENCODER;
        String str = null;
        String str2 = null;
        String str3 = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "libraryName":
                    str3 = jsonReader.nextString();
                    if (str3 == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    str2 = jsonReader.nextString();
                    if (str2 != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null buildId");
                    }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String str4 = str == null ? " arch" : "";
        if (str3 == null) {
            str4 = str4.concat(" libraryName");
        }
        if (str2 == null) {
            str4 = TextUtil.concat(str4, " buildId");
        }
        if (str4.isEmpty()) {
            // Arguments are passed in the order arch, libraryName, buildId.
            return new NativeLibrary(str, str3, str2);
        }
        throw new IllegalStateException("Missing required properties:".concat(str4));
    }

    @Override
    public final void accept(Object obj) {
        ((io.sentry.hints.m_2) obj).b(false);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            default:
                Cursor cursor = (Cursor) obj;
                Encoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                int total = 0;
                // The first pass reads column 0 of every row and sums the lengths, so the result
                // is sized exactly. The second pass copies the blobs in row order. Example: blobs
                // of 3 and 5 bytes give an 8-byte array with the second blob at offset 3. With no
                // rows the result is an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    total += blob.length;
                }
                byte[] bArr = new byte[total];
                int position = 0;
                for (int index = 0; index < arrayList.size(); index++) {
                    byte[] bArr2 = (byte[]) arrayList.get(index);
                    System.arraycopy(bArr2, 0, bArr, position, bArr2.length);
                    position += bArr2.length;
                }
                return bArr;
            case 3:
                // Always throws, keeping the given Throwable as the cause.
                Throwable th = (Throwable) obj;
                Encoding defaultEncoding2 = EventStore.DEFAULT_ENCODING;
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", th);
        }
    }

    @Override
    public final String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // An installer package name, when present, is passed through FirebaseCommonRegistrar.a.
        // With no recorded installer the result is an empty string.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData windowInsets) {
        int launchState = MainActivity.launchState;
        Intrinsics.checkNotNullParameter(view, "view");
        EdgeInsets insets = windowInsets.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
        // Left, right and bottom system bar insets become padding. Top padding stays 0, and the
        // top inset is published to the static fields below instead.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        int bottom = insets.bottom;
        int top = insets.top;
        // A reported top inset of 0 is replaced with 140 before publishing, while bottom is
        // published as reported.
        if (top == 0) {
            top = 140;
        }
        float topInset = ColorUtils.topInset = top;
        style.Gradient primaryGradient = ThemeColors.primaryGradient;
        // The top value goes to ColorUtils.topInset and ThemeColors.sizeScale, and the bottom
        // value to ColorUtils.bottomInset and ThemeColors.spacing.
        ThemeColors.sizeScale = ColorUtils.topInset;
        ColorUtils.bottomInset = bottom;
        ThemeColors.spacing = bottom;
        ThemeColors.sizeScale = topInset;
        // Returns the CONSUMED constant rather than the incoming insets.
        return WindowInsetsData.CONSUMED;
    }

    /**
     * Exceptions reported here are discarded without logging.
     */
    @Override
    public final void ignoreError(Exception exc) {
    }

    @Override
    public final double transfer(double d2) {
        // Identity transfer: each input is returned unchanged.
        return d2;
    }
}
