/*
 * Holds one category row in public fields, storing the source file under sourceFile and exposing
 * it again as the read-only source.
 */
package entity

import app.lorbevio.android.network.response.Content
import app.lorbevio.android.network.response.Image

/** A row of the `categories` table; `source` is the repositories' name for sourceFile. */
class Category(
    @JvmField var id: String?,
    @JvmField var count: Int,
    @JvmField var appId: Int,
    @JvmField var userId: Int,
    @JvmField var clientId: Int,
    @JvmField var content: Content?,
    @JvmField var name: String?,
    @JvmField var slug: String?,
    @JvmField var taxonomy: String?,
    @JvmField var parent: String?,
    @JvmField var image: Image?,
    source: String?,
    @JvmField var level: Int,
    @JvmField var deletedAt: String?,
    @JvmField var updatedAt: String?,
    @JvmField var createdAt: String?
) {
    /**
     * The constructor's source only seeds this field, so later writes to sourceFile show through
     * source.
     */
    @JvmField var sourceFile = source

    val source get() = sourceFile
}
