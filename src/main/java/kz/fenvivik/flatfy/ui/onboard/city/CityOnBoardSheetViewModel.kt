/*
 * Loads the main geo objects once, when created, and sets the chosen one's id as the repository's
 * geo filter.
 */
package kz.fenvivik.flatfy.ui.onboard.city

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The chosen country's cities; the one chosen becomes the place listings are searched in.
 */
class CityOnBoardSheetViewModel @Inject constructor(
    geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
) : BaseViewModel() {

    /**
     * Empty until the load in init finishes, and it stays empty if that load throws.
     */
    private val _cities = MutableStateFlow<List<GeoObject>>(emptyList())
    val cities: StateFlow<List<GeoObject>> = _cities

    init {
        viewModelScope.launch(handler) { _cities.value = geoRepository.getMainGeoObjects() }
    }

    fun selectCity(city: GeoObject) {
        // ListingOnBoardBgViewModel, MapOnBoardBgViewModel and ProjectsOnBoardViewModel all react
        // to a non-null geo filter from their FilterRepository.
        filterRepository.setGeoFilter(GeoFilter(city.id))
    }
}
