/*
 * Header map that also exposes a wildcard string.
 */
package app.headers;

public interface WildcardSource extends HeaderMap {
    String getWildcard();
}
