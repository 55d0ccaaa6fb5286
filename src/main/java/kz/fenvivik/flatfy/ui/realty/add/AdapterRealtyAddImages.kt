/*
 * Items are compared only by Uri equality, so the same Uri given twice counts as one identity.
 * Each row is a plain ImageView built in code, sized from a dimension and loaded with Coil.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import kz.fenvivik.flatfy.R

/**
 * The listing's photos; a tap on one removes it. Photos given with [submitListWithUploading] are
 * sent to the listing ([upload] sends each once).
 */
class AdapterRealtyAddImages(
    private val upload: (Uri) -> Unit,
    private val remove: (Uri) -> Unit,
) : ListAdapter<Uri, RecyclerView.ViewHolder>(Diff) {

    fun submitListWithUploading(list: List<Uri>) {
        submitList(list)
        // Called for every item of each list, including ones already shown, so the callback must
        // ignore repeats, as `uploadPhoto` does.
        list.forEach(upload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.item_image_size)
        return object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uri = getItem(position)
        (holder.itemView as ImageView).load(uri)
        // The listener is set again on each bind, so a reused row removes the Uri it now shows.
        holder.itemView.setOnClickListener { remove(uri) }
    }

    private object Diff : DiffUtil.ItemCallback<Uri>() {
        /**
         * A Uri's identity and content are the same thing here, so both checks compare for
         * equality.
         */
        override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
    }
}
