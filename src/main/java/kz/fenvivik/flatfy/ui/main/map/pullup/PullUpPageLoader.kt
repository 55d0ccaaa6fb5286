package kz.fenvivik.flatfy.ui.main.map.pullup

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.logger.logError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kz.fenvivik.flatfy.ui.main.listing.LoadingDataState

/**
 * The listings of a pull-up page, [pageSize] at a time. Collecting [init] loads the first page;
 * each collection of [more] loads the next one (none once a page came back short) and gives the
 * whole list so far.
 */
class PullUpPageLoader<T>(
    private val pageSize: Int = PAGE_SIZE,
    private val load: suspend (limit: Int, offset: Int) -> List<T>,
) {
    private val mutex = Mutex()
    private val loaded = mutableListOf<T>()
    private var isComplete = false

    val init: Flow<LoadingDataState<List<T>>> = flow {
        val page = try {
            mutex.withLock { load(pageSize, 0) }
        } catch (e: AppError) {
            logError("Pull-up page failed: $e")
            emit(LoadingDataState.FAILURE(e))
            return@flow
        }
        val list = mutex.withLock {
            loaded.clear()
            loaded += page
            isComplete = page.size < pageSize
            loaded.toList()
        }
        emit(if (list.isEmpty()) LoadingDataState.EMPTY() else LoadingDataState.SUCCESS(list))
    }

    val more: Flow<List<T>> = flow {
        val list = mutex.withLock {
            if (isComplete || loaded.isEmpty()) return@flow
            val page = try {
                load(pageSize, loaded.size)
            } catch (e: AppError) {
                logError("Pull-up page failed: $e")
                return@flow
            }
            isComplete = page.size < pageSize
            loaded += page
            loaded.toList()
        }
        emit(list)
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
