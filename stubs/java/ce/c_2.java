// Minified ML Kit name for Translation: a(options) = Translation.getClient(options), on the ML Kit stand-in.
package ce;

import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.google.mlkit.nl.translate.Translator;

public final class c_2 {
    private c_2() {
    }

    public static Translator a(TranslatorOptions options) {
        return Translation.getClient(options);
    }
}
