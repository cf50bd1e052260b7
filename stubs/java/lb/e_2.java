// lb.e_2: minified kotlin-reflect type mapping (v = mapType): the JVM descriptor of a Kotlin type's class.
package lb;

import ng.n_2;
import ng.w_2;
import sh.c_2;

public final class e_2 {
    public static Object v(Object kotlinType, w_2 factory, c_2 mode) {
        String name = String.valueOf(kotlinType).replace("?", "");
        int generic = name.indexOf('<');
        if (generic >= 0) name = name.substring(0, generic);
        switch (name) {
            case "Int": return new n_2("I");
            case "Long": return new n_2("J");
            case "Boolean": return new n_2("Z");
            case "Float": return new n_2("F");
            case "Double": return new n_2("D");
            case "Unit": return new n_2("V");
            default: return new n_2("L" + name.replace('.', '/') + ";");
        }
    }
}
