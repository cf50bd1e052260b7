package app.lorbevio.network

/** Endpoints called by URL rather than through a named ApiService path. */
object ApiConstants {
    /** Likes a post (POST) or takes the like back (DELETE), body {"post_ids": [...]}. */
    const val statsUrl = "likes/stats"
}
