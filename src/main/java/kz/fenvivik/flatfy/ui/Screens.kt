package kz.fenvivik.flatfy.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.user.feedback.UserFeedback

/**
 * The app's screens. Each opens its fragment by class name with its arguments in a bundle under
 * the keys below, which the screen's view model reads from its saved state.
 */
object Screens {

    const val ARG_SOURCE = "source"
    const val ARG_TRIGGER_TYPE = "trigger_type"
    const val ARG_APARTMENT_ID = "apartment_id"
    const val ARG_APARTMENT = "apartment"
    const val ARG_BUILDING_ID = "building_id"
    const val ARG_COUNTRY = "country"
    const val ARG_CONTACT = "contact"
    const val ARG_CONTACT_TYPE = "contact_type"
    const val ARG_GEO_ID = "geo_id_map_pullup_geo"
    const val ARG_OSM_ID = "osm_id"
    const val ARG_OSM_ADDRESS = "osm_address"
    const val ARG_MAP_APARTMENT_ID = "map_apartment_id"
    const val ARG_PHONES = "phones"

    private const val PACKAGE = "kz.fenvivik.flatfy.ui"

    private fun screen(key: String, fragment: String, arguments: Bundle? = null) =
        FragmentScreen(key) { factory ->
            factory.instantiate(Screens::class.java.classLoader!!, "$PACKAGE.$fragment").also {
                it.arguments = arguments
            }
        }

    val auth = screen("auth", "auth.AuthFragment")

    fun authConfirm(contact: String, type: AuthContactType) = screen(
        "auth_confirm",
        "auth.confirm.AuthConfirmFragment",
        bundleOf(ARG_CONTACT to contact, ARG_CONTACT_TYPE to type.name),
    )

    val AuthFavorites = screen("auth_favorites", "main.favorites.auth.FavoriteAuthPromtFragment")

    val profileEdit = screen("profile_edit", "main.profile.edit.EditProfileFragment")

    val profileRealties = screen("profile_realties", "main.profile.realties.ProfileRealtiesFragment")

    val profileDelete = screen("profile_delete", "main.profile.delete.DeleteProfileFragment")

    val search = screen("search", "search.SearchFragment")


    object Update {
        val suggested = screen("update_suggested", "update.suggested.UpdateSuggestedFragment")
        val whatsNew = screen("update_whats_new", "update.whatsnew.WhatsNewFragment")
    }

    object Realty {
        fun form(source: Analytics.SourceTag) =
            screen("realty_form", "realty.add.RealtyAddFragment", bundleOf(ARG_SOURCE to source.name))
    }

    object Filter {
        val main = screen("filter", "filter.FilterFragment")
    }

    object Feedback {
        fun landing(triggerType: UserFeedback.TriggerType) =
            screen("feedback_landing", "feedback.landing.FeedbackLandingFragment", bundleOf(ARG_TRIGGER_TYPE to triggerType.name))

        fun form(triggerType: UserFeedback.TriggerType) =
            screen("feedback_form", "feedback.form.FeedbackFormFragment", bundleOf(ARG_TRIGGER_TYPE to triggerType.name))

        val success = screen("feedback_success", "feedback.success.FeedbackSuccessFragment")
    }

    object Geo {
        val country = screen("geo_country", "geo.country.CountryFragment")

        fun language(country: Country) =
            screen("geo_language", "geo.language.LanguageFragment", bundleOf(ARG_COUNTRY to country.name))
    }

    object Debug {
        val main = screen("debug", "debug.DebugFragment")
    }

    object Settings {
        val notifications = screen("settings_notifications", "settings.notifications.NotificationsRequestFragment")
    }

    object Apartment {
        /**
         * The new-build or the resale/rent screen, by the apartment's type.
         */
        fun details(id: ApartmentId, apartment: com.jalvomex.domain.model.apartment.Apartment? = null) = screen(
            "apartment_details",
            when (id.type) {
                ApartmentType.PRIMARY_MARKET -> "apartment.primary.ApartmentPrimaryFragment"
                ApartmentType.SECONDARY_MARKET -> "apartment.secondary.ApartmentSecondaryFragment"
            },
            bundleOf(ARG_APARTMENT_ID to id, ARG_APARTMENT to apartment),
        )
    }

    object Building {
        fun details(id: Int) = screen("building_details", "building.BuildingFragment", bundleOf(ARG_BUILDING_ID to id))
    }

    /**
     * The seller's phones to call; [destroysOnExit] is the building they belong to, if any.
     */
    fun phones(phones: List<String>, destroysOnExit: Int, source: Analytics.SourceTag?) = screen(
        "phones", "phones.PhonesFragment",
        bundleOf(ARG_PHONES to ArrayList(phones), ARG_BUILDING_ID to destroysOnExit, ARG_SOURCE to source?.name),
    )

    object Ask {
        fun building(buildingId: Int) = screen("ask_building", "ask.building.AskBuildingFragment", bundleOf(ARG_BUILDING_ID to buildingId))
    }

    /**
     * The map's pull-ups, under the key the main navigator knows them by.
     */
    object Map {
        const val PULL_UP_KEY = "map_pull_up"

        fun geo(geoId: Int) = screen(PULL_UP_KEY, "main.map.pullup.geo.MapGeoFragment", bundleOf(ARG_GEO_ID to geoId))

        fun osmHouse(osmId: Long, address: String) = screen(
            PULL_UP_KEY, "main.map.pullup.osm.MapOsmFragment", bundleOf(ARG_OSM_ID to osmId, ARG_OSM_ADDRESS to address),
        )

        fun building(buildingId: Int) =
            screen(PULL_UP_KEY, "main.map.pullup.building.MapBuildingFragment", bundleOf(ARG_BUILDING_ID to buildingId))

        fun realty(apartmentId: ApartmentId) =
            screen(PULL_UP_KEY, "main.map.pullup.realty.MapRealtyFragment", bundleOf(ARG_MAP_APARTMENT_ID to apartmentId))
    }
}
