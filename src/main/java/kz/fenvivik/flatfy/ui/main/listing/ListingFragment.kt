/*
 * Drives the main listing screen by padding the root for the status bar, sizing a navigation
 * background, and wiring a ViewPager2 of listing pages to a row of TabListing views built by the
 * view model. It also sets up a sort popup and the filter and search buttons, which report to the
 * view model. setupViews calls setupPager first; that builds pages and tabs, starts the tab-order
 * and tab-count collectors, and only then marks the tabs as initialized. Every collector runs on
 * the view lifecycle while it is at least resumed, and writes view model values into the views.
 */
package kz.fenvivik.flatfy.ui.main.listing

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.sdk.modules.listing.ListingTabType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMainListingBinding
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.img
import kz.fenvivik.flatfy.ui.common.extensions.toPx

@AndroidEntryPoint
class ListingFragment : Hilt_ListingFragment(R.layout.fragment_main_listing) {

    override val binding: FragmentMainListingBinding by viewBinding(FragmentMainListingBinding::bind)

    private val viewModel: ListingViewModel by viewModels()

    /**
     * Set once at the end of setupPager; observeTabsOrderUpdate rebuilds the pager and tabs only
     * while it is true.
     */
    private var isTabsInitialized = false

    override fun setupViews() {
        Insettie.applyTo(
            binding.root,
            type = Insettie.statusBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        Insettie.getInsetSize(binding.root, Insettie.navigationBar) { insets ->
            binding.viewMainListingNavigationBg.updateLayoutParams {
                // Worked example: with a bottom inset of 48, bottomNavigation of 168 and 4.toPx()
                // giving 12, the height is 48 + 168 - 12 = 204.
                height = insets.bottom + FixedSizes.bottomNavigation - 4.toPx()
            }
        }

        setupPager()
        setupSearch()
        observeSortTypeToShow()
        observeFilterAppliedCount()
        observeCityName()
    }

    private fun setupPager() {
        binding.apply {
            pagerMainListing.apply {
                // Swiping is off, so the page changes only through code.
                isUserInputEnabled = false
                // The pager's inner RecyclerView must not take part in nested scrolling
                (children.firstOrNull { it is RecyclerView } as? RecyclerView)?.let {
                    it.isNestedScrollingEnabled = false
                }
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) = Unit

                    override fun onPageScrollStateChanged(state: Int) = Unit

                    // Only the tab at the same index as the page is marked selected, so the tab
                    // children must be in page order.
                    override fun onPageSelected(position: Int) {
                        viewModel.setCurrentListingPage(position)
                        (0 until containerMainListingTabs.childCount).forEach { index ->
                            (containerMainListingTabs.getChildAt(index)).isSelected =
                                index == position
                        }
                    }
                })
            }
        }

        viewModel.setupPagerAndTabs(this, binding.pagerMainListing, binding.containerMainListingTabs)

        observeTabsOrderUpdate()

        observeFilterCount()

        isTabsInitialized = true
    }

    /**
     * Lazy, so requireContext runs only when setupSort first touches the popup, after the fragment
     * is attached.
     */
    private val sortTypePopUp by lazy {
        ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle)
    }

    private fun setupSearch() {
        binding.appBarListingSearch.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset != 0) {
                    // An offset of 0 means the app bar is fully expanded; any scroll away from
                    // that closes the popup.
                    hideSortPopUp()
                }
            })

        setupSort()

        binding.btnListingFilter.setOnClickListener {
            viewModel.openFilterScreen()
        }

        binding.tvListingSearch.setOnClickListener {
            viewModel.openSearchScreen()
        }
    }

    private fun setupSort() {
        val strings = binding.btnListingSort.resources.getStringArray(R.array.sort_autocomplete)
        // Icons, labels and BuildingSortType.values are all read by the same position, so the
        // three must have matching order and length.
        val icons = BuildingSortType.values.map { it.img() }

        val adapter = object : ArrayAdapter<String>(
            binding.btnListingSort.context,
            R.layout.item_sort,
            strings,
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                return (super.getView(position, convertView, parent) as MaterialTextView).apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        icons[position],
                        0,
                        0,
                        0
                    )
                    text = strings[position]
                }
            }
        }

        // Shared by the button click listener and the dismiss listener, so one tap opens the popup
        // and the next closes it.
        var isOpened = false

        sortTypePopUp.apply {
            anchorView = binding.cardListingSearch
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                binding.btnListingSort.setIconResource(icons[position])
                viewModel.setSortType(BuildingSortType.values[position])
                dismiss()
            }
            // Runs on every dismiss, whether from an item pick, hideSortPopUp or the button, so
            // the next tap shows the popup again.
            setOnDismissListener { isOpened = false }
            isDropDownAlwaysVisible = true
            // Room for three 56-unit rows; if 56.toPx() gives 168, the height is 504.
            height = 3 * 56.toPx()
        }

        binding.btnListingSort.setOnClickListener {
            if (isOpened) {
                sortTypePopUp.dismiss()
            } else {
                sortTypePopUp.show()
                isOpened = true
            }
        }
    }

    /**
     * Also called by the app bar offset listener in setupSearch.
     */
    fun hideSortPopUp() {
        sortTypePopUp.dismiss()
    }

    /**
     * Reuses the tab's own click handling; nothing happens if no tab has this type, and every
     * child is cast to TabListing.
     */
    fun changeTab(tab: ListingTabType) {
        binding.containerMainListingTabs.children
            .find { (it as TabListing).tabType == tab }?.let {
                (it as View).performClick()
            }
    }

    private fun observeSortTypeToShow(): Job {
        val sortTypeToShow = viewModel.sortTypeToShow
        // Collection pauses while the view is below resumed and stops when the view lifecycle is
        // destroyed.
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            sortTypeToShow.collect {
                binding.btnListingSort.setIconResource(it.img())
            }
        }
    }

    private fun observeFilterAppliedCount(): Job {
        val filterAppliedCount = viewModel.filterAppliedCount
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            filterAppliedCount.collect {
                // The filter button is shown as activated only for a positive count.
                binding.btnListingFilter.isActivated = it > 0
            }
        }
    }

    private fun observeTabsOrderUpdate(): Job {
        val tabsOrderUpdatesFlow = viewModel.tabsOrderUpdatesFlow
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            tabsOrderUpdatesFlow.collect {
                // Rebuilds with the same pager and tab container as the first setup, so the new
                // order replaces the old pages and tabs.
                if (isTabsInitialized) {
                    viewModel.setupPagerAndTabs(
                        this@ListingFragment,
                        binding.pagerMainListing,
                        binding.containerMainListingTabs
                    )
                }
            }
        }
    }

    private fun observeFilterCount(): Job {
        val tabsWithCount = viewModel.tabsWithCount
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            tabsWithCount.collect { counts ->
                binding.containerMainListingTabs.children.forEach { view ->
                    val tab = view as TabListing
                    // A tab with no matching entry shows 0; if a type appears twice, the first
                    // entry wins.
                    tab.count = counts.firstOrNull { it.type == tab.tabType }?.count ?: 0
                }
            }
        }
    }

    private fun observeCityName(): Job {
        val cityName = viewModel.cityName
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            cityName.collect {
                // The search field shows the city name in place of a hint.
                binding.tvListingSearch.text = it
            }
        }
    }

}
