package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.lorbevio.android.network.response.Categories
import coil.load
import interfaces.ViewPagerProvider

/**
 * The gallery's pages: one full-size image per URL, fitted to the page. A tap on an image is
 * reported to [onItemClick] (as a category named after the image) with the pager of [provider].
 */
class GalleryAdapter(
    private val images: List<String>,
    private val context: Context,
    private val provider: ViewPagerProvider?,
    private val onItemClick: (Categories) -> Unit
) : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(context)
        /**
         * Each page fills its parent, and FIT_CENTER shows the whole image without cropping.
         */
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val url = images[position]
        // The URL doubles as the image's accessibility description.
        holder.imageView.contentDescription = url
        holder.imageView.load(url)
        // The position is the one captured at bind time. With no provider or pager, only the
        // callback runs.
        holder.imageView.setOnClickListener {
            // The pager moves to the tapped page before the callback gets the image.
            provider?.getViewPager()?.currentItem = position
            onItemClick(Categories(name = url))
        }
    }

    override fun getItemCount(): Int = images.size
}
