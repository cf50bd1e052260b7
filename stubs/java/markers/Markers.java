// markers.Markers: kotlin-reflect storage's "no value" marker (renamed).
package markers;

public final class Markers {
    public static final Object EMPTY = new Object();
}
