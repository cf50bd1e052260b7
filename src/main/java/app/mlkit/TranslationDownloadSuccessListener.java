/*
 * Once the translator model is ready, translates the fixed text "Success" with the shared
 * LanguageUtils.translator. The callback then gets the translated text, or the untranslated text
 * if translation fails.
 */
package app.mlkit;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class TranslationDownloadSuccessListener implements OnSuccessListener {
    public final String text;


    public final Function1 callback;

    public TranslationDownloadSuccessListener(StringToBooleanCallback translation) {
        this.text = "Success";
        this.callback = translation;
    }


    @Override
    public final void onSuccess(Object obj) {
        Void it = (Void) obj;
        LanguageUtils.translator.translate(text)
                .addOnSuccessListener(new TranslatedTextSuccessListener(callback))
                .addOnFailureListener(new TranslationFailureCallback(text, callback));
    }
}
