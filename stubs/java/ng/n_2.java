// ng.n_2: minified kotlin-reflect JvmType: the JVM descriptor of a type.
package ng;

public class n_2 {
    public final String descriptor;

    public n_2(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return descriptor;
    }
}
