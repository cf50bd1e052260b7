// androidx.work.b_2: minified androidx.work.Data; holds the real one.
package androidx.work;

public final class b_2 {
    public final Data data;

    public b_2(Data data) {
        this.data = data;
    }
}
