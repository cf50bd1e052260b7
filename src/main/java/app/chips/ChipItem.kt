package app.chips

/** A category or tag chip of a post: its id and its name. */
class ChipItem {
    /**
     * Both stay null until set. Nothing here checks them.
     */
    var id: String? = null
    var name: String? = null
}
