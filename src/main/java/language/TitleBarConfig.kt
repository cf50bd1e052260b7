/*
 * Holds mutable title bar state for a language screen and provides the fixed catalogue of
 * selectable languages. Callers set heading, languageName, leftButton and listener on an instance.
 * TitleBarContent then passes that instance to the view, and TitleBarListener reads listener from
 * it whenever the title bar calls setLayout. The language list lives in the companion, so it needs
 * no instance and shares no state with these fields.
 */
package language

import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Has no constructor arguments, so every field starts empty or null and is filled by assignment;
 * readers see the defaults until a caller sets a value.
 */
class TitleBarConfig {
    /**
     * Title text for the bar, which stays empty until a caller assigns one.
     */
    var heading = ""
    /**
     * Current language name as a plain string, empty by default; nothing here keeps it in step
     * with the isChecked flags of the getLanguages entries.
     */
    var languageName = ""
    /**
     * Button type from the title bar library, which stays null until it is set, so any reader must
     * handle the unset case.
     */
    var leftButton: AMSTitleBar.LeftButton? = null
    /**
     * Receives title bar clicks and dialog requests. TitleBarListener calls it with a safe call,
     * so clicks are dropped while it is null. The field is read on each click, so a replacement
     * takes effect on the next one.
     */
    var listener: LanguageListener? = null


    /**
     * getLanguages builds a new ArrayList on every call, so toggling isChecked on one result never
     * affects another, and all 52 entries start unchecked. The entries are sorted by English name.
     * Each code is the systemCode repeated around a hyphen, so de gives de-de, except Chinese,
     * which uses zh-cn. Every systemCode is distinct, so it can serve as a key. The Czech title
     * ends with an invisible U+200E mark, so comparing it with plainly typed text fails.
     */
    companion object {

        /**
         * Returns a list of languages with their names, titles, codes, and system codes.
         *
         * @return A list of CustomerLanguageModel objects representing the available languages.
         */
        fun getLanguages() = arrayListOf(
            CustomerLanguageModel(name = "Afrikaans", title = "Afrikaans", "af-af", "af"),
            CustomerLanguageModel(name = "Albanian", title = "shqiptare", "sq-sq", "sq"),
            CustomerLanguageModel(name = "Arabic", title = "العربية", "ar-ar", "ar"),
            CustomerLanguageModel(name = "Belarusian", title = "беларускі", "be-be", "be"),
            CustomerLanguageModel(name = "Bulgarian", title = "Български", "bg-bg", "bg"),
            CustomerLanguageModel(name = "Catalan", title = "Català", "ca-ca", "ca"),
            CustomerLanguageModel(name = "Chinese", title = "中國人", "zh-cn", "zh"),
            CustomerLanguageModel(name = "Croatian", title = "Hrvatski", "hr-hr", "hr"),
            CustomerLanguageModel(name = "Czech", title = "Čeština\u200E", "cs-cs", "cs"),
            CustomerLanguageModel(name = "Danish", title = "Dansk", "da-da", "da"),
            CustomerLanguageModel(name = "Dutch", title = "Nederlands", "nl-nl", "nl"),
            CustomerLanguageModel(name = "English", title = "English", "en-en", "en"),
            CustomerLanguageModel(name = "Estonian", title = "eesti keel", "et-et", "et"),
            CustomerLanguageModel(name = "Finnish", title = "Suomi", "fi-fi", "fi"),
            CustomerLanguageModel(name = "French", title = "Français", "fr-fr", "fr"),
            CustomerLanguageModel(name = "Galician", title = "galego", "gl-gl", "gl"),
            CustomerLanguageModel(name = "Georgian", title = "ქართული", "ka-ka", "ka"),
            CustomerLanguageModel(name = "German", title = "Deutsch", "de-de", "de"),
            CustomerLanguageModel(name = "Greek", title = "ελληνικά", "el-el", "el"),
            CustomerLanguageModel(name = "Haitian", title = "Ayisyen", "ht-ht", "ht"),
            CustomerLanguageModel(name = "Hebrew", title = "עִבְרִית", "he-he", "he"),
            CustomerLanguageModel(name = "Hindi", title = "हिन्दी", "hi-hi", "hi"),
            CustomerLanguageModel(name = "Hungarian", title = "magyar", "hu-hu", "hu"),
            CustomerLanguageModel(name = "Icelandic", title = "íslenskur", "is-is", "is"),
            CustomerLanguageModel(name = "Indonesian", title = "Bahasa Indonesia", "id-id", "id"),
            CustomerLanguageModel(name = "Irish", title = "Gaeilge", "ga-ga", "ga"),
            CustomerLanguageModel(name = "Italian", title = "Italiano", "it-it", "it"),
            CustomerLanguageModel(name = "Japanese", title = "日本語", "ja-ja", "ja"),
            CustomerLanguageModel(name = "Korean", title = "한국어", "ko-ko", "ko"),
            CustomerLanguageModel(name = "Latvian", title = "latviski", "lv-lv", "lv"),
            CustomerLanguageModel(name = "Lithuanian", title = "lietuviešu", "lt-lt", "lt"),
            CustomerLanguageModel(name = "Macedonian", title = "македонски", "mk-mk", "mk"),
            CustomerLanguageModel(name = "Malay", title = "Bahasa Melayu", "ms-ms", "ms"),
            CustomerLanguageModel(name = "Maltese", title = "Malti", "mt-mt", "mt"),
            CustomerLanguageModel(name = "Norwegian", title = "norsk", "nb-nb", "nb"),
            CustomerLanguageModel(name = "Persian", title = "فارسی", "fa-fa", "fa"),
            CustomerLanguageModel(name = "Polish", title = "Polski", "pl-pl", "pl"),
            CustomerLanguageModel(name = "Portuguese", title = "Português", "pt-pt", "pt"),
            CustomerLanguageModel(name = "Romanian", title = "română", "ro-ro", "ro"),
            CustomerLanguageModel(name = "Russian", title = "Русский", "ru-ru", "ru"),
            CustomerLanguageModel(name = "Slovak", title = "slovenský", "sk-sk", "sk"),
            CustomerLanguageModel(name = "Slovenian", title = "slovenski", "sl-sl", "sl"),
            CustomerLanguageModel(name = "Spanish", title = "Español", "es-es", "es"),
            CustomerLanguageModel(name = "Swahili", title = "Kiswahili", "sw-sw", "sw"),
            CustomerLanguageModel(name = "Swedish", title = "Svenska", "sv-sv", "sv"),
            CustomerLanguageModel(name = "Tagalog", title = "Tagalog", "tl-tl", "tl"),
            CustomerLanguageModel(name = "Thai", title = "ไทย", "th-th", "th"),
            CustomerLanguageModel(name = "Turkish", title = "Türkçe", "tr-tr", "tr"),
            CustomerLanguageModel(name = "Ukrainian", title = "українська", "uk-uk", "uk"),
            CustomerLanguageModel(name = "Urdu", title = "اردو", "ur-ur", "ur"),
            CustomerLanguageModel(name = "Vietnamese", title = "Tiếng Việt", "vi-vi", "vi"),
            CustomerLanguageModel(name = "Welsh", title = "Cymraeg", "cy-cy", "cy"),
        )
    }


}
