// kc.z_2: minified Firebase RestrictedComponentContainer (a = get(class), d = setOf(qualified)).
package kc;

import java.util.Set;

public interface z_2 extends b_2 {
    <T> T a(Class<T> type);

    Set<Object> d(y_2 key);
}
