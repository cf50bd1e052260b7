// be.c_2: minified ML Kit creator ordering (a = the comparator the registrar sorts creators with).
package be;

import java.util.Comparator;

public final class c_2 {
    public static final Comparator<Object> a = (x, y) -> 0;
}
