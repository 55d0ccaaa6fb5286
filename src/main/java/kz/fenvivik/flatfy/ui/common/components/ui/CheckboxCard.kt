package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R

/**
 * An outlined card with a label that is checked and unchecked by tapping it. A checked card gets a
 * blue frame and the check mark of a checkable MaterialCardView. The label comes from XML
 * (`android:text`).
 */
class CheckboxCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewOutlinedStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    val titleTextView = MaterialTextView(context)

    init {
        isCheckable = true
        isClickable = true
        setStrokeColor(ContextCompat.getColorStateList(context, R.color.selector_checkbox_card_stroke)!!)
        strokeWidth = (2 * resources.displayMetrics.density).toInt()
        TextViewCompat.setTextAppearance(titleTextView, R.style.Jalvomex_TA_TitleSmall)
        val padding = (16 * resources.displayMetrics.density).toInt()
        titleTextView.setPaddingRelative(padding, padding, padding * 2, padding)
        addView(titleTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))

        context.obtainStyledAttributes(attrs, R.styleable.CheckboxCard).apply {
            titleTextView.text = getString(R.styleable.CheckboxCard_android_text)
            recycle()
        }
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }
}
