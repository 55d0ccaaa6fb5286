/*
 * Extension functions that set up Android views: list dividers, text that hides itself,
 * keyboard-action and focus listeners, ViewPager2 page callbacks and animated paging, chips added
 * after async inflation, a row of lead-action buttons, and a stroked input background. Helpers
 * that set an editor-action or focus listener replace whatever listener of that kind the view
 * already had. The ViewPager2 callback helpers register the callback and also return it, so the
 * caller can unregister it later.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jalvomex.domain.model.lead.LeadAction
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.AsyncInflater

/**
 * Builds the decoration but does not attach it, so the caller must still pass it to
 * addItemDecoration.
 */
fun RecyclerView.dividerWithStartGap(startGap: Int = 12.toPx()) = MaterialDividerItemDecoration(
    this.context,
    MaterialDividerItemDecoration.VERTICAL
).apply {
    dividerInsetStart = startGap
    dividerColor = color(R.color.stroke)
    dividerThickness = 1.toPx()
    // Leaves the bottom edge of the final row without a divider.
    isLastItemDecorated = false
}

inline fun TextView.setTextOrGone(
    textToSet: String?,
    condition: () -> Boolean
) {
    // The condition is checked once per call; when it is false the view is hidden and its old text
    // is kept.
    if (condition()) {
        visible()
        text = textToSet
    } else {
        gone()
    }
}

inline fun TextView.setTextIfNotBlankOrGone(
    textToSet: String?
) {
    // Whitespace-only text such as " " counts as blank and also hides the view.
    if (textToSet.isNullOrBlank()) {
        gone()
    } else {
        visible()
        text = textToSet
    }
}

fun EditText.hideKeyboardOnImeDone() {
    // The listener returns true for every action ID, so the editor event is consumed even when it
    // is not DONE.
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
        }
        true
    }
}

fun EditText.doOnImeNext(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            action()
        }
        true
    }
}

/**
 * crossinline is needed because action runs inside the listener lambda, where a non-local return
 * is not allowed.
 */
inline fun EditText.doOnImeAction(imeAction: Int, crossinline action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            action()
        }
        true
    }
}

inline fun ViewPager2.addOnPageChangedCallback(
    crossinline pageScrolled: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit = { _, _, _ -> },
    crossinline pageSelected: (position: Int) -> Unit = {},
    crossinline pageScrollStateChanged: (state: Int) -> Unit = {}
) = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        pageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageScrollStateChanged(state)
    }
}.apply { registerOnPageChangeCallback(this) }

/**
 * Не забывать удалять [ViewPager2.OnPageChangeCallback], передавать снаружи
 * */
inline fun ViewPager2.doOnPageSelected(crossinline action: (Int) -> Unit): ViewPager2.OnPageChangeCallback {
    // Only onPageSelected forwards to action; the scroll callbacks are empty.
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) = action(position)

        override fun onPageScrollStateChanged(state: Int) {}
    }
    registerOnPageChangeCallback(callback)
    return callback
}

fun ViewPager2.setShowSideItems(
    pageMarginPx: Int,
    offsetPx: Int
) {
    clipToPadding = false
    // since we want the sides to be visible,
    // we allow it to show out of bounds
    clipChildren = false
    // Keeps three pages on each side laid out, so neighbouring pages exist to be drawn in the
    // visible side area.
    offscreenPageLimit = 3

    // For example, with margin 16 and offset 24 the shift is -64 times position: the next page
    // (position 1) moves 64px left and the previous page (position -1) moves 64px right.
    setPageTransformer { page, position ->
        page.translationX = -(pageMarginPx + offsetPx * 2).toFloat() * position
    }
}

/**
 * @param duration - длительность анимации на [ValueAnimator]
 * @param interpolator - интерполятор, по умолчанию [AccelerateDecelerateInterpolator]
 * */
inline fun ViewPager2.fakeDragToItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    // Holds the last animated value, so each update drags only by the change since the previous
    // frame.
    val animatedValue = IntArray(2)
    // With width 1080, currentItem 0 and item 2 the animator runs from 0 to 2160; updates at 100
    // and then 250 drag by -100 and -150. When item equals currentItem the range is 0 to 0.
    val animator = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))

    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        val delta = value - animatedValue[0]
        animatedValue[0] = value
        // The sign is negated because a negative fake drag moves the pager toward later pages.
        fakeDragBy(-delta.toFloat())
    }

    animator.addListener(object : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Android's Animator.cancel also calls onAnimationEnd, so the fake drag is ended after
            // a cancel too.
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }
    })

    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

fun ViewPager2.disableNestedScrolling() {
    // The first child of a ViewPager2 is its internal RecyclerView; if there is no child, or it is
    // not a RecyclerView, nothing changes.
    getChildAt(0)?.let {
        if (it is RecyclerView) {
            it.isNestedScrollingEnabled = false
        }
    }
}

inline fun ChipGroup.addChip(
    asyncInflater: AsyncInflater? = null,
    crossinline chipSettings: (Chip) -> Unit
) {
    if (asyncInflater != null) {
        // In both branches the chip is inflated asynchronously and added in the callback, so it
        // appears after this function returns, not during it.
        asyncInflater.inflate(
            resId = R.layout.async_chip,
            parent = this,
            attachToParent = false
        ) { view ->
            val chip = view as Chip
            chipSettings(chip)
            addView(chip)
        }
    } else {
        AsyncLayoutInflater(context).inflate(
            R.layout.async_chip,
            this
        ) { view, _, _ ->
            val chip = view as Chip
            chipSettings(chip)
            addView(chip)
        }
    }
}

fun FrameLayout.addLeadButtons(
    leadActions: Map<LeadAction, () -> Unit>
) {
    // Every button except the stretched one is this fixed width.
    val buttonWidth = 56.toPx()

    var rightMargin = 0

    val whatsAppActionIsPresent = context.isWhatsAppInstalled()

    // A copy is filtered, so the caller's map is unchanged; toMutableMap keeps insertion order.
    val leadActionUsed = leadActions.toMutableMap()
    if (!whatsAppActionIsPresent) {
        leadActionUsed.remove(LeadAction.WHATSAPP)
    }

    // Keys are reversed because buttons are placed from the end edge. For example, with MESSAGE
    // then CALL, CALL is placed first as the rightmost icon, and MESSAGE becomes the last button
    // and stretches across the remaining space.
    val keys = leadActionUsed.keys.reversed()
    for ((index, key) in keys.withIndex()) {
        // the last button is stretched to full width and shows a label
        val lastElement =
            (index == keys.size - 1) || (keys.last().let { it == LeadAction.WHATSAPP && !whatsAppActionIsPresent })
        // CALL always uses materialButtonStyle, whatever its position.
        val styleAttr = (if (lastElement) R.attr.btnSecondary else R.attr.btnSecondaryIcon).let {
            if (key == LeadAction.CALL) {
                R.attr.materialButtonStyle
            } else it
        }

        MaterialButton(
            this.context,
            null,
            styleAttr
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                if (lastElement) MATCH_PARENT else buttonWidth,
                WRAP_CONTENT,
                Gravity.CENTER_VERTICAL or Gravity.END
            ).apply {
                topMargin = dp8
                bottomMargin = dp8
                // Each new button sits to the left of the ones already placed, because marginEnd
                // grows as buttons are added.
                marginEnd = rightMargin
            }

            if (key == LeadAction.WHATSAPP) {
                // A null tint lets the WhatsApp icon keep its own colours.
                iconTint = null
            }

            when (key) {
                LeadAction.MESSAGE -> {
                    setIconResource(R.drawable.ic_mail_outline)
                    if (lastElement) {
                        setText(R.string.write)
                    }
                }
                LeadAction.CALL -> {
                    setIconResource(R.drawable.ic_call_outline)
                    if (lastElement) {
                        setText(R.string.call)
                    }
                }
                LeadAction.SHARE -> {
                    setIconResource(R.drawable.ic_share)
                    if (lastElement) {
                        setText(R.string.share)
                    }
                }
                LeadAction.WHATSAPP -> {
                    setIconResource(R.drawable.ic_whatsapp)
                    if (lastElement) {
                        setText(R.string.whatsapp)
                    }
                }
                else -> {}
            }

            setOnClickListener {
                // The action is looked up in the caller's original map.
                leadActions[key]?.invoke()
            }
            // With the 8px gap, each placed button pushes the next one left by one button width
            // plus the gap.
            rightMargin += buttonWidth + dp8
            addView(this)
        }
    }
}

/**
 * Устанавливаем бэкграунд с обводкой для [EditText]
 * */
fun EditText.setStrokeBackground(
    materialShapeDrawableSettings: MaterialShapeDrawable.() -> Unit = {}
) = if (background !is MaterialShapeDrawable) {
    // A new drawable gets the default corner, fill and stroke first; materialShapeDrawableSettings
    // runs last, so it can override them.
    MaterialShapeDrawable().apply {
        shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(dp4f)
        fillColor = colorStateList(R.color.input_tint_bg)
        strokeColor = colorStateList(R.color.input_stroke)
        strokeWidth = dp1f
        materialShapeDrawableSettings()
    }.also { background = it }
} else {
    (background as MaterialShapeDrawable).apply {
        // An existing drawable is reused and only the settings are applied, so the defaults are
        // not reapplied. Both branches return the drawable.
        materialShapeDrawableSettings()
    }.also { background = it }
}

fun EditText.selectTextOnFocus(
    listener: (Boolean) -> Unit = {}
) {
    // The caller's listener runs on every focus change, before the blank-text check.
    setOnFocusChangeListener { _, hasFocus ->
        listener(hasFocus)

        val nn = text
        if (nn.isNullOrBlank()) return@setOnFocusChangeListener
        // Selects the whole text when focus is gained; losing focus leaves the selection as it is.
        if (hasFocus) setSelection(0, nn.length)
    }
}
