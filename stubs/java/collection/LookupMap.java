// collection.LookupMap: androidx.collection.ArrayMap (renamed).
package collection;

public class LookupMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
