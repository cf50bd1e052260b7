package app.lorbevio.android.network.response

/** A category (GET categories, and in a post's categories): count and level computed by the server. */
data class Categories(
    var id: String? = null,
    var count: Int? = null,
    var appId: Int? = null,
    var userId: Int? = null,
    var clientId: Int? = null,
    var content: Content? = null,
    var name: String? = null,
    var slug: String? = null,
    var taxonomy: String? = null,
    var parent: String? = null,
    var image: Image? = null,
    var sourceFile: String? = null,
    var level: Int? = null,
    var description: String? = null,
    var deletedAt: String? = null,
    var updatedAt: String? = null,
    var createdAt: String? = null
)
