package translation.db

/**
 * A row of `translation_cache`: the translation of an original text into a target language.
 * TranslationDaoImpl uses the column names; the app builds it with the parameter names.
 */
class TranslationCache(
    @JvmField val id: Long = 0,
    translationText: String,
    targetLanguage: String,
    parentWordId: Long
) {
    /**
     * Kept under the column names; translationText reads back this same value under the
     * constructor's name.
     */
    @JvmField val translatedText = translationText
    @JvmField val targetLang = targetLanguage
    @JvmField val originalTextId = parentWordId

    val translationText get() = translatedText
}
