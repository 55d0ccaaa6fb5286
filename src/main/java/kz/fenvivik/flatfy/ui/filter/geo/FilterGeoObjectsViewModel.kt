/*
 * Works on the place of the shared edited filter: it lists the main places, tells which one is
 * held, and on a choice replaces it and closes.
 */
package kz.fenvivik.flatfy.ui.filter.geo

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.repository.GeoRepository
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.filter.FilterStateHolder
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The country's main places to search in; choosing one sets the place of the filter being edited.
 */
class FilterGeoObjectsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    filterStateHolder: FilterStateHolder,
) : BaseViewModel() {

    private val geoFilter = filterStateHolder.state.geoFilter

    suspend fun geoObjects(): List<GeoObject> = geoRepository.getMainGeoObjects()

    /**
     * With no place set, nothing is selected.
     */
    fun isSelected(geoObject: GeoObject): Boolean = geoFilter.value?.geoObjectId == geoObject.id

    fun select(geoObject: GeoObject) {
        // Only the edited state changes; FilterViewModel's apply is what writes the place to the
        // repository.
        geoFilter.value = GeoFilter(geoObject.id)
        mainRouter.exit()
    }
}
