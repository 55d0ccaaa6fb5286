package kz.fenvivik.flatfy.ui.common.components.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.dp8

/**
 * The tooltip's background: a rounded box with an arrow on top pointing at the anchor; at least
 * [minHeight] tall.
 */
class JalvomexTooltipDrawable private constructor(color: Int) : Drawable() {

    var minHeight: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    override fun getIntrinsicHeight(): Int = minHeight + dp8

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds.left.toFloat(), bounds.top + dp8.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())
        canvas.drawRoundRect(box, dp8.toFloat(), dp8.toFloat(), paint)
        path.reset()
        path.moveTo(bounds.left + dp8.toFloat(), box.top)
        path.lineTo(bounds.left + 2f * dp8, bounds.top.toFloat())
        path.lineTo(bounds.left + 3f * dp8, box.top)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        fun create(anchor: View) = JalvomexTooltipDrawable(ContextCompat.getColor(anchor.context, R.color.tooltip_background))
    }
}
