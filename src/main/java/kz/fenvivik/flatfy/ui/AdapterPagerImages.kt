/*
 * Shows each Image as a full-size page, using an ImageView built in code with no layout file.
 * Binding loads one URL per image through Coil, choosing the size from isMiddleScale, and calls
 * onImageLoaded after every successful load. Taps go to whatever listener setOnItemClickListener
 * last stored, since the listener is read at tap time. DiffCallback matches items by id and
 * rebinds when any other field differs.
 */
package kz.fenvivik.flatfy.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

/**
 * Pages of pictures for a pager: each the biggest size, or the middle one when [isMiddleScale];
 * [onImageLoaded] runs when a picture has loaded.
 */
class AdapterPagerImages(
    private val isMiddleScale: Boolean = false,
    private val onImageLoaded: () -> Unit = {},
) : ListAdapter<Image, AdapterPagerImages.ViewHolder>(DiffCallback()) {

    private var onItemClickListener: OnItemClickListener<Image>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<Image>) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = getItem(position)
        val size = if (isMiddleScale) Image.Size.Medium else Image.Size.Biggest
        // fit can yield no match, and then null is passed to load as the URL.
        holder.imageView.load(image.fit(size)?.url) {
            listener(onSuccess = { _, _ -> onImageLoaded() })
        }
        // bindingAdapterPosition is read at tap time, so it follows later list changes, and is
        // NO_POSITION (-1) once the holder is unbound.
        holder.imageView.setOnClickListener { onItemClickListener?.onItemClick(image, holder.bindingAdapterPosition) }
    }

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    private class DiffCallback : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem
    }
}
