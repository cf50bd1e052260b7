// com.google.android.gms.internal.measurement.a_2: R8-outlined StringBuilder factory.
package com.google.android.gms.internal.measurement;

public final class a_2 {
    /** new StringBuilder(text) */
    public static StringBuilder e(String text) { return new StringBuilder(text); }
}
