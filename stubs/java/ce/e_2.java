// Minified ML Kit name for TranslatorOptions (source, target); hands on to the ML Kit stand-in.
package ce;

import com.google.mlkit.nl.translate.TranslatorOptions;

public class e_2 extends TranslatorOptions {
    public e_2(String sourceLanguage, String targetLanguage) {
        super(sourceLanguage, targetLanguage);
    }
}
