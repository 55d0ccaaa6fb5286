package kz.fenvivik.flatfy.ui.main.listing

/**
 * Where the loading of a list stands: [LOADING], then its data ([SUCCESS]), nothing ([EMPTY]) or
 * an error ([FAILURE]). [dataState] names the same stage; [data] is there only on success.
 */
sealed class LoadingDataState<out T>(val dataState: DataState) {

    open val data: T? get() = null

    class SUCCESS<T>(override val data: T) : LoadingDataState<T>(DataState.READY)

    class FAILURE(val throwable: Throwable) : LoadingDataState<Nothing>(DataState.FAILURE)

    class EMPTY<T> : LoadingDataState<T>(DataState.EMPTY)

    data object LOADING : LoadingDataState<Nothing>(DataState.LOADING)

    enum class DataState { LOADING, READY, EMPTY, FAILURE }
}
