/*
 * Builds one full-screen page per photo and loads its biggest size into an ImageView that fits it
 * whole and centred. Each view gets a PhotoViewAttacher whose scroll and cancel callbacks call the
 * adapter's listener fields, so the screen learns of drags on a page. Listeners can be set at any
 * time, since the attacher lambdas read the fields on each event and not when the view is made.
 */
package kz.fenvivik.flatfy.ui.gallery.fullscreen

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.jalvomex.domain.model.Image
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher.HorizontalEdge
import kz.fenvivik.flatfy.ui.common.components.ui.photoview.PhotoViewAttacher.VerticalEdge

/**
 * Full-screen pages of [images], each photo whole at its biggest size, passing the finger's moves
 * on it to the screen.
 */
class AdapterGalleryFullscreen(private val images: List<Image>) : RecyclerView.Adapter<AdapterGalleryFullscreen.ViewHolder>() {

    /**
     * Both defaults do nothing, so events before a listener is set are dropped. Arguments pass
     * through unchanged: the first and current events, whether the photo is zoomed, and its
     * vertical and horizontal edge state.
     */
    private var onViewScroll: (MotionEvent?, MotionEvent, Boolean, VerticalEdge, HorizontalEdge) -> Unit = { _, _, _, _, _ -> }
    private var onViewCancel: () -> Unit = {}

    fun setOnViewScrollListener(listener: (MotionEvent?, MotionEvent, Boolean, VerticalEdge, HorizontalEdge) -> Unit) {
        onViewScroll = listener
    }

    fun setOnViewCancelListener(listener: () -> Unit) {
        onViewCancel = listener
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        PhotoViewAttacher(imageView).apply {
            // Calls the field on each event instead of capturing the listener, so a later
            // setOnViewScrollListener reaches views created earlier too.
            onScroll = { initial, current, isZoomed, vertical, horizontal -> onViewScroll(initial, current, isZoomed, vertical, horizontal) }
            onCancel = { onViewCancel() }
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding changes only the image; the attacher made in onCreateViewHolder stays with the
        // recycled view.
        holder.imageView.load(images[position].fit(Image.Size.Biggest)?.url)
    }

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
