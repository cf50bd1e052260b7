/*
 * Runs after a language model download succeeds and commits the chosen language, unless the
 * activity has marked the download as cancelled. It sets the shared target language, reports true
 * to the callback, and saves the language name, title and locale prefix to preferences.
 */
package app.ui.listeners;

import app.lorbevio.android.ui.activities.EmptyActivity;
import app.mlkit.LanguageUtils;
import settings.PrefsHelper;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LanguageDownloadSuccessListener implements OnSuccessListener {

    public final EmptyActivity activity;
    public final String code;
    public final Function1 onDownloaded;


    public LanguageDownloadSuccessListener(
            EmptyActivity activity,
            String code,
            Function1 onDownloaded) {

        this.activity = activity;
        this.code = code;
        this.onDownloaded = onDownloaded;
    }

    /**
     * Called when translation model downloads
     */
    @Override
    public final void onSuccess(Object obj) {
        Void it = (Void) obj;
        EmptyActivity activity = this.activity;
        // A cancelled download leaves the target language, the callback and the stored preferences
        // all untouched, so no result is reported at all.
        if (!activity.isDownloadCancelled) {
            LanguageUtils.targetLanguage = this.code;
            this.onDownloaded.invoke(Boolean.TRUE);
            PrefsHelper.putString(activity, activity.languageName, "languageName");
            PrefsHelper.putString(activity, activity.languageTitle, "languageTitle");
            // Only the part before the first "-" of the locale is stored
            PrefsHelper.putString(activity, StringsKt.split(activity.getLocaleCode(), new String[]{"-"}, false, 0).get(0), "langLocal");
        }
    }
}
