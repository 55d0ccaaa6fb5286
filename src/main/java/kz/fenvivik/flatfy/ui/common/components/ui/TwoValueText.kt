/*
 * Stacks two text views vertically, a large title above a smaller label, each wrapping its
 * content. XML attributes are read once in init and passed through setTitle and setSubtitle. After
 * that, the title and subtitle properties read and write the same two views.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R

/**
 * Two lines of text, one above the other: a title and a smaller subtitle. Both can be given in XML
 * (`twoValueText_title`, `twoValueText_subtitle`) and changed from code.
 */
class TwoValueText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val topTextView = MaterialTextView(context)
    val bottomTextView = MaterialTextView(context)

    var title: String?
        get() = topTextView.text?.toString()
        /**
         * The JVM name keeps this property setter from clashing with the setTitle(String?) method,
         * which has the same signature.
         */
        @JvmName("assignTitle")
        set(value) = setTitle(value)

    var subtitle: String?
        get() = bottomTextView.text?.toString()
        @JvmName("assignSubtitle")
        set(value) = setSubtitle(value)

    init {
        orientation = VERTICAL
        TextViewCompat.setTextAppearance(topTextView, R.style.Jalvomex_TA_TitleLarge)
        TextViewCompat.setTextAppearance(bottomTextView, R.style.Jalvomex_TA_LabelMedium)
        // Both views are added with LinearLayout params, so setSpaceBetween can cast
        // bottomTextView's params to LayoutParams and set its top margin.
        addView(topTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        context.obtainStyledAttributes(attrs, R.styleable.TwoValueText).apply {
            setTitle(getString(R.styleable.TwoValueText_twoValueText_title))
            setSubtitle(getString(R.styleable.TwoValueText_twoValueText_subtitle))
            // The typed array is recycled only after both reads. A missing attribute gives null,
            // which leaves that line empty.
            recycle()
        }
    }

    fun setTitle(title: String?) {
        topTextView.text = title
    }

    fun setSubtitle(subtitle: String?) {
        bottomTextView.text = subtitle
    }

    /** Sets the gap in pixels between the two lines. */
    fun setSpaceBetween(space: Int) {
        (bottomTextView.layoutParams as LayoutParams).topMargin = space
        // A margin change takes effect only after a new layout pass.
        bottomTextView.requestLayout()
    }

    fun setBottomTextAppearance(@StyleRes appearance: Int) {
        TextViewCompat.setTextAppearance(bottomTextView, appearance)
    }
}
