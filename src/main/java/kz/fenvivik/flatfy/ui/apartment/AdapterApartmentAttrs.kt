/*
 * Lists an apartment's attributes in a RecyclerView. Each row is built in code as a horizontal
 * LinearLayout holding two text views of equal width, and binding copies an attribute's name and
 * value into them. Items are matched by name. A new list that keeps a name therefore updates that
 * row's text rather than replacing the row.
 */
package kz.fenvivik.flatfy.ui.apartment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.dp12

/**
 * An apartment's attributes, one row each: the name at the start, the value at the end.
 */
class AdapterApartmentAttrs : ListAdapter<ApartmentAttribute, AdapterApartmentAttrs.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val name = MaterialTextView(parent.context)
        // The value is aligned to the end of its half, so values line up along the row's trailing
        // edge.
        val value = MaterialTextView(parent.context).apply { gravity = Gravity.END }
        TextViewCompat.setTextAppearance(name, R.style.Jalvomex_TA_BodyMedium)
        TextViewCompat.setTextAppearance(value, R.style.Jalvomex_TA_LabelMedium)
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dp12, dp12, dp12, dp12)
            // Both children have width 0 and weight 1, so each takes exactly half the row. A long
            // name wraps inside its half instead of pushing the value out.
            addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(value, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return ViewHolder(row, name, value)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attribute = getItem(position)
        holder.name.text = attribute.name
        holder.value.text = attribute.value
    }

    class ViewHolder(root: LinearLayout, val name: MaterialTextView, val value: MaterialTextView) : RecyclerView.ViewHolder(root)

    private class DiffCallback : DiffUtil.ItemCallback<ApartmentAttribute>() {
        /**
         * Rows are keyed by attribute name. Contents compare whole attributes with equals, so a
         * changed value under the same name rebinds the existing row.
         */
        override fun areItemsTheSame(oldItem: ApartmentAttribute, newItem: ApartmentAttribute) = oldItem.name == newItem.name
        override fun areContentsTheSame(oldItem: ApartmentAttribute, newItem: ApartmentAttribute) = oldItem == newItem
    }
}
