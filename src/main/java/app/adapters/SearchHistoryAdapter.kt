/*
 * Shows earlier queries as padded, full-width TextViews built in code; each bind sets the row's
 * text and spoken label and wires a tap to hand that query to onClick.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The search history of one kind ("post", "tag", "category"): one row per earlier query; a tap searches it again. */
class SearchHistoryAdapter(
    private val items: ArrayList<String>,
    private val context: Context,
    private val searchType: String,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<SearchHistoryAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(context)
        /**
         * 16 dp turned into pixels and truncated, e.g. 48 px at density 3.
         */
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val query = items[position]
        holder.text.text = query
        // The spoken label names the search kind, e.g. "tag search: kotlin".
        holder.text.contentDescription = "$searchType search: $query"
        // The listener is set again on every bind, so a reused row reports the query it was last
        // bound to.
        holder.text.setOnClickListener { onClick(query) }
    }

    override fun getItemCount(): Int = items.size
}
