/*
 * Gives a map pull-up page a horizontal, snapping list and decides which of four views is shown
 * for a loading state. Implementers supply the view binding and the list adapter. setupList must
 * run once the binding's view exists, and handleLoadingState is then called for each new state.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import kz.fenvivik.flatfy.databinding.FragmentMapPullupPageBinding
import kz.fenvivik.flatfy.ui.common.components.LifecycleListAdapter
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

interface MapPullupChildPage {

    val binding: FragmentMapPullupPageBinding

    fun setupList() {
        binding.rvMapPage.apply {
            binding.failureMapPullUpPage.btnFailureTryAgain.gone()
            // Horizontal layout manager that refuses vertical scrolling.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = listAdapter
            // The snap helper settles the list on the nearest item after a fling.
            LinearSnapHelper().attachToRecyclerView(this)
        }
    }

    fun handleLoadingState(state: LoadingDataState<*>) {
        // Each view is made invisible, not gone, so it keeps its space in the layout; SUCCESS
        // shows only the list, FAILURE only the failure view, EMPTY only the empty group and
        // LOADING only the placeholders.
        binding.rvMapPage.isInvisible = state !is LoadingDataState.SUCCESS
        binding.failureMapPullUpPage.root.isInvisible = state !is LoadingDataState.FAILURE
        binding.groupMapPullUpPageEmpty.isInvisible = state !is LoadingDataState.EMPTY
        binding.groupMapPullUpPagePlaceholders.isInvisible = state !is LoadingDataState.LOADING
    }

    val listAdapter: LifecycleListAdapter<*, *>
}
