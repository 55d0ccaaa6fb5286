/*
 * Backs the main filter screen. Creating it restarts the shared FilterStateHolder, so the state
 * starts from the applied filter of the current offer type. The sync use case it implements works
 * on that state, its cache and viewModelScope. The screen reads the place name and the server's
 * filters through it and opens sub-screens; apply writes the edited filter and place to the
 * repository. Apply, clear and exit each send an analytics event.
 */
package kz.fenvivik.flatfy.ui.filter

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.modules.filter.FilterCache
import com.jalvomex.sdk.modules.filter.FilterState
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.usecase.local.SyncMainFilterResultCountsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The main filter screen: the filter being edited (from the applied one), how many apartments it
 * finds, and applying it to the listings, clearing it or leaving it unapplied.
 */
class FilterViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    override val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val filterStateHolder: FilterStateHolder,
    private val filtersAnalytics: FiltersAnalytics,
) : BaseViewModel(), SyncMainFilterResultCountsUseCase {

    override val filterState: FilterState = filterStateHolder.start()
    /**
     * Read after start, which replaces the holder's cache, so this is the fresh cache the
     * sub-screens also get; declared before filterState, it would take the old one.
     */
    override val filterCache: FilterCache = filterStateHolder.cache
    override val coroutineScope: CoroutineScope get() = viewModelScope
    override var syncTempFilterCountJob: Job? = null
    override var syncMainFilterCountValueWithApplied: Job? = null

    val count: StateFlow<FilterResultCounts?> = filterState.mainFilterCount

    init {
        filtersAnalytics.sendScreenViewEvent()
    }

    /**
     * Null without a place or when it cannot be had.
     */
    suspend fun geoObjectName(): String? = try {
        filterState.geoFilter.value?.let { geoRepository.getGeoObject(it.geoObjectId).name }
    } catch (e: AppError) {
        null
    }

    suspend fun externalFilters(): List<ExternalFilter> =
        filterStateHolder.externalFilters ?: filterRepository.getExternalFilters().also { filterStateHolder.externalFilters = it }

    fun open(screen: FragmentScreen) {
        mainRouter.runCommands(Forward(screen))
    }

    fun apply() {
        filterRepository.applyFilter(filterState.currentFilter)
        // The place is written only when one is set and it differs from the applied one.
        filterState.geoFilter.value?.takeIf { it != filterRepository.geoFilter.value }?.let(filterRepository::setGeoFilter)
        filtersAnalytics.sendApplyEvent()
        mainRouter.exit()
    }

    fun clear() {
        filterState.clear()
        filtersAnalytics.sendClearEvent()
        // Clearing changes what the filter finds, so the count is synced right away.
        syncMainFilterCount()
    }

    override fun exit() {
        filtersAnalytics.sendDismissEvent()
        mainRouter.exit()
    }
}
