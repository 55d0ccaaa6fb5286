package kz.fenvivik.flatfy.ui.common.components

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kz.fenvivik.flatfy.ui.common.base.BaseFragment

/**
 * A list adapter whose rows collect their data in [fragment]'s lifecycle.
 */
abstract class LifecycleListAdapter<T, VH : RecyclerView.ViewHolder>(
    protected val lifecycleFragment: BaseFragment,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback)
