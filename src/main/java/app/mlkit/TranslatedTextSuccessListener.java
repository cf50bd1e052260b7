/*
 * Receives the result of a translate task, casts it to String and passes the translated text to
 * the stored callback. A result that is not a String throws ClassCastException.
 */
package app.mlkit;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class TranslatedTextSuccessListener implements OnSuccessListener {
    public final Function1 callback;


    public TranslatedTextSuccessListener(Function1 translation) {
        this.callback = translation;
    }


    @Override
    public final void onSuccess(Object obj) {
        String translatedText = (String) obj;
        callback.invoke(translatedText);
    }
}
