package kz.fenvivik.flatfy.ui.main.listing

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.domain.logger.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.databinding.FragmentListingPageBinding
import kz.fenvivik.flatfy.ui.common.base.BaseFragment

/**
 * A list loaded page by page: [reload] starts over, [loadMore] appends the next page unless the
 * last one came back short, running its onLoaded just before, so that a list submitted there does
 * not follow and hide the one with the page. [items] is null until the first page has loaded.
 */
class ListingPageLoader<T>(
    private val scope: CoroutineScope,
    private val pageSize: Int = PAGE_SIZE,
    private val load: suspend (limit: Int, offset: Int) -> List<T>,
) {
    private val _items = MutableStateFlow<List<T>?>(null)
    val items: StateFlow<List<T>?> = _items.asStateFlow()

    private var job: Job? = null
    private var isComplete = false

    fun reload() {
        job?.cancel()
        isComplete = false
        job = scope.launch {
            _items.value = null
            val page = loadOrEmpty(0)
            isComplete = page.size < pageSize
            _items.value = page
        }
    }

    fun loadMore(onLoaded: () -> Unit = {}) {
        val current = _items.value ?: return onLoaded()
        if (isComplete) return onLoaded()
        if (job?.isActive == true) return
        job = scope.launch {
            val page = loadOrEmpty(current.size)
            isComplete = page.size < pageSize
            onLoaded()
            _items.value = current + page
        }
    }

    /**
     * A page that fails to load counts as the last one.
     */
    private suspend fun loadOrEmpty(offset: Int): List<T> = try {
        load(pageSize, offset)
    } catch (e: AppError) {
        logError("Listing page failed: $e")
        emptyList()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/**
 * The pages of a listing list: loaded with the chosen place through [load], and loaded again
 * from the start whenever the filter, the place, [sortType] or a retry changes. Without a place
 * the list is empty.
 */
fun <T> ViewModel.listingPages(
    filterRepository: FilterRepository,
    sortType: Flow<BuildingSortType>,
    sortTypeHolder: SortTypeHolder,
    load: suspend (geoFilter: GeoFilter, limit: Int, offset: Int) -> List<T>,
): ListingPageLoader<T> {
    val loader = ListingPageLoader(viewModelScope) { limit, offset ->
        filterRepository.geoFilter.value?.let { load(it, limit, offset) } ?: emptyList()
    }
    combine(
        filterRepository.currentObjectOfferTypeFilterFlow,
        filterRepository.geoFilter,
        sortType,
        sortTypeHolder.retryTrigger,
    ) { _, _, _, _ -> }
        .onEach { loader.reload() }
        .launchIn(viewModelScope)
    return loader
}

/**
 * Shows a listing page's rows in its list as they load, with the empty text when there are none;
 * the rows are bound again in a [currency] chosen later.
 */
@SuppressLint("NotifyDataSetChanged")
fun <T> BaseFragment.showListingPage(binding: FragmentListingPageBinding, adapter: ListAdapter<T, *>, rows: Flow<List<T>>, currency: Flow<Currency>) {
    binding.rvListingPage.layoutManager = LinearLayoutManager(requireContext())
    binding.rvListingPage.adapter = adapter
    lifecycleScope.launchWhenResumed {
        rows.collect {
            binding.tvListingPageEmpty.isVisible = it.isEmpty()
            adapter.submitList(it)
        }
    }
    lifecycleScope.launchWhenResumed {
        currency.drop(1).collect { adapter.notifyDataSetChanged() }
    }
}
