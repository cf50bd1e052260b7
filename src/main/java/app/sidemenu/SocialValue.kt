/*
 * Holds one social link entry: an optional image, an optional link, and a status that defaults to
 * 1.
 */
package app.sidemenu

data class SocialValue(
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val status: Int = 1
) {
    /**
     * Example: SocialValue() prints "AMSSocialValue(imageUrl=null, linkUrl=null, status=1)".
     */
    override fun toString(): String {
        return "AMSSocialValue(" +
                "imageUrl=$imageUrl, " +
                "linkUrl=$linkUrl, " +
                "status=$status)"
    }
}
