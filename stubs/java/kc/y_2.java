// kc.y_2: minified Firebase Qualified (a = unqualified(class)).
package kc;

public final class y_2 {
    public final Class<?> type;

    public y_2(Class<?> type) {
        this.type = type;
    }

    public static y_2 a(Class<?> type) {
        return new y_2(type);
    }
}
