package kz.fenvivik.flatfy.ui.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

/**
 * Inflates layouts off the main thread and hands each view over on it, attached to [parent] when
 * asked.
 */
class AsyncInflater(context: Context) {

    private val inflater = AsyncLayoutInflater(context)

    fun inflate(@LayoutRes resId: Int, parent: ViewGroup, attachToParent: Boolean, onInflated: (View) -> Unit) {
        inflater.inflate(resId, parent) { view, _, container ->
            if (attachToParent) container?.addView(view)
            onInflated(view)
        }
    }
}
