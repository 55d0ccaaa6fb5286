/*
 * Shows a building's pictures in a RecyclerView, one ImageView per Image, each filling the list's
 * width and height. Rows are diffed by image id, so a newly submitted list reuses rows whose ids
 * match and rebinds only those whose Image changed. A tap on a row hands its current image and
 * position to the listener set through setOnItemClickListener. Each picture loads through Coil at
 * the biggest size the Image offers, with a colour placeholder while loading and the building
 * placeholder on failure.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.colorPlaceholder

/**
 * The building's pictures in a row, each as wide as the list.
 */
class AdapterMapBuildingRenders(fragment: BaseFragment) :
    LifecycleListAdapter<Image, AdapterMapBuildingRenders.ViewHolder>(fragment, DiffCallback()) {

    /**
     * Null until set; taps do nothing then.
     */
    private var onItemClickListener: OnItemClickListener<Image>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<Image>?) {
        onItemClickListener = listener
    }

    /**
     * CENTER_CROP fills the whole cell without stretching the picture, cutting off whatever
     * overflows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

        init {
            // The listener is set once per holder and reads the position at tap time, so a
            // recycled holder reports the image it shows now; NO_POSITION (a row being removed or
            // not yet laid out) is skipped.
            imageView.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(getItem(bindingAdapterPosition), bindingAdapterPosition) }
        }

        fun bind(image: Image) {
            imageView.load(image.fit(Image.Size.Biggest)?.url) {
                placeholder(imageView.context.colorPlaceholder())
                error(R.drawable.placeholder_building)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<Image>() {
        /**
         * The same id means the same row; full equality then decides whether that row must be
         * bound again.
         */
        override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem
    }
}
