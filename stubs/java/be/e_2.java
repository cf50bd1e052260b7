// be.e_2: minified ML Kit component made from the context and the chosen delegate creator.
package be;

import android.content.Context;

public final class e_2 {
    public final Context context;
    public final a_2 creator;

    public e_2(Context context, a_2 creator) {
        this.context = context;
        this.creator = creator;
    }
}
