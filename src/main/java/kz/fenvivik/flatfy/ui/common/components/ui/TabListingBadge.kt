/*
 * Supplies a tab badge as a function object. Each call builds a fresh small label in the
 * TabListing's context, styled with the badge background, text appearance and colour list, and
 * hidden.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.gone

internal class TabListingBadge(
    private val tabListing: TabListing
) : () -> MaterialTextView {

    override fun invoke(): MaterialTextView {
        return MaterialTextView(
            tabListing.context,
            null,
            android.R.attr.textViewStyle
        ).apply {

            layoutParams = LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                // Separates the badge from whatever sits before it in a LinearLayout row.
                marginStart = dp4
            }

            // Only horizontal padding is set; the style's vertical padding is kept.
            setPaddingRelative(
                dp4, paddingTop, dp4, paddingBottom
            )
            setBackgroundResource(
                R.drawable.tab_badge_bg
            )
            setTextAppearance(
                context,
                R.style.Jalvomex_TA_LabelSmall
            )
            setTextColor(
                colorStateList(R.color.tab_badge_text)
            )

            // The badge starts gone, so it takes no room until it is made visible.
            gone()
        }
    }
}
