/*
 * Turns typed text into place suggestions for the form; through mapLatest, each new query cancels
 * the lookup still running for the previous one. Without a city argument it filters the country's
 * main cities locally by name. With a city, it asks the geocoder for addresses in that city.
 * Failures become an empty list, and select posts the picked result under SEARCH_RESULT, then
 * closes the screen.
 */
package kz.fenvivik.flatfy.ui.realty.search

import androidx.lifecycle.SavedStateHandle
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The form's place search: the country's cities by name, or, given a city, the addresses in it
 * suggested for the typed text. The pick goes back to the form.
 */
class RealtyFormSearchViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Null when the screen was opened without a city, which switches results to city search.
     */
    private val cityId: Int? = savedStateHandle[Screens.Realty.ARG_CITY_ID]

    /**
     * Starts empty, so results emits at once: every city without a city argument, or an empty list
     * with one.
     */
    private val query = MutableStateFlow("")

    /** GeoObjects (cities) or GeocodingAutocompleteResults (addresses). */
    @OptIn(ExperimentalCoroutinesApi::class)
    val results: Flow<List<Any>> = query.mapLatest { text ->
        try {
            when {
                // Trimmed, case-insensitive match: "  new " matches "New Town". Empty text matches
                // every city.
                cityId == null -> geoRepository.getMainGeoObjects().filter { it.name.contains(text.trim(), ignoreCase = true) }
                // Blank text sends no request; any other text goes to the geocoder untrimmed.
                text.isBlank() -> emptyList()
                else -> geoRepository.getGeocodingAutocomplete(text, cityId)
            }
        } catch (e: CancellationException) {
            // Rethrown so mapLatest can cancel a stale lookup; catching it would emit an empty
            // list for a query that is no longer current.
            throw e
        } catch (e: Exception) {
            // Any other failure shows no suggestions but keeps the flow alive for the next query.
            emptyList()
        }
    }.catch { emit(emptyList()) }

    fun search(text: String) {
        query.value = text
    }

    fun select(result: Any) {
        // The result is typed Any and holds either a GeoObject or a GeocodingAutocompleteResult,
        // so the receiver has to handle both.
        mainRouter.sendResult(Screens.Realty.SEARCH_RESULT, result)
        mainRouter.exit()
    }

    override fun exit() = mainRouter.exit()
}
