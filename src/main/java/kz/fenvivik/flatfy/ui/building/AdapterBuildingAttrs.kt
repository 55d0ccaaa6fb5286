/*
 * Shows BuildingAttr items in rows built in code from TwoValueText, with the value on the top line
 * styled as a small title and the name below it. ListAdapter's diffing, keyed by name, rebinds
 * only the rows that changed.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.common.extensions.dp12

/**
 * A building's attributes, each as its value over its name.
 */
class AdapterBuildingAttrs : ListAdapter<BuildingAttr, AdapterBuildingAttrs.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        TwoValueText(parent.context).apply {
            // Rows span the list's width and wrap their height; vertical padding of dp12 separates
            // them.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, dp12, 0, dp12)
            TextViewCompat.setTextAppearance(topTextView, R.style.Jalvomex_TA_TitleSmall)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attr = getItem(position)
        holder.view.title = attr.value
        holder.view.subtitle = attr.name
    }

    class ViewHolder(val view: TwoValueText) : RecyclerView.ViewHolder(view)

    private class DiffCallback : DiffUtil.ItemCallback<BuildingAttr>() {
        /**
         * Two attributes with the same name count as one row, so a new value for a name rebinds
         * that row instead of inserting one.
         */
        override fun areItemsTheSame(oldItem: BuildingAttr, newItem: BuildingAttr) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: BuildingAttr, newItem: BuildingAttr) = oldItem == newItem
    }
}
