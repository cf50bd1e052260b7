package entity

/** A row of the `tags` table; `id` is the repositories' name for tagId. */
class Tag(
    id: String?,
    @JvmField var count: Int,
    @JvmField var appId: Int,
    @JvmField var userId: Int,
    @JvmField var clientId: Int,
    @JvmField var description: String?,
    @JvmField var name: String?,
    @JvmField var slug: String?,
    @JvmField var taxonomy: String?,
    @JvmField var deletedAt: String?,
    @JvmField var updatedAt: String?,
    @JvmField var createdAt: String?
) {
    /**
     * Column name the DAO uses; id below is a read-only alias of it.
     */
    @JvmField var tagId = id

    val id get() = tagId
}
