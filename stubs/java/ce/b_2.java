// Minified ML Kit name for TranslateRemoteModel (built from a language code); hands on to the ML Kit stand-in.
package ce;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

public class b_2 extends TranslateRemoteModel {
    public b_2(String language) {
        super(language);
    }
}
