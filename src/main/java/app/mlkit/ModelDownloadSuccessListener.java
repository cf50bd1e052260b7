/*
 * Runs after a model download succeeds. It records the requested language as the target and then
 * completes the translation setup held in the shared static fields of LanguageUtils. If
 * translation is disabled, or source and target are the same, it reports "Success" at once.
 * Otherwise it obtains a translator for the language pair, downloads that model if needed, and
 * lets the chained listeners report back through a StringToBooleanCallback that wraps the original
 * callback.
 */
package app.mlkit;

import logging.AppLogger;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModelDownloadSuccessListener implements OnSuccessListener {
    public final String languageCode;

    public final Function1 callback;

    public ModelDownloadSuccessListener(String languageCode, Function1 isDownloaded) {
        this.languageCode = languageCode;
        this.callback = isDownloaded;
    }


    /**
     * Called when a model download succeeds
     */
    @Override
    public final void onSuccess(Object obj) {
        Void it = (Void) obj;
        AppLogger.d("MLKitDownload", "Model download Sucess:");
        // The target is set before the empty-code checks, so an empty languageCode ends up as "en"
        // below.
        LanguageUtils.targetLanguage = languageCode;
        StringToBooleanCallback stringCallback = new StringToBooleanCallback(callback);
        AppLogger.d("Language Enabled", LanguageUtils.sourceLanguage + " - " + LanguageUtils.targetLanguage + " - " + LanguageUtils.enabled);
        // Empty language codes fall back to English
        if (LanguageUtils.sourceLanguage.length() == 0) {
            LanguageUtils.sourceLanguage = "en";
        }
        if (LanguageUtils.targetLanguage.length() == 0) {
            LanguageUtils.targetLanguage = "en";
        }
        if (LanguageUtils.enabled) {
            if (Intrinsics.areEqual(LanguageUtils.sourceLanguage, LanguageUtils.targetLanguage)) {
                stringCallback.invoke("Success");
            } else {
                String source = LanguageUtils.sourceLanguage;
                String target = LanguageUtils.targetLanguage;
                // This replaces the shared translator, so the later translate call in
                // TranslationDownloadSuccessListener uses this language pair.
                LanguageUtils.translator = ce.c_2.a(new ce.e_2(Preconditions.checkNotNull(source), Preconditions.checkNotNull(target)));
                LanguageUtils.translator.downloadModelIfNeeded()
                        .addOnSuccessListener(new TranslationDownloadSuccessListener(stringCallback))
                        .addOnFailureListener(new TranslationDownloadFailureListener(stringCallback));
            }
        } else {
            AppLogger.d("Language Enabled", LanguageUtils.enabled + " - Success");
            stringCallback.invoke("Success");
        }
    }
}
