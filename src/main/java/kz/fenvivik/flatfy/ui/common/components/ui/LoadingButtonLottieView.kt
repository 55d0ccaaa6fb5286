/*
 * Builds the loading spinner view on demand. Each invoke returns a new Lottie view that is centred
 * in a FrameLayout parent, hidden, and set to loop its raw animation forever, restarting each
 * time.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.gone

internal class LoadingButtonLottieView(
    private val context: Context
) : () -> LottieAnimationView {

    override fun invoke(): LottieAnimationView {
        return LottieAnimationView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT,
                Gravity.CENTER
            )

            // The view starts gone, and the animation is only loaded here, not played; showing and
            // playing it is left to whoever holds the view.
            gone()
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            setAnimation(R.raw.loading)
        }
    }
}
