// be.a_2: minified ML Kit delegate creator registered as a Firebase component (no members called).
package be;

public interface a_2 {
}
