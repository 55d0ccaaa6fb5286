package kz.fenvivik.flatfy.ui.common.components.ui.photoview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

/**
 * Follows a finger on a photo: each move is reported with the event the touch began with,
 * whether the photo is zoomed and which of its edges are in view; the end of the touch is
 * reported on its own. Photos are shown whole (not zoomed), so every edge is in view.
 */
class PhotoViewAttacher(imageView: ImageView) : View.OnTouchListener {

    enum class HorizontalEdge { NONE, LEFT, RIGHT, BOTH }

    enum class VerticalEdge { NONE, TOP, BOTTOM, BOTH }

    var onScroll: ((initial: MotionEvent?, current: MotionEvent, isZoomed: Boolean, VerticalEdge, HorizontalEdge) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private var initialEvent: MotionEvent? = null

    init {
        imageView.setOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialEvent?.recycle()
                initialEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_MOVE -> onScroll?.invoke(initialEvent, event, false, VerticalEdge.BOTH, HorizontalEdge.BOTH)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onCancel?.invoke()
                initialEvent?.recycle()
                initialEvent = null
            }
        }
        return true
    }
}
