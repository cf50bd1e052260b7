package translation.db

/** A row of `original_text`: a text in its source language. An id of 0 lets the database assign one. */
class OriginalText(
    @JvmField val text: String,
    @JvmField val sourceLang: String,
    @JvmField val id: Long = 0
)
