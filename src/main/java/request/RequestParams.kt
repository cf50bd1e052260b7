package request

/** Extra query parameters of a posts-list request (name to value), sent with the paging query. */
class RequestParams : HashMap<String, String>()
