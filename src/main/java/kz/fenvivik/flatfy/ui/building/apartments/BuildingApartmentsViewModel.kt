/*
 * Loads the layout groups of one building and shows each group that has layouts as a ViewPager2
 * page with a matching tab in a LinearLayout. setupPagerAndTabs starts the load in viewModelScope
 * and ties the job to the fragment's view lifecycle. On success, createPagesAndTabs builds the
 * page fragments, tabs, adapter and callbacks. Tab clicks move the pager, and page changes update
 * which tab is selected. After the tabs first lay out, the pager opens the layout group whose id
 * came from the saved state.
 */
package kz.fenvivik.flatfy.ui.building.apartments

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.layout.LayoutGroupDetails
import com.jalvomex.sdk.repository.LayoutRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.building.apartments.page.BuildingApartmentsPageFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.main.MainRouter

class BuildingApartmentsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val layoutRepository: LayoutRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * May be null. In that case no group matches the lookup below, and the first page stays open.
     */
    private val layoutGroupId = savedStateHandle.get<Int>(LAYOUT_GROUP_ID_KEY)
    /**
     * The building id is required, so creating the view model without it throws.
     */
    private val buildingId = savedStateHandle.get<Int>(BUILDING_ID_KEY)
        ?: throw IllegalArgumentException("Building cannot be null")

    fun setupPagerAndTabs(
        fragment: BuildingApartmentsFragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout
    ) {
        // The job is kept so it can be cancelled when the view is destroyed. Otherwise a late
        // result would add tabs and an adapter to views of a destroyed fragment view.
        val job = viewModelScope.launch {
            runCatching {
                // Groups without layouts are dropped, so page positions, tab indexes and list
                // indexes all refer to this filtered list.
                layoutRepository.getAllLayoutGroupsDetails(buildingId).filter { it.layouts.isNotEmpty() }
            }
                .onSuccess { layoutGroupsDetails ->
                    createPagesAndTabs(
                        layoutGroupsDetails = layoutGroupsDetails,
                        fragment = fragment,
                        pager = pager,
                        tabsContainer = tabsContainer,
                    )
                }
                .onFailure { this@launch.logError("Failed to load Layout groups") }
        }
        // The observer uses the view lifecycle, not the fragment lifecycle, because the views
        // passed in die with the view.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }

    private fun createPagesAndTabs(
        layoutGroupsDetails: List<LayoutGroupDetails>,
        fragment: BuildingApartmentsFragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout,
    ) {
        val pages = layoutGroupsDetails.map {
            BuildingApartmentsPageFragment.newInstance(
                it.id,
                it.layouts,
            )
        }
        // Adds one tab per page at the same index as its page. Only the first tab starts selected
        // and has no start margin.
        pages.forEachIndexed { position, _ ->
            val tabListing = TabListing(tabsContainer.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    marginStart = if (position != 0) dp24 else 0
                }
                isSelected = position == 0
                setOnClickListener { pager.setCurrentItem(position) }

                title.text = layoutGroupsDetails[position].name
                // The badge shows the layout count; for example, a group with 3 layouts shows "3".
                setBadgeText(layoutGroupsDetails[position].layouts.size.toString())
            }
            tabsContainer.addView(tabListing)
        }

        // Turns off nested scrolling on the first RecyclerView child, which ViewPager2 uses
        // internally.
        pager.children
            .firstOrNull { it is RecyclerView }
            ?.isNestedScrollingEnabled = false

        pager.adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = pages.size

            override fun createFragment(position: Int): Fragment = pages[position]
        }
        // Keep the tab selection in sync with the current page
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabsContainer.children.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })

        // Once the tabs are laid out, open the requested layout group and scroll its tab into view
        tabsContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself so the jump runs only on the first layout pass.
                v.removeOnLayoutChangeListener(this)
                val index = layoutGroupsDetails.indexOfFirst { it.id == layoutGroupId }
                // Index 0 is already open and selected, and -1 means no match, so only a positive
                // index acts. For example, with index 2 the pager moves to page 2, onPageSelected
                // selects tab 2, and the scroll view scrolls to that tab's x.
                if (index > 0) {
                    pager.setCurrentItem(index)
                    (tabsContainer.parent as? HorizontalScrollView)?.scrollTo(tabsContainer[index].x.toInt(), 0)
                }
            }
        })
    }

    /**
     * Leaving the screen is handed to the main router.
     */
    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        /**
         * These keys are read from the SavedStateHandle in the fields above.
         */
        const val BUILDING_ID_KEY = "building_id"
        const val LAYOUT_GROUP_ID_KEY = "layout_group_id"
    }
}
