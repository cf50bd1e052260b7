package translation.db

/** The translation cache queries of LanguageDatabase, implemented by TranslationDaoImpl. */
interface TranslationDao {
    /**
     * Insert the original text first: its returned row id goes into cache.originalTextId.
     */
    suspend fun insertTranslation(cache: TranslationCache)

    /** The cached translation of an original text into a language, or null. */
    suspend fun findTranslation(originalTextId: Long, targetLang: String): TranslationCache?

    /** Returns the row id of the new original text. */
    suspend fun insertOriginalText(original: OriginalText): Long

    /** The stored original text in a source language, or null. */
    suspend fun findOriginalText(text: String, sourceLang: String): OriginalText?
}
