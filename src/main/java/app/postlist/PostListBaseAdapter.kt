/*
 * Binds e2_2 to PostItem with a nullable holder type, passing null.
 */
package app.postlist

import androidx.recyclerview.widget.RecyclerView
import n4.e2_2

class PostListBaseAdapter protected constructor() :
    e2_2<PostItem, RecyclerView.ViewHolder?>(null)
