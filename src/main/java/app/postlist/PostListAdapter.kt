/*
 * Binds post items to rows inflated from menu_post_list, filling the description, image, star and
 * date views on each bind. Each of these views is set for both the present and the absent case, so
 * recycled rows keep nothing from earlier posts. The date appears only when showAuthor is true.
 */
package app.postlist

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.R
import coil.load
import logging.AppLogger
import java.text.SimpleDateFormat
import n4.e2_2

class PostListAdapter constructor() : e2_2<PostItem, RecyclerView.ViewHolder>(null) {

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_post_list, parent, false)
        return PostViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PostViewHolder
        val post = getItem(position) as PostItem

        viewHolder.itemLayout.setOnClickListener {

        }

        // A null description clears the text, so a recycled row does not show another post's text.
        post.description?.let {
            val str = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            viewHolder.descView.text = str
        } ?: run { viewHolder.descView.text = "" }

        AppLogger.t("Base Library", "ImageUrl ------ ${post.imageUrl}")
        post.imageUrl?.let {
            // Loading null rather than skipping replaces any image request left from the row's
            // previous post.
            viewHolder.imageView.load(it)
        } ?: viewHolder.imageView.load(null as String?)

        // Null counts as not liked, so the star is hidden.
        if (post.liked == true) {
            viewHolder.starView.visibility = View.VISIBLE

        } else {
            viewHolder.starView.visibility = View.GONE
        }

        viewHolder.dateView.let { tv ->
            if (post.showAuthor != true) {
                tv.visibility = View.GONE
                return@let
            }

            try {
                val raw = post.body
                val formatted = try {
                    if (raw.isNullOrEmpty()) ""
                    else {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        // Replacing a literal Z with +0000 lets the Z pattern letter, which
                        // expects an RFC 822 offset, accept UTC timestamps that have milliseconds.
                        val date = inputFormat.parse(raw.replace("Z", "+0000"))
                        // The output is the day, the short month name and the year, with a
                        // trailing space. Both formats use the default locale.
                        val outputFormat = SimpleDateFormat("d MMM yyyy ")
                        if (date != null) outputFormat.format(date) else ""
                    }
                } catch (e: Exception) {
                    // fallback if no milliseconds
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        // This is reached only when raw is non-empty, so raw!! holds.
                        // parse(String) need not consume the whole input, so the offset after the
                        // seconds is left unread and the time is read in the default time zone.
                        val date = inputFormat.parse(raw!!.replace("Z", "+0000"))
                        val outputFormat = SimpleDateFormat("d MMM yyyy ")
                        if (date != null) outputFormat.format(date) else ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If neither pattern fits, the raw body text is shown unchanged.
                        raw
                    }
                }
                tv.apply {
                    visibility = View.VISIBLE
                    text = formatted
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup is forced with !!, so a layout missing any of these ids throws
         * NullPointerException when the holder is created.
         */
        val descView: TextView = view.findViewById<TextView>(R.id.postDescView)!!
        val dateView: TextView = view.findViewById<TextView>(R.id.postDateView)!!
        val imageView: ImageView = view.findViewById<ImageView>(R.id.postImageView)!!
        val starView: ImageView = view.findViewById<ImageView>(R.id.img_post_star)!!
        val itemLayout: RelativeLayout = view.findViewById<RelativeLayout>(R.id.grid_view_items)!!
    }
}
