/*
 * Header map that also exposes a single default value.
 */
package app.headers;

public interface DefaultSource extends HeaderMap {
    String getDefaultValue();
}
