package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.repository.FilterRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The filter being edited, shared by the main filter screen and the screens it opens; each opening
 * of the main filter screen starts it again from the applied filter.
 */
@Singleton
class FilterStateHolder @Inject constructor(
    private val filterRepository: FilterRepository,
) {
    lateinit var state: FilterState
        private set

    var cache = FilterCache()
        private set

    /**
     * The server's filters of this session, once loaded.
     */
    var externalFilters: List<ExternalFilter>? = null

    fun start(): FilterState {
        val offerType = filterRepository.objectOfferType.value
        val filter = if (offerType == ObjectOfferType.RENT) filterRepository.getRentFilter() else filterRepository.getSaleFilter()
        cache = FilterCache()
        externalFilters = null
        state = FilterState(filter, filterRepository.geoFilter.value, offerType)
        return state
    }
}
