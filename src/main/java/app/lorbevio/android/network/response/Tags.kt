package app.lorbevio.android.network.response

/** A tag (GET tags, and in a post's tags). */
data class Tags(
    var id: String? = null,
    var count: Int? = null,
    var appId: Int? = null,
    var userId: Int? = null,
    var clientId: Int? = null,
    var description: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var taxonomy: String? = null,
    var deletedAt: String? = null,
    var updatedAt: String? = null,
    var createdAt: String? = null
)
