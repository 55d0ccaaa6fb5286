/*
 * Draws a horizontal stepper of numSteps dots joined by thin bars. Every dot up to currentStep is
 * filled, the current dot is drawn larger, and the bars before it are filled. Measuring reserves
 * only the large dot's diameter plus padding in height. setProgress stores the step and redraws.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp2
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.dp8

class ProgressBarWithSteps @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressLineHeight = dp2
    private val normalIndicatorRadius = dp4.toFloat()
    private val filledIndicatorRadius = dp8.toFloat()
    private val indicatorMargin = dp4.toFloat()
    private val normalIndicatorColor = color(R.color.dark_grey)
    private val filledIndicatorColor = color(R.color.white)

    /**
     * currentStep is 1-based: a value of 2 marks index 1 as current and index 0 as done, while 0
     * leaves every dot unfilled.
     */
    private var numSteps = 5
    private var currentStep = 2

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = (Math.max(
            normalIndicatorRadius, filledIndicatorRadius
        ) * 2).toInt() + paddingTop + paddingBottom
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This is the spacing between dot centres. Taking the margin and small radius as 4 px, a
        // 216 px width gives (216 - 8 - 8) / 4 = 50, so with currentStep 2 the centres fall at 4,
        // 54, 104, 154 and 204.
        val progressLineWidth = (width - 2f * indicatorMargin - 2f * normalIndicatorRadius) / (numSteps - 1)
        var startX = 0f

        for (i in 0 until numSteps) {
            val indicatorRadius = if (i == currentStep - 1) filledIndicatorRadius else normalIndicatorRadius
            paint.color = if (i <= currentStep - 1) filledIndicatorColor else normalIndicatorColor
            // The first centre sits one radius in from the left edge, so it uses the large radius
            // when step 1 is current.
            startX += if (i == 0) indicatorRadius else progressLineWidth
            canvas.drawCircle(startX, height / 2f, indicatorRadius, paint)

            if (i < numSteps - 1) {
                paint.color = if (i < currentStep - 1) filledIndicatorColor else normalIndicatorColor
                // Each bar leaves a gap after its dot and is shortened at the ends next to the
                // larger current dot so it does not run under it. For example, a plain bar from
                // centre 104 spans 112 to 146, ending 8 px before the next centre at 154.
                val lineStartX = startX + (if (i == currentStep - 1) normalIndicatorRadius else 0f) + 2 * indicatorMargin
                val lineEndX = if (i == currentStep - 1) {
                    lineStartX + progressLineWidth - 2 * normalIndicatorRadius - 2 * indicatorMargin - normalIndicatorRadius
                } else {
                    lineStartX + progressLineWidth - (if (i == currentStep - 2) 2 * filledIndicatorRadius + indicatorMargin else 2 * normalIndicatorRadius + 2 * indicatorMargin)
                }
                canvas.drawRect(
                    lineStartX,
                    height / 2f - progressLineHeight / 2f,
                    lineEndX,
                    height / 2f + progressLineHeight / 2f,
                    paint
                )
            }
        }
    }

    fun setProgress(currentStep: Int) {
        require(currentStep <= numSteps)
        this.currentStep = minOf(currentStep, numSteps)
        invalidate()
    }
}
