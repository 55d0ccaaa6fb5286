package kz.fenvivik.flatfy.ui.main.listing

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.logger.logError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A list loaded page by page: [reload] starts over, [loadMore] appends the next page unless the
 * last one came back short. [items] is null until the first page has loaded.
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

    fun loadMore() {
        val current = _items.value ?: return
        if (isComplete || job?.isActive == true) return
        job = scope.launch {
            val page = loadOrEmpty(current.size)
            isComplete = page.size < pageSize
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
