package kz.fenvivik.flatfy.ui.filter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import kotlinx.coroutines.flow.Flow
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentFilterBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp48

/**
 * A row of the filter screen: its name, what is chosen, and the screen a tap opens.
 */
fun LinearLayout.addFilterRow(name: String, value: String, onClick: () -> Unit): TextView {
    val valueView = MaterialTextView(context).apply { text = value }
    addView(LinearLayout(context).apply {
        minimumHeight = dp48
        gravity = android.view.Gravity.CENTER_VERTICAL
        setPadding(dp16, 0, dp16, 0)
        addView(MaterialTextView(context).apply { text = name }, LinearLayout.LayoutParams(0, -2, 1f))
        addView(valueView)
        setOnClickListener { onClick() }
    })
    return valueView
}

/**
 * How an external filter is named in a screen's argument: "sale_offer" or "attribute.<id>".
 */
val ExternalFilter.Tag.key: String
    get() = when (this) {
        ExternalFilter.Tag.SaleOffer -> "sale_offer"
        is ExternalFilter.Tag.Attribute -> "attribute.$id"
    }

/**
 * "From – to" of a range, "Any" when it has no bounds.
 */
fun View.rangeText(min: Int?, max: Int?): String =
    if (min == null && max == null) context.getString(R.string.filter_any)
    else listOf(min?.let { "${context.getString(R.string.filter_from)} $it" }, max?.let { "${context.getString(R.string.filter_to)} $it" })
        .filterNotNull().joinToString(" ")

/**
 * The apply button tells how many apartments the filter finds, once counted.
 */
fun BaseFragment.showCount(button: TextView, counts: Flow<FilterResultCounts?>) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        counts.collect { count ->
            button.text = count?.objectsCount?.let { getString(R.string.filter_show_format, it) } ?: getString(R.string.filter_apply)
        }
    }
}

/**
 * A range screen: its two bounds, applied together.
 */
fun FragmentFilterBinding.showRange(@StringRes title: Int, range: FilterRange) {
    tvFilterTitle.setText(title)
    btnFilterClear.isVisible = false
    inputFilterMin.isVisible = true
    inputFilterMax.isVisible = true
    inputFilterMin.setText(range.min?.toString().orEmpty())
    inputFilterMax.setText(range.max?.toString().orEmpty())
    btnFilterApply.setOnClickListener {
        range.apply(inputFilterMin.text.toString().toIntOrNull(), inputFilterMax.text.toString().toIntOrNull())
    }
}
