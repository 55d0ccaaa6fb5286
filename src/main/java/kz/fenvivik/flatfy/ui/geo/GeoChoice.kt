/*
 * Adds one full-width, tappable text row to a LinearLayout; the country and language lists build
 * their choices with it.
 */
package kz.fenvivik.flatfy.ui.geo

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp48

/**
 * Adds a row to choose: its text, in bold when it is the current choice.
 */
fun LinearLayout.addGeoChoice(text: String, isSelected: Boolean, onClick: () -> Unit) {
    addView(
        MaterialTextView(context).apply {
            this.text = text
            setTextAppearance(R.style.Jalvomex_TA_TitleSmall)
            // Rows are at least dp48 high however short the text, with dp16 padding on each side.
            minHeight = dp48
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp16, 0, dp16, 0)
            // The view's selected flag is set as well as the bold face, so styles that depend on
            // selection can react.
            this.isSelected = isSelected
            // setTypeface keeps the current font family and only adds bold; nothing here clears it
            // again.
            if (isSelected) setTypeface(typeface, Typeface.BOLD)
            setOnClickListener { onClick() }
        },
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
    )
}
