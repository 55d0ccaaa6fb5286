/*
 * Turns a map tap's MapPullUpNavigation into main-router commands and relays pull-up requests to
 * the map as events. As a singleton, it gives the pull-ups and MapViewModel one shared event
 * stream.
 */
package kz.fenvivik.flatfy.ui.main.map.navigation

import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.modules.map.model.MapPullUpNavigation
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Opens the map's pull-ups over the main screen, one at a time: a new one closes what was open over
 * the tabs. Tells the map what its pull-ups ask of it ([events]).
 */
@Singleton
class MapPullUpRouter @Inject constructor(private val mainRouter: MainRouter) {

    /**
     * There is no replay, so an event sent while nothing collects is not delivered. tryEmit never
     * suspends; it succeeds while the eight buffer slots have room.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = EVENTS_BUFFER)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    fun navigate(navigation: MapPullUpNavigation) {
        val screen = when (navigation) {
            is MapPullUpNavigation.Geo -> Screens.Map.geo(navigation.geoId)
            is MapPullUpNavigation.OSMHouse -> Screens.Map.osmHouse(navigation.osmId, navigation.address)
            is MapPullUpNavigation.BuildingApartments -> Screens.Map.building(navigation.buildingId)
            is MapPullUpNavigation.Realty -> Screens.Map.realty(ApartmentId(navigation.realtyId, ApartmentType.SECONDARY_MARKET))
            // Hide closes the open pull-up and returns before any screen is opened.
            MapPullUpNavigation.Hide -> {
                mainRouter.runCommands(MainRouter.HideMapPullUp)
                return
            }
        }
        // BackTo(null) goes back to the root of the stack, so the new pull-up replaces whatever
        // was open instead of stacking on top of it.
        mainRouter.runCommands(BackTo(null), Forward(screen))
    }

    fun restoreSelectedMapObjectCamera() {
        _events.tryEmit(Event.RestoreCamera)
    }

    fun handlePullUpClosed() {
        _events.tryEmit(Event.PullUpClosed)
    }

    sealed class Event {
        data object RestoreCamera : Event()
        data object PullUpClosed : Event()
    }

    private companion object {
        const val EVENTS_BUFFER = 8
    }
}
