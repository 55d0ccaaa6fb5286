/*
 * Declares the navigation targets as FragmentScreen values for the Cicerone router. Every entry
 * goes through the private screen helper, which pairs a key with a fragment path relative to one
 * package and an optional bundle. The fragment factory then makes the fragment from that name, so
 * a wrong path surfaces only when the screen opens. Screens without arguments are vals made once,
 * on first use of their object; screens with arguments are functions that build a new bundle per
 * call. Nested objects only group related screens and their extra keys.
 */
package kz.fenvivik.flatfy.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.user.auth.AuthContactType
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.user.feedback.UserFeedback
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.map.MapObjectData

/**
 * The app's screens. Each opens its fragment by class name with its arguments in a bundle under
 * the keys below, which the screen's view model reads from its saved state.
 */
object Screens {

    /**
     * Some keys are written by more than one screen: ARG_BUILDING_ID by the building, ask and map
     * building screens, and ARG_SOURCE by the realty form and phones, so a rename moves them
     * together.
     */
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
    const val ARG_LAYOUT_GROUP_ID = "layout_group_id"
    const val ARG_HOUSE_ID = "house_id"
    const val ARG_HOUSE_NAME = "house_name"
    const val ARG_VIDEO_URL = "video_url"
    const val ARG_ATTRS = "attrs"
    const val ARG_BUILDING_NAME = "building_name"
    const val ARG_DEVELOPER = "developer"
    const val ARG_LAYOUT_DATA = "layout_data"
    const val ARG_IMAGES = "images"
    const val ARG_DEVELOPER_ID = "developer_id"
    const val ARG_DESCRIPTION = "description"
    const val ARG_TITLE = "title"
    const val ARG_DESTROYS_ON_EXIT = "destroys_on_exit"
    const val ARG_IMAGE_POSITION = "image_position"
    const val ARG_MAP_OBJECT = "map_object"
    const val ARG_FILTER_OPTION = "filter_option"

    /**
     * Joined with a dot to each path, so "auth.AuthFragment" names
     * kz.fenvivik.flatfy.ui.auth.AuthFragment; moving a fragment's package without editing its
     * path here is not caught at compile time.
     */
    private const val PACKAGE = "kz.fenvivik.flatfy.ui"

    /**
     * A screen opens over the one under it, which keeps its view and state until it shows again.
     */
    private fun screen(key: String, fragment: String, arguments: Bundle? = null) =
        FragmentScreen(key, clearContainer = false) { factory ->
            factory.instantiate(Screens::class.java.classLoader!!, "$PACKAGE.$fragment").also {
                // With arguments null, as for every val screen, the fragment has no bundle and
                // getArguments returns null.
                it.arguments = arguments
            }
        }

    /**
     * Made once and reused on every navigation; the factory lambda still builds a new fragment
     * each time it runs.
     */
    val auth = screen("auth", "auth.AuthFragment")

    /**
     * contact and type.name both go in as Strings, so the reader maps type back itself.
     */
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

    val onboarding = screen("onboarding", "onboard.OnBoardFragment")

    /**
     * Groups two argument-free screens; like the other vals, each is made once when Update is
     * first used.
     */
    object Update {
        val suggested = screen("update_suggested", "update.suggested.UpdateSuggestedFragment")
        val whatsNew = screen("update_whats_new", "update.whatsnew.WhatsNewFragment")
    }

    object Realty {
        /**
         * A null realtyId is still put as a null entry under ARG_REALTY_ID; Bundle.getInt reads
         * that as 0. The key is declared just below in this object.
         */
        fun form(source: Analytics.SourceTag, realtyId: Int? = null) =
            screen("realty_form", "realty.add.RealtyAddFragment", bundleOf(ARG_SOURCE to source.name, ARG_REALTY_ID to realtyId))

        const val ARG_REALTY_ID = "realty_id"
        const val ARG_CITY_ID = "city_id"
        /**
         * Only declared here: no screen in this file puts or reads it.
         */
        const val SEARCH_RESULT = "realty_form_search"

        fun preview(realtyId: Int) =
            screen("realty_preview", "realty.preview.details.RealtyPreviewDetailsFragment", bundleOf(ARG_REALTY_ID to realtyId))

        /** Cities of the country, or addresses in the city [cityId]; the pick comes back as [SEARCH_RESULT]. */
        fun search(cityId: Int?) = screen("realty_search", "realty.search.RealtyFormSearchFragment", bundleOf(ARG_CITY_ID to cityId))

        val tba = screen("realty_form_tba", "tba.realty.RealtyFormTbaFragment")
    }

    /**
     * Every filter screen here except options takes no arguments; options carries its single
     * option string.
     */
    object Filter {
        val main = screen("filter", "filter.FilterFragment")

        val price = screen("filter_price", "filter.price.FilterPriceFragment")

        val area = screen("filter_area", "filter.area.FilterAreaFragment")

        val geo = screen("filter_geo", "filter.geo.FilterGeoObjectsFragment")

        /**
         * A multiple-choice filter: [option] is SELLING_TYPE, BUILDING_CLASS, READY_STATE or an external
         * filter's key after EXTERNAL:.
         */
        fun options(option: String) = screen("filter_options", "filter.options.FilterExternalFragment", bundleOf(ARG_FILTER_OPTION to option))
    }

    object Feedback {
        /**
         * Both landing and form pass the trigger as triggerType.name, a String, under the one key.
         */
        fun landing(triggerType: UserFeedback.TriggerType) =
            screen("feedback_landing", "feedback.landing.FeedbackLandingFragment", bundleOf(ARG_TRIGGER_TYPE to triggerType.name))

        fun form(triggerType: UserFeedback.TriggerType) =
            screen("feedback_form", "feedback.form.FeedbackFormFragment", bundleOf(ARG_TRIGGER_TYPE to triggerType.name))

        val success = screen("feedback_success", "feedback.success.FeedbackSuccessFragment")
    }

    object Geo {
        val country = screen("geo_country", "geo.country.CountryFragment")

        /**
         * Passes country.name, a String, not the Country itself.
         */
        fun language(country: Country) =
            screen("geo_language", "geo.language.LanguageFragment", bundleOf(ARG_COUNTRY to country.name))
    }

    object Debug {
        val main = screen("debug", "debug.DebugFragment")

        val userActivity = screen("debug_user_activity", "debug.useractivity.DebugUserFragment")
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
                // when is an expression here, so each ApartmentType must have a branch, and a new
                // type fails to compile until it gets one. Both fragments share the key
                // apartment_details. A null apartment is stored as a null entry beside the id.
                ApartmentType.PRIMARY_MARKET -> "apartment.primary.ApartmentPrimaryFragment"
                ApartmentType.SECONDARY_MARKET -> "apartment.secondary.ApartmentSecondaryFragment"
            },
            bundleOf(ARG_APARTMENT_ID to id, ARG_APARTMENT to apartment),
        )
    }

    object Building {
        fun details(id: Int) = screen("building_details", "building.BuildingFragment", bundleOf(ARG_BUILDING_ID to id))

        /**
         * layoutGroupId may be null, and is then stored as a null entry under ARG_LAYOUT_GROUP_ID.
         */
        fun apartments(buildingId: Int, layoutGroupId: Int?) = screen(
            "building_apartments",
            "building.apartments.BuildingApartmentsFragment",
            bundleOf(ARG_BUILDING_ID to buildingId, ARG_LAYOUT_GROUP_ID to layoutGroupId),
        )

        fun realtiesSale(buildingId: Int) =
            screen("building_realties_sale", "building.realties.sale.BuildingRealtiesSaleFragment", bundleOf(ARG_BUILDING_ID to buildingId))

        fun realtiesRent(buildingId: Int) =
            screen("building_realties_rent", "building.realties.rent.BuildingRealtiesRentFragment", bundleOf(ARG_BUILDING_ID to buildingId))

        fun construction(buildingId: Int, houseId: Int, houseName: String) = screen(
            "building_construction",
            "building.construction.ConstructionFragment",
            bundleOf(ARG_BUILDING_ID to buildingId, ARG_HOUSE_ID to houseId, ARG_HOUSE_NAME to houseName),
        )

        fun airFlight(videoUrl: String) = screen("building_air_flight", "building.airflight.AirFlightFragment", bundleOf(ARG_VIDEO_URL to videoUrl))

        /**
         * Copied into an ArrayList, which bundleOf stores as a Serializable; a List that is not
         * Serializable would make bundleOf throw IllegalArgumentException.
         */
        fun attrs(attrs: List<BuildingAttr>) =
            screen("building_attrs", "building.attrs.BuildingAttrsFragment", bundleOf(ARG_ATTRS to ArrayList(attrs)))
    }

    /**
     * The question forms (bottom sheets) and the screen shown once a question is sent.
     */
    object Ask {
        /**
         * bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable, and
         * throws IllegalArgumentException at this call otherwise; the same holds for developer,
         * ApartmentId and MapObjectData below.
         */
        fun layout(layoutData: AskLayoutUiData) = screen("ask_layout", "ask.layout.AskLayoutFragment", bundleOf(ARG_LAYOUT_DATA to layoutData))

        fun building(buildingId: Int, buildingName: String) = screen(
            "ask_building",
            "ask.building.AskBuildingFragment",
            bundleOf(ARG_BUILDING_ID to buildingId, ARG_BUILDING_NAME to buildingName),
        )

        fun developer(developer: BaseDeveloper) = screen("ask_developer", "ask.developer.AskDeveloperFragment", bundleOf(ARG_DEVELOPER to developer))

        val success = screen("ask_success", "ask.AskSuccessFragment")
    }


    /**
     * The map's pull-ups, under the key the main navigator knows them by.
     */
    object Map {
        /**
         * All four pull-ups use this one key, so anything that finds or replaces a screen by key
         * treats them as the same screen.
         */
        const val PULL_UP_KEY = "map_pull_up"

        fun geo(geoId: Int) = screen(PULL_UP_KEY, "main.map.pullup.geo.MapGeoFragment", bundleOf(ARG_GEO_ID to geoId))

        /**
         * osmId is a Long, so the reader has to use getLong; getInt would give 0.
         */
        fun osmHouse(osmId: Long, address: String) = screen(
            PULL_UP_KEY, "main.map.pullup.osm.MapOsmFragment", bundleOf(ARG_OSM_ID to osmId, ARG_OSM_ADDRESS to address),
        )

        fun building(buildingId: Int) =
            screen(PULL_UP_KEY, "main.map.pullup.building.MapBuildingFragment", bundleOf(ARG_BUILDING_ID to buildingId))

        fun realty(apartmentId: ApartmentId) =
            screen(PULL_UP_KEY, "main.map.pullup.realty.MapRealtyFragment", bundleOf(ARG_MAP_APARTMENT_ID to apartmentId))
    }

    /**
     * putParcelableArrayList takes an ArrayList, hence the copy of images.
     */
    fun gallery(images: List<Image>) =
        screen("gallery", "gallery.GalleryFragment", Bundle().apply { putParcelableArrayList(ARG_IMAGES, ArrayList(images)) })

    fun galleryFullscreen(images: List<Image>, position: Int) = screen(
        "gallery_fullscreen",
        "gallery.fullscreen.GalleryFullscreenFragment",
        Bundle().apply {
            putParcelableArrayList(ARG_IMAGES, ArrayList(images))
            // position indexes images and is not checked against its size here.
            putInt(ARG_IMAGE_POSITION, position)
        },
    )

    fun description(description: String, title: String) =
        screen("description", "description.DescriptionFragment", bundleOf(ARG_DESCRIPTION to description, ARG_TITLE to title))

    /**
     * phones goes in as a String array through toTypedArray; a null source is stored as a null
     * entry.
     */
    fun phones(phones: List<String>, destroysOnExit: Int, source: Analytics.SourceTag?) = screen(
        "phones",
        "phones.PhonesFragment",
        bundleOf(ARG_PHONES to phones.toTypedArray(), ARG_DESTROYS_ON_EXIT to destroysOnExit, ARG_SOURCE to source?.name),
    )

    /**
     * Opens the developer screen from an id alone, unlike Ask.developer, which carries the whole
     * BaseDeveloper.
     */
    fun developer(id: Int) = screen("developer", "developer.DeveloperFragment", bundleOf(ARG_DEVELOPER_ID to id))

    fun mapObject(data: MapObjectData) = screen("map_object", "map.MapObjectFragment", bundleOf(ARG_MAP_OBJECT to data))

}
