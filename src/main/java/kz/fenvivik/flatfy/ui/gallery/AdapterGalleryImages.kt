/*
 * Lays out each photo as a full-width ImageView 240.toPx() high with a dp8 gap below, cropped to
 * fill, and loads the photo's middle-size URL with Coil. A tap reports the holder's position at
 * that moment to onClick, which GalleryFragment wires to opening the full-screen gallery.
 */
package kz.fenvivik.flatfy.ui.gallery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Photos one under another at the middle size; [onClick] gets the tapped photo's position.
 */
class AdapterGalleryImages(
    private val images: List<Image>,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<AdapterGalleryImages.ViewHolder>() {

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240.toPx()).apply { bottomMargin = dp8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When fit finds no image of that size, the URL passed to load is null.
        holder.imageView.load(images[position].fit(Image.Size.Medium)?.url)
        // bindingAdapterPosition is read when the tap happens, not when binding, so it stays right
        // after rows move; while the holder is being removed it is RecyclerView.NO_POSITION, -1.
        holder.imageView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
