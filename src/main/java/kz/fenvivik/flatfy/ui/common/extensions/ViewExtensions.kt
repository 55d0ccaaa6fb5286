/*
 * Collects small helpers for Android views: visibility switches, size including margins, toast and
 * snackbar shortcuts, soft keyboard control, activity lookup, lifecycle-bound delayed work,
 * debounced clicks, a popup tooltip, a snackbar-style parent search, phone-digit input and
 * ConstraintSet shorthands. All are top-level extensions, so the only state shared between them is
 * the cached dimension values, which showTooltip reads for its padding. Each debounced click
 * listener keeps its own last-click time.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.JalvomexTooltipDrawable

/**
 * Computed once, when this file's class is first loaded, by calling toPx() on the literal; every
 * later read returns that cached Int.
 */
@Suppress("MemberVisibilityCanBePrivate")
val dp48 = 48.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp24 = 24.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp16 = 16.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp12 = 12.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp8 = 8.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp4 = 4.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp2 = 2.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp1 = 1.toPx()

/**
 * Float counterparts of the values above, cached the same way.
 */
@Suppress("MemberVisibilityCanBePrivate")
val dp6f = 6f.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp4f = 4f.toPx()

@Suppress("MemberVisibilityCanBePrivate")
val dp1f = 1f.toPx()

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * If layoutParams are not MarginLayoutParams, both margins count as 0. Example: height 100 with
 * topMargin 8 and bottomMargin 4 gives 112; before layout, height is 0, so only the margins are
 * returned.
 */
val View.heightWithBounds: Int
    get() {
        val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val height = height
        return height + bottomMargin + topMargin
    }

/**
 * Margins are read through MarginLayoutParamsCompat, so the relative start and end margins are
 * used rather than left and right.
 */
val View.widthWithBounds: Int
    get() {
        val startMargin = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
        val endMargin = (layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
        val width = width
        return width + startMargin + endMargin
    }

fun View.showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, text, length).show()
}

/**
 * The OK action has an empty handler; adding an action shows the button, and tapping it dismisses
 * the snackbar.
 */
fun View.showSnack(@StringRes messageRes: Int, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, messageRes, length)
        .setAction("OK") { }
        .show()
}

fun View.showSnack(message: String, length: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(this, message, length)
        .setAction("OK") { }
        .show()
}

/**
 * Returns what hideSoftInputFromWindow reports, or false if the call throws a RuntimeException.
 * The finally block clears focus from inputViewFocused in both cases, so callers can pass the
 * field that held focus.
 */
fun View.hideKeyboard(inputViewFocused: View = this): Boolean {
    return try {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: RuntimeException) {
        false
    } finally {
        inputViewFocused.clearFocus()
    }
}

fun EditText.showKeyboard() {
    // Focus comes first because showSoftInput only acts for the view the input method is serving;
    // SHOW_IMPLICIT is a soft request the system may ignore.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@Suppress("unused")
fun Activity.hideIme() {
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    insetsController?.hide(WindowInsetsCompat.Type.ime())
    currentFocus?.clearFocus()
}

/**
 * Steps down the ContextWrapper chain through baseContext. Example: a ContextThemeWrapper around
 * an Activity yields the Activity after one step, while a chain ending in a non-wrapper base
 * yields null.
 */
internal fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Returns null and runs nothing if no lifecycle owner is set on this view or its ancestors. The
 * scope is cancelled when that lifecycle is destroyed, which also cancels a pending delay or
 * action.
 */
@Suppress("unused")
fun View.postOnLifecycle(
    delayMillis: Long = 0,
    action: suspend () -> Unit
): Job? {
    return ViewTreeLifecycleOwner.get(this)
        ?.run { lifecycle.coroutineScope }
        ?.launch {
            delay(delayMillis)
            action()
        }
}


/**
 * Only handled clicks update lastClickTime, measured with elapsedRealtime, which does not move
 * when the wall clock is changed. Example with 500 ms: clicks at 1000, 1300 and 1600 ms run block
 * at 1000 and 1600, and the click at 1300 is dropped because 300 < 500.
 */
@Suppress("unused")
fun <T : View> T.setDebounceOnClick(debounceTime: Long = 500, block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View?) {
            // Ignore clicks that come within debounceTime of the last handled one
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < debounceTime) return
            lastClickTime = now
            block(this@setDebounceOnClick)
        }
    })
}

fun View.showTooltip(@StringRes textId: Int) {
    showTooltip(getString(textId))
}

fun View.showTooltip(text: String) {
    val backgroundProvider = JalvomexTooltipDrawable.create(this)
    val arrowImage = ImageView(context).apply {
        // Inside apply these getters return the ImageView's own padding, so only the bottom
        // padding changes, to dp8; FIT_XY stretches the drawable over the remaining area.
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, dp8)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    val tvTooltipText =
        MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
            setPaddingRelative(dp12, dp12, dp12, dp8)
            this.text = text
            setTextColor(colorStateList(R.color.text_white_tint))
            // Ties the drawable's minHeight to the text view's height. A newly built view has not
            // been laid out, so the listener copies the height after its first layout, then
            // removes itself so later layouts leave minHeight unchanged.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                backgroundProvider.minHeight = height
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        backgroundProvider.minHeight = view.height
                    }
                })
            }
        }
    // The text view is added second, so it draws over the drawable image.
    val root = FrameLayout(context).apply {
        addView(arrowImage)
        addView(tvTooltipText)
    }
    // Not focusable, so the window beneath keeps focus and key input.
    val tooltipView = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply{
        isOutsideTouchable = true
        isFocusable = false
    }
    arrowImage.setImageDrawable(backgroundProvider)
    tooltipView.showAsDropDown(this)
}
/**
 * A CoordinatorLayout is returned at once, the FrameLayout with id android.R.id.content ends the
 * search, and any other FrameLayout is stored in fallback. Fallback is overwritten at each such
 * FrameLayout, so the outermost one seen wins. Example: a button inside FrameLayout A inside
 * FrameLayout B, with no content view above, returns B. The receiver is checked too, and a null
 * receiver gives null.
 */
fun View?.findSuitableParent(): ViewGroup? {
    var view: View? = this
    var fallback: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return view
            } else {
                fallback = view
            }
        }
        // The loop stops when the parent is not a View, as with the ViewRootImpl above a root
        // view.
        val view1 = (view?.parent as? View)
        view = view1
    } while (view1 != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}

internal fun EditText.setPhoneDigitsInput() {
    inputType = InputType.TYPE_CLASS_NUMBER
    // Accepts only digits, space, plus, hyphen and parentheses.
    keyListener =
        DigitsKeyListener.getInstance("0123456789 +-()")
}
/**
 * Each helper constrains one side of view1 to one side of view2 via connect, which works on ids,
 * so both views need ids set.
 */
fun ConstraintSet.topToTop(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.TOP, view2.id, ConstraintSet.TOP)
}

fun ConstraintSet.topToBottom(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.TOP, view2.id, ConstraintSet.BOTTOM)
}

fun ConstraintSet.bottomToBottom(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.BOTTOM, view2.id, ConstraintSet.BOTTOM)
}

fun ConstraintSet.bottomToTop(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.BOTTOM, view2.id, ConstraintSet.TOP)
}

fun ConstraintSet.startToStart(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.START, view2.id, ConstraintSet.START)
}

fun ConstraintSet.startToEnd(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.START, view2.id, ConstraintSet.END)
}

fun ConstraintSet.endToEnd(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.END, view2.id, ConstraintSet.END)
}

fun ConstraintSet.endToStart(view1: View, view2: View) {
    connect(view1.id, ConstraintSet.END, view2.id, ConstraintSet.START)
}

/**
 * Same as the View overloads but with raw ids, so ConstraintSet.PARENT_ID can be passed to anchor
 * to the parent.
 */
fun ConstraintSet.topToTop(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.TOP, id2, ConstraintSet.TOP)
}

fun ConstraintSet.topToBottom(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.TOP, id2, ConstraintSet.BOTTOM)
}

fun ConstraintSet.bottomToBottom(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.BOTTOM, id2, ConstraintSet.BOTTOM)
}

fun ConstraintSet.bottomToTop(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.BOTTOM, id2, ConstraintSet.TOP)
}

fun ConstraintSet.startToStart(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.START, id2, ConstraintSet.START)
}

fun ConstraintSet.startToEnd(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.START, id2, ConstraintSet.END)
}

fun ConstraintSet.endToEnd(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.END, id2, ConstraintSet.END)
}

fun ConstraintSet.endToStart(id1: Int, id2: Int) {
    connect(id1, ConstraintSet.END, id2, ConstraintSet.START)
}
