/*
 * Case-insensitive header map that also carries a public default value, which starts as null.
 */
package app.headers;

public final class DefaultHeaders extends CaseInsensitiveHeaders implements DefaultSource {
    public String defaultValue;

    public DefaultHeaders() {
    }

    @Override
    public final String getDefaultValue() {
        return this.defaultValue;
    }
}
