// sh.c_2: minified kotlin-reflect TypeMappingMode (b_4 = DEFAULT).
package sh;

public final class c_2 {
    public static final c_2 b_4 = new c_2();
}
