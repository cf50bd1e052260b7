/*
 * Stores header-like string pairs with keys compared case-insensitively. "Accept" and "accept"
 * therefore address one entry, and a later put replaces the earlier value.
 */
package app.headers;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class CaseInsensitiveHeaders implements HeaderMap {
    public final TreeMap<String, String> entries = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public final Iterator<String> keyIterator() {
        // Callers can iterate the keys but cannot remove them through this iterator.
        return Collections.unmodifiableSet(entries.keySet()).iterator();
    }

    @Override
    public final boolean containsKey(String str) {
        return entries.containsKey(str);
    }

    @Override
    public final String getValue(String str) {
        String str2 = entries.get(str);
        // A missing key gives "", so callers cannot tell an absent key from a stored empty value.
        return str2 == null ? "" : str2;
    }

    public final void put(String str, String str2) {
        entries.put(str, str2);
    }
}
