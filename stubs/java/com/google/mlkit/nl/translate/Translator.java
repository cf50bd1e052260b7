// Stand-in for ML Kit's Translator (ML Kit is not served by any registry): translate returns its input marked
// with the target language, e.g. "[fr] Home", so a test can see that the translation path ran.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModelManager;

import java.io.Closeable;

public class Translator implements Closeable {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<String> translate(String text) {
        return Tasks.forResult("[" + options.getTargetLanguage() + "] " + text);
    }

    public Task<Void> downloadModelIfNeeded() {
        // Only the target's model; ML Kit needs source and target models.
        return RemoteModelManager.downloadByName(options.getTargetLanguage());
    }

    @Override
    public void close() {
    }
}
