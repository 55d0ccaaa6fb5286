/*
 * Turns typed text into search results, keeps recent places and handles choices. Query changes
 * feed results through mapLatest, which cancels an unfinished search when newer text arrives.
 * Blank text yields null, so the screen can show recent places instead. Choosing a place sets the
 * listings' geo filter, records the place as recent in the background and closes the screen;
 * choosing a building opens its details.
 */
package kz.fenvivik.flatfy.ui.search

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.search.SearchBuilding
import com.jalvomex.domain.model.search.SearchGeoObject
import com.jalvomex.domain.model.search.SearchResults
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.SearchRepository
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Search: the places and projects matching the typed text, or the places chosen before while
 * nothing is typed. A place chosen becomes the listings' place and the latest recent search; a
 * project opens.
 */
class SearchViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val searchRepository: SearchRepository,
    private val filterRepository: FilterRepository,
) : BaseViewModel() {

    /**
     * The initial empty text makes results emit null first.
     */
    private val query = MutableStateFlow("")

    /**
     * Null while nothing is typed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val results: Flow<SearchResults?> = query.mapLatest { text ->
        if (text.isBlank()) null
        else try {
            // The text is trimmed before it is sent, so " park " and "park" run the same search.
            searchRepository.search(text.trim())
        } catch (e: AppError) {
            // AppError becomes empty results, which the fragment shows as the empty label; other
            // exceptions are not caught here and reach the collector.
            SearchResults(emptyList(), emptyList())
        }
    }

    /**
     * AppError gives an empty list, so the recent title row is not shown.
     */
    suspend fun recentGeoObjects(): List<SearchGeoObject> = try {
        searchRepository.getRecentGeoObjects()
    } catch (e: AppError) {
        emptyList()
    }

    fun search(text: String) {
        query.value = text
    }

    fun chooseGeoObject(geoObject: SearchGeoObject) {
        // The filter carries only the chosen place's id.
        filterRepository.setGeoFilter(GeoFilter(geoObject.id))
        // Saving to recents is launched without waiting, so exit is not delayed by it.
        viewModelScope.launch(handler) { searchRepository.addRecentGeoObject(geoObject) }
        mainRouter.exit()
    }

    fun chooseBuilding(building: SearchBuilding) {
        // Opens the building's details via replaceScreen; buildings are not added to recents, and
        // the geo filter is left unchanged.
        mainRouter.replaceScreen(Screens.Building.details(building.id))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
