/*
 * Shows paged posts in a two-column grid under a back button, with rows drawn by PostListAdapter.
 * submitData hands PagingData to that adapter under the view tree's lifecycle, or under the
 * context's lifecycle when the context is a LifecycleOwner. A back tap first tells the listener.
 * goBack then walks the context chain to the hosting activity and goes back through it.
 */
package com.obvomex.baselibrary.custompost

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import app.postlist.PostItem
import app.postlist.PostListAdapter
import app.postlist.PostListListener

/**
 * The plain (View-based) post grid: a back button over a two-column RecyclerView of
 * [PostListAdapter] rows (image, description, date, featured star). The back button tells
 * [listener] and then goes back.
 */
class AMSPostListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    var listener: PostListListener? = null

    val backButton = ImageButton(context)
    val recyclerView = RecyclerView(context)
    val adapter = PostListAdapter()

    init {
        orientation = VERTICAL
        backButton.setImageResource(R.drawable.content_ic_back)
        backButton.setBackgroundColor(0)
        backButton.contentDescription = "back"
        backButton.setOnClickListener {
            listener?.onBackClicked()
            goBack()
        }
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setListener(listener: PostListListener?) {
        this.listener = listener
    }

    fun submitData(data: PagingData<PostItem>) {
        // Returns without showing anything when there is neither a view tree owner nor a
        // LifecycleOwner context.
        val lifecycle: Lifecycle = (findViewTreeLifecycleOwner() ?: context as? LifecycleOwner)?.lifecycle ?: return
        adapter.submitData(lifecycle, data)
    }

    /** Goes back like the system back key of the hosting activity. */
    fun goBack() {
        var ctx: Context? = context
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper. If no Activity is found, the when below matches nothing and nothing happens.
        while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
        // A ComponentActivity goes back through its dispatcher, so enabled back callbacks get the
        // event first. Any other Activity is finished.
        when (ctx) {
            is ComponentActivity -> ctx.onBackPressedDispatcher.onBackPressed()
            is Activity -> ctx.finish()
        }
    }
}
