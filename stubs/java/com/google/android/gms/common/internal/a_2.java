// com.google.android.gms.common.internal.a_2: R8-outlined string concatenation (b = append both, toString).
package com.google.android.gms.common.internal;

public final class a_2 {
    public static String b(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
