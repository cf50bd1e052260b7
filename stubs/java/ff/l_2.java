// ff.l_2: minified kotlin.jvm.functions.Function1.
package ff;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
}
