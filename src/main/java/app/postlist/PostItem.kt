/*
 * Holds one post as a Serializable bean whose `var` fields start as null, false, true or fixed
 * strings.
 */
package app.postlist

import java.io.Serializable

class PostItem : Serializable {
    var id: String? = null
    var title: String? = null
    var date: String? = null
    var body: String? = null
    var author: String? = null
    var imageUrl: String? = null
    var category: String? = null
    var liked: Boolean = false
    var link: String? = null
    var summary: String? = null
    var description: String? = null
    var subtitle:String?=null
    var bookmarked:Boolean= false
    var image:String? = null
    var visible: Boolean=false
    /**
     * Always true, and it cannot be changed on an instance.
     */
    val commentable = true
    var expanded = true
    var showAuthor: Boolean = true
    var showImage:Boolean=true

    val emptyTitle = ""
    val emptyMessage = ""
    val errorTitle = ""
    val errorMessage = ""
    val retryLabel = ""
    val loadingLabel = ""
    /**
     * The reference is fixed, but `tags` and `labels` are mutable lists that callers can fill.
     */
    val tags = arrayListOf<String>()
    val noDataLabel = ""
    val showShadow: Boolean =true
    /**
     * Plain strings with no checks, so any text can be stored here.
     */
    var layoutStyle: String="soft_corner"
    var aspectRatio = "1:1"
    val labels = ArrayList<String>()
    var pinned: Boolean = true
    var price = ""
    var salePrice = ""
    var amount: String? = null
    var cartVisible = false
}
