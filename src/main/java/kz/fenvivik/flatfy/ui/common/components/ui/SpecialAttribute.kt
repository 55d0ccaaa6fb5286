/*
 * Builds an outlined card, with corners rounded by toPx(4f), that holds a two-line text block over
 * an image pinned to the bottom end. The title, subtitle and image come from the SpecialAttribute
 * XML attributes during init. Afterwards, setTitle and setSubtitle forward new values to the text
 * block.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class SpecialAttribute(context : Context, attributeSet: AttributeSet?) :
    MaterialCardView(context, attributeSet, R.attr.materialCardViewOutlinedStyle) {

    private val twoValueText: TwoValueText
    val backImage: ImageView

    init {

        twoValueText = TwoValueText(context, attributeSet).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

            setPaddingRelative(toPx(12), toPx(12), toPx(12), toPx(12))

            bottomTextView.apply {
                setPaddingRelative(0, 0, 0, 0)
                maxLines = 1

                // The single-line bottom value shrinks from 20 sp down to 12 sp in 1 sp steps
                // rather than wrapping.
                setAutoSizeTextTypeUniformWithConfiguration(
                    12,
                    20,
                    1, TypedValue.COMPLEX_UNIT_SP
                )
            }


            setSpaceBetween(toPx(20))
            setBottomTextAppearance(R.style.Jalvomex_TA_TitleLarge)
        }

        backImage = ImageView(context, attributeSet).apply {
            // The image is fixed at toPx(120) wide and fills the full height less a dp16 top
            // margin, cropped to fill.
            layoutParams = FrameLayout.LayoutParams(
                toPx(120),
                MATCH_PARENT,
                Gravity.END or Gravity.BOTTOM,
            ).apply {
                topMargin = dp16
            }

            scaleType = ImageView.ScaleType.CENTER_CROP

        }

        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SpecialAttribute,
            0,
            0
        ).apply {

            // A missing title or subtitle attribute becomes an empty string rather than null.
            setTitle(
                getString(
                    R.styleable.SpecialAttribute_specialAttribute_title
                ) ?: ""
            )

            setSubtitle(
                getString(R.styleable.SpecialAttribute_specialAttribute_subtitle) ?: ""
            )


            // A missing image attribute yields resource id 0.
            backImage.setImageResource(
                getResourceId(
                    R.styleable.SpecialAttribute_specialAttribute_img,
                    0
                )
            )

            // The TypedArray must be recycled after the reads above and must not be used again.
            recycle()
        }

        layoutTransition = LayoutTransition()

        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(toPx(4f).toFloat())

        // The image is added first so the text block is drawn above it.
        addView(backImage)
        addView(twoValueText)
    }

    fun setTitle(title: String) {
        twoValueText.setTitle(title)
    }

    fun setSubtitle(subtitle: String) {
        twoValueText.setSubtitle(subtitle)
    }
}
