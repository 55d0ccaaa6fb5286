/*
 * Builds a horizontal tab from a styled title and a badge view made by TabListingBadge, both
 * centred vertically. The title's colour comes from a selector and follows this layout's drawable
 * state, so selecting the tab recolours the title. Setting count goes through setBadgeText, which
 * hides the badge for null or empty text and shows it otherwise.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * A listing tab: its [title] and a badge with its result count. The selected tab's title is
 * highlighted.
 */
class TabListing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Only stored here, for callers to read; it defaults to PROJECTS.
     */
    var tabType: ListingTabType = ListingTabType.PROJECTS

    val title = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        setTextAppearance(context, R.style.Jalvomex_TA_TitleSmall)
        setTextColor(colorStateList(R.color.selector_main_nav_button))
        // The title takes its drawable state from this layout, so the colour selector reacts when
        // the tab itself is selected or pressed.
        isDuplicateParentStateEnabled = true
    }

    private val badge = TabListingBadge(this).invoke()

    /**
     * The count shown in the badge; none when 0.
     */
    var count: Int = 0
        set(value) {
            field = value
            // Zero or a negative count gives null, which hides the badge; a count of 5 shows "5".
            setBadgeText(value.takeIf { it > 0 }?.toString())
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(title)
        addView(badge)
    }

    fun setBadgeText(text: String?) {
        badge.text = text
        if (text.isNullOrEmpty()) badge.gone() else badge.visible()
    }
}
