/*
 * Translates UI text with ML Kit on-device translation and keeps earlier results in a local
 * database cache. translate and translateFromEnglish use the shared enabled flag and the language
 * fields to decide whether to return the text unchanged. When appContext is set, they start an IO
 * coroutine that runs translateAndCacheText and hands the result to the callback on the main
 * thread. When appContext is null, they call ML Kit directly with no caching.
 * translateAndCacheText returns a cached translation if one exists; otherwise it suspends on an ML
 * Kit task whose success listener resumes it and saves the result in the background.
 */
package app.mlkit

import android.content.Context
import com.obvomex.baselibrary.database.LanguageDatabase
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLogger
import translation.db.OriginalText
import translation.db.TranslationDao

object LanguageUtils {

    /**
     * Passed to getDatabasePath in clearDatabase to check whether the database file already
     * exists.
     */
    private val databaseName = "language-database"
    /**
     * Opened lazily by clearDatabase or translateAndCacheText, then reused by later calls.
     */
    private var languageDatabase: LanguageDatabase? = null
    /**
     * Public so SaveTranslationCoroutine can insert translations; it is reassigned on each
     * translateAndCacheText call and stays null until the first one runs.
     */
    var translationDao: TranslationDao? = null

    /**
     * When null, translate and translateFromEnglish skip the database and call ML Kit directly,
     * and clearDatabase does nothing.
     */
    var appContext: Context? = null

    /**
     * An empty value is reset to "en" by translate before use.
     */
    @JvmField
    var targetLanguage = "en"
    @JvmField
    var sourceLanguage = "en"
    @JvmField
    var translator: Translator =
        Translation.getClient(
            TranslatorOptions.Builder().setSourceLanguage("en").setTargetLanguage("en").build()
        )

    /**
     * In translateFromEnglish this lets translation go ahead even when the source and target
     * languages match; downloadLanguageModel only logs it.
     */
    var modelReady = false

    /**
     * When false, translate and translateFromEnglish return the text unchanged and
     * downloadLanguageModel reports false at once.
     */
    @JvmField
    var enabled = false

    /**
     * Clears only when the database file already exists, so this never creates a new database; it
     * opens the database first if it is not open yet.
     */
    fun clearDatabase() {
        val dbFile = appContext?.getDatabasePath(databaseName)
        if (dbFile?.exists() == true) {
            if (languageDatabase == null) {
                appContext?.let {
                    languageDatabase = LanguageDatabase.getDatabase(it)
                }
            }
            AppLogger.log("Base Library", "Clear all tables")
            // Removes every row from all tables but keeps the schema and the open database.
            languageDatabase?.clearAllTables()
        }
    }

    /**
     * Reports through isDownloaded asynchronously from the ML Kit task listeners when enabled, or
     * synchronously with false when disabled.
     */
    fun downloadLanguageModel(languageCode: String, isDownloaded: (Boolean) -> Unit) {
        // Download the language model and report the result
        AppLogger.log("Language", "$sourceLanguage - $targetLanguage - $modelReady")

        if (enabled) {
            val modelManager: RemoteModelManager = RemoteModelManager.getInstance()

            val model: TranslateRemoteModel = TranslateRemoteModel.Builder(languageCode).build()
            // Default conditions put no Wi-Fi or charging requirement on the download.
            val conditions: DownloadConditions = DownloadConditions.Builder().build()
            modelManager.download(model, conditions)
                .addOnSuccessListener(ModelDownloadSuccessListener(languageCode, isDownloaded))
                .addOnFailureListener(ModelDownloadFailureListener(isDownloaded))
        } else {
            isDownloaded(false)
        }
    }


    fun translate(text: String, callback: (String) -> Unit) {
        // Only the emptiness check uses the trimmed text; the untrimmed text is what gets
        // translated or returned, so input like "  " comes back as is.
        val trimmedText = text.trim()
        // Translate language dynamic content
        // check content and condition
        if (trimmedText.isNotEmpty()) {

            // Empty codes fall back to English, and the fields are updated in place, so the reset
            // persists for later calls.
            if (sourceLanguage.isEmpty()) {
                sourceLanguage = "en"
            }

            if (targetLanguage.isEmpty()) {
                targetLanguage = "en"
            }

            // check enabled flag
            if (enabled && text.isNotEmpty()) {
                // check source and target language
                if (sourceLanguage != targetLanguage) {
                    // With a context, the cached path runs on an IO coroutine and the result
                    // reaches the callback on the main thread; without one, ML Kit is called
                    // directly and nothing is cached.
                    appContext?.let { context ->
                        // launch coroutine
                        CoroutineScope(Dispatchers.IO).launch {
                            DownloadModelCoroutine(
                                text,
                                context,
                                callback
                            ).run()
                        }
                    } ?: run {
                        // Translate
                        translateWithMlKit(
                            text, sourceLanguage, targetLanguage,
                            callback
                        )
                    }
                } else {
                    // Same language, for example en to en, leaves nothing to translate.
                    callback(text)
                }
            } else {
                // send default text
                AppLogger.log("Language Skipped", "$enabled - $text")
                callback(text)
            }
        } else {
            callback(text)
        }
    }

    /**
     * Reads sourceLanguage and targetLanguage when run starts, not when translate was called, so a
     * change made in between applies to this request.
     */
    class DownloadModelCoroutine(
        private val text: String, private val context: Context,
        private val callback: (String) -> Unit
    ) {
        suspend fun run() {
            // The callback is invoked on Dispatchers.Main, so it may touch the UI.
            val result = translateAndCacheText(text, sourceLanguage, targetLanguage, context)
            // move data into UI thread
            withContext(Dispatchers.Main) { DownloadModelDisplayCoroutine(callback, result).run() }
        }
    }

    class DownloadModelDisplayCoroutine(
        private val callback: (String) -> Unit,
        private val text: String
    ) {
        fun run() {
            callback(text)
        }
    }


    /**
     * Treats the input as English whatever sourceLanguage says, so an "en" target returns the text
     * unchanged.
     */
    fun translateFromEnglish(text: String, callback: (String) -> Unit) {
        // check flag
        if (enabled && text.isNotEmpty()) {
            AppLogger.log("Source- en", "$text - $targetLanguage")
            if ("en" == targetLanguage) {
                callback(text)
            } else {
                // check source and target language
                if (sourceLanguage == targetLanguage && modelReady
                    || sourceLanguage != targetLanguage
                ) {
                    appContext?.let { context ->
                        CoroutineScope(Dispatchers.IO).launch {
                            DownloadStaticModelCoroutine(
                                text,
                                context,
                                callback
                            ).run()
                        }
                    } ?: run {
                        translateWithMlKit(
                            text,
                            "en",
                            targetLanguage,
                            callback
                        )
                    }
                } else {
                    // Reached only when sourceLanguage equals targetLanguage and modelReady is
                    // false, for example fr and fr before the flag is set.
                    callback(text)
                }
            }

        } else {
            callback(text)
        }
    }

    /**
     * Same flow as DownloadModelCoroutine, but with English fixed as the source language.
     */
    class DownloadStaticModelCoroutine(
        private val text: String, private val context: Context,
        private val callback: (String) -> Unit
    ) {
        suspend fun run() {
            val result = translateAndCacheText(
                text, "en",
                targetLanguage, context
            )
            withContext(Dispatchers.Main) { DownloadStaticModelDisplayCoroutine(callback, result).run() }
        }
    }

    class DownloadStaticModelDisplayCoroutine(
        private val callback: (String) -> Unit,
        private val text: String
    ) {
        fun run() {
            callback(text)
        }
    }

    /**
     * Uncached path used when appContext is null. It builds a new client for this language pair
     * and passes the callback to the package-level listener classes, not the nested ones below.
     */
    private fun translateWithMlKit(
        text: String,
        src: String,
        target: String,
        callback: (String) -> Unit
    ) {
        // Translate text with ML Kit Library
        val options = TranslatorOptions.Builder().setSourceLanguage(src).setTargetLanguage(target).build()
        val translator: Translator = Translation.getClient(options)
        translator.translate(text)
            .addOnSuccessListener(app.mlkit.TranslationSuccessListener(callback))
            .addOnFailureListener(app.mlkit.TranslationFailureListener(text, callback))
    }


    /**
     * Returns a cached translation, a fresh ML Kit translation or, on an ML Kit failure, the
     * original text; any exception is logged and also yields the original text.
     */
    private suspend fun translateAndCacheText(
        text: String, src: String,
        target: String, context: Context
    ): String {

        return try {
            if (languageDatabase == null) {
                languageDatabase = LanguageDatabase.getDatabase(context)
            }

            // Stored in the shared field because SaveTranslationCoroutine reads it later to insert
            // the result.
            translationDao = languageDatabase?.getTranslationDao()

            // Check in DB
            var originalId: Long? = null
            val originalText = translationDao?.findOriginalText(text, src)

            // An existing row supplies its id; otherwise the text is inserted and the returned row
            // id is kept, or null if the insert throws.
            originalText?.let {
                originalId = it.id
            } ?: run {
                originalId = try {
                    translationDao?.insertOriginalText(
                        OriginalText(
                            text, src
                        )
                    )
                } catch (e: Exception) {
                    AppLogger.logError("DB_ERROR", "Insert failed", e)
                    null
                }
            }

            // The cache is consulted only for text that was already stored, since freshly inserted
            // text cannot have a translation yet.
            if (originalText != null && originalId != null) {
                val translationCache = translationDao?.findTranslation(originalId!!, target)
                translationCache?.let {
                    return it.translationText
                }
            }

            // Not found in DB → Translate using ML Kit
            val options = TranslatorOptions.Builder().setSourceLanguage(src).setTargetLanguage(target).build()
            val translator: Translator = Translation.getClient(options)

            // Suspends until one listener resumes it: success with the translation, failure with
            // the original text. The client is closed once the task completes either way.
            suspendCancellableCoroutine { cont ->
                translator.translate(text)
                    .addOnSuccessListener(
                        TranslationSuccessListener(
                            cont, originalId, target
                        )
                    )
                    .addOnFailureListener(TranslationFailureListener(cont, text))
                    .addOnCompleteListener { translator.close() }
            }

        } catch (e: Exception) {
            AppLogger.logError("TranslationError", "Unexpected error", e)
            text
        }
    }

    /**
     * Resumes the waiting translateAndCacheText and, alongside it on an IO coroutine, stores the
     * result; timestamp holds the original text's row id.
     */
    class TranslationSuccessListener(
        private val cont: CancellableContinuation<String>,
        private val timestamp: Long?,
        private val targetLanguage: String
    ) : OnSuccessListener<String> {

        override fun onSuccess(translatedText: String) {

            // Save translated text
            CoroutineScope(Dispatchers.IO).launch {
                SaveTranslationCoroutine(
                    timestamp,
                    translatedText,
                    targetLanguage
                ).run()
            }

            // Resumes without waiting for the save, so the caller may get the text before it is
            // cached.
            cont.resume(translatedText, null)
        }
    }

    class TranslationFailureListener(
        private val cont: CancellableContinuation<String>,
        private val text: String
    ) : OnFailureListener {
        /**
         * Falls back to the untranslated text, so translateAndCacheText still returns a string.
         */
        override fun onFailure(e: Exception) {
            // return original text
            AppLogger.logError("MLKitError", "Translation failed", e)
            cont.resume(text, null)
        }
    }

}
