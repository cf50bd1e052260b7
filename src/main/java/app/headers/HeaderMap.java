/*
 * Read access to string pairs: key iteration, presence check and value lookup.
 */
package app.headers;

import java.util.Iterator;

public interface HeaderMap {
    Iterator<String> keyIterator();

    boolean containsKey(String str);

    String getValue(String str);
}
