package callback

/** Marks a posts query made for a whole-list caller (the offline query then returns every cached post). */
interface PostsCallback
