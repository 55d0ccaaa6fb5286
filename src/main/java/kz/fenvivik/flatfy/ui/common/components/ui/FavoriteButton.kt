package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import kz.fenvivik.flatfy.R

/**
 * Round icon button that shows whether an object is in the user's favourites: a filled heart when
 * it is, an outlined one when it is not. The click itself is left to the caller, which sets the
 * new state once it is known.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.btnBlackoutIcon,
) : MaterialButton(context, attrs, defStyleAttr) {

    var isFavorite: Boolean = false
        set(value) {
            field = value
            isSelected = value
            setIconResource(if (value) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
        }

    init {
        // The two icons carry their own colours, so the style's icon tint is dropped.
        iconTint = null
        isFavorite = false
    }

    fun setIsFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }

    /**
     * Shows the state a toggle the server took left the object in, without waiting for the
     * favourites list to catch up.
     */
    fun handleFavoriteToggleState(isFavorite: Boolean) {
        this.isFavorite = isFavorite
    }
}
