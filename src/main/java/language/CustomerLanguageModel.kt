/*
 * Describes one selectable language, and its mutable isChecked flag also takes part in equals and
 * hashCode.
 */
package language

data class CustomerLanguageModel(
    val name: String,
    val title: String,
    val code: String,
    val systemCode: String,
    var isChecked: Boolean = false
)
