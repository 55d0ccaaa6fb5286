/*
 * Shows a circular determinate indicator with a percentage label inside a round card. setProgress
 * animates both the ring and the label from the old value to the new one. setLoading instead turns
 * the ring 45 degrees every half second, using a coroutine that relaunches itself and is tied to
 * the view's lifecycle. Both share startLoopedAnimationJob: a progress change made during the loop
 * waits for the current step to finish before animating. Detaching from the window cancels both
 * the label animator and the loop.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class PercentageProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(
    context,
    attrs,
    R.attr.materialCardViewStyle
) {

    val textView: MaterialTextView
    val progressBar: CircularProgressIndicator
    /**
     * A format pattern that is filled with an Int percentage whenever the label is updated.
     */
    private val percentageFormatter = getString(R.string.percent_formatter)

    /**
     * Created on first use. It counts from the previous progress to the new one over one second
     * and writes each intermediate value into the label, so the text follows the ring's own
     * animated progress.
     */
    private val animator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            duration = 1_000L
            interpolator = LinearOutSlowInInterpolator()
            addUpdateListener {
                textView.text = percentageFormatter.format(it.animatedValue as Int)
            }
        }
    }

    /**
     * Holds the pending 500 ms rotation step. It is null when the view had no lifecycle owner at
     * launch.
     */
    private var startLoopedAnimationJob: Job? = null

    init {
        textView = MaterialTextView(
            context,
            attrs,
            android.R.attr.textViewStyle
        ).apply {

            layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )

            gravity = Gravity.CENTER

            setTextAppearance(context, R.style.Jalvomex_TA_LabelLarge)

            text = "0%"
        }

        progressBar = CircularProgressIndicator(
            context,
            attrs,
            R.attr.circularProgressIndicatorStyle
        ).apply {

            layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
                Gravity.CENTER
            )

            isIndeterminate = false
            min = 0

            max = 100
            progress = 0

            setIndicatorColor(
                color(R.color.success)
            )
            setIndicatorInset(
                toPx(2)
            )
            setIndicatorSize(
                toPx(64)
            )
            trackThickness = dp4
        }

        cardElevation = toPx(16f).toFloat()
        shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            R.style.Jalvomex_Shape_Round_Circle,
            R.style.Jalvomex_Shape_Round_Circle
        ).build()
        // Progress is already 0 here, so this call only writes the formatted label.
        setProgress(0)

        addView(textView)
        addView(progressBar)
    }

    /**
     * Values outside 0..100 throw IllegalArgumentException. If a rotation step is still pending,
     * the change is queued on that step's completion, which then cancels the loop and animates.
     * Otherwise the rotation is reset to 0 and the animation starts at once.
     */
    fun setProgress(progress: Int) {
        require(progress in 0..100) { "Progress is out of range" }

        animator.cancel()

        startLoopedAnimationJob?.takeIf { !it.isCompleted }?.invokeOnCompletion {
            startLoopedAnimationJob?.cancel()
            animateProgress(progress)
        } ?: run {
            progressBar.rotation = 0f
            animateProgress(progress)
        }
    }

    private fun animateProgress(progress: Int) {
        // Equal values skip the animator, which would otherwise run from a value to itself; the
        // label is still rewritten.
        if (progressBar.progress == progress) {
            textView.text = percentageFormatter.format(progress)
        } else {
            animator.setIntValues(progressBar.progress, progress)
            animator.start()
            progressBar.setProgress(progress, true)
        }
    }

    fun setLoading() {
        // A full ring is never put back into the spinning state.
        if (progressBar.progress == 100) return

        dispatchLoadingAnimation()
    }

    private fun dispatchLoadingAnimation() {
        // A step still in flight means the loop is already running, so a second chain is not
        // started.
        if (startLoopedAnimationJob?.isCompleted == false) return

        // Rotates the indicator step by step, re-launching itself until cancelled
        startLoopedAnimationJob = ViewTreeLifecycleOwner.get(progressBar)?.lifecycle?.coroutineScope?.launch {
            delay(500L)
            progressBar.rotation += 45f
        }?.apply {
            // Each normal finish launches the next step. Cancellation, whether from setProgress or
            // from detaching, ends the chain.
            invokeOnCompletion { e ->
                if (e is CancellationException) return@invokeOnCompletion

                dispatchLoadingAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator.cancel()
        startLoopedAnimationJob?.cancel()
    }
}
