/*
 * Stores one finished translation in the cache through the shared LanguageUtils.translationDao,
 * linked to the original text's row id. Nothing is saved when that id or the DAO is null, and
 * insert errors are logged rather than thrown.
 */
package app.mlkit

import logging.AppLogger
import translation.db.TranslationCache

class SaveTranslationCoroutine(
    private val timestamp: Long?, private val translatedText: String,
    private val targetLanguage: String
) {
    suspend fun run() {
        try {
            timestamp?.let { timestamp ->
                LanguageUtils.translationDao?.insertTranslation(
                    TranslationCache(
                        parentWordId =
                            timestamp, translationText = translatedText,
                        targetLanguage = targetLanguage
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logError("DBInsertError", "Error saving translation", e)
        }
    }
}
