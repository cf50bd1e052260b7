/*
 * Case-insensitive header map that also carries a public wildcard string, which starts as "*".
 */
package app.headers;

public final class WildcardHeaders extends CaseInsensitiveHeaders implements WildcardSource {
    public String wildcard;

    public WildcardHeaders() {
        this.wildcard = "*";
    }

    @Override
    public final String getWildcard() {
        return this.wildcard;
    }
}
