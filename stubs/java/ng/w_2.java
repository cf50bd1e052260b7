// ng.w_2: minified kotlin-reflect JvmTypeFactoryImpl (k = the instance).
package ng;

public final class w_2 {
    public static final w_2 k = new w_2();
}
