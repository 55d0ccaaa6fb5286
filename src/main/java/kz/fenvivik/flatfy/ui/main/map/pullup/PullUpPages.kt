package kz.fenvivik.flatfy.ui.main.map.pullup

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvomex.sdk.modules.listing.ListingTabType
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.extensions.dp24

/**
 * One page of a map pull-up: its tab's type, title and count when known, and how to make the page.
 */
class PullUpPage(val type: ListingTabType, @StringRes val title: Int, val count: Int? = null, val create: () -> Fragment)

/**
 * Puts a tab for each of [pages] into [tabsContainer] and the pages into this pager, in the same
 * order: a tab click shows its page, the shown page's tab is selected. Pages change only by tabs.
 */
fun ViewPager2.setPullUpPages(fragment: Fragment, tabsContainer: LinearLayout, pages: List<PullUpPage>) {
    tabsContainer.removeAllViews()
    pages.forEachIndexed { index, page ->
        tabsContainer.addView(TabListing(tabsContainer.context).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply { marginStart = if (index == 0) 0 else dp24 }
            isSelected = index == 0
            tabType = page.type
            title.setText(page.title)
            page.count?.let { count = it }
            setOnClickListener { currentItem = index }
        })
    }
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = pages[position].create()
    }
    isUserInputEnabled = false
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            tabsContainer.children.forEachIndexed { index, tab -> tab.isSelected = index == position }
        }
    })
}
