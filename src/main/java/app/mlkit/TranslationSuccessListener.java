/*
 * Casts the result of a translate task to String and passes it unchanged to the stored callback. A
 * result that is not a String throws ClassCastException.
 */
package app.mlkit;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class TranslationSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public TranslationSuccessListener(Function1 translation) {
        this.callback = translation;
    }


    @Override
    public final void onSuccess(Object obj) {
        String s = (String) obj;
        callback.invoke(s);
    }
}
