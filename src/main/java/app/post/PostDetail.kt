package app.post

/** The post detail that SplashGetPostCoroutine caches is the `post_details` row of the Room layer. */
typealias PostDetail = entity.PostDetail
