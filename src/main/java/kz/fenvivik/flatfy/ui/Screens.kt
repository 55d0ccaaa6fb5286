package kz.fenvivik.flatfy.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.user.feedback.UserFeedback
import kz.fenvivik.flatfy.ui.ask.layout.AskLayoutUiData
import kz.fenvivik.flatfy.ui.map.MapObjectData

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
    const val ARG_IMAGES = "images"
    const val ARG_IMAGE_POSITION = "image_position"
    const val ARG_DESCRIPTION = "description"
    const val ARG_TITLE = "title"
    const val ARG_PHONES = "phones"
    const val ARG_DESTROYS_ON_EXIT = "destroys_on_exit"
    const val ARG_DEVELOPER_ID = "developer_id"
    const val ARG_MAP_OBJECT = "map_object"
    const val ARG_LAYOUT_DATA = "layout_data"

    private const val PACKAGE = "kz.fenvivik.flatfy.ui"

    private fun screen(key: String, fragment: String, arguments: Bundle? = null) =
        FragmentScreen(key) { factory ->
            factory.instantiate(Screens::class.java.classLoader!!, "$PACKAGE.$fragment").also {
                it.arguments = arguments
            }
        }

    val auth = screen("auth", "auth.AuthFragment")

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

    fun gallery(images: List<Image>) =
        screen("gallery", "gallery.GalleryFragment", Bundle().apply { putParcelableArrayList(ARG_IMAGES, ArrayList(images)) })

    fun galleryFullscreen(images: List<Image>, position: Int) = screen(
        "gallery_fullscreen",
        "gallery.fullscreen.GalleryFullscreenFragment",
        Bundle().apply {
            putParcelableArrayList(ARG_IMAGES, ArrayList(images))
            putInt(ARG_IMAGE_POSITION, position)
        },
    )

    fun description(description: String, title: String) =
        screen("description", "description.DescriptionFragment", bundleOf(ARG_DESCRIPTION to description, ARG_TITLE to title))

    fun phones(phones: List<String>, destroysOnExit: Int, source: Analytics.SourceTag?) = screen(
        "phones",
        "phones.PhonesFragment",
        bundleOf(ARG_PHONES to phones.toTypedArray(), ARG_DESTROYS_ON_EXIT to destroysOnExit, ARG_SOURCE to source?.name),
    )

    fun developer(id: Int) = screen("developer", "developer.DeveloperFragment", bundleOf(ARG_DEVELOPER_ID to id))

    fun mapObject(data: MapObjectData) = screen("map_object", "map.MapObjectFragment", bundleOf(ARG_MAP_OBJECT to data))

    object Ask {
        fun layout(data: AskLayoutUiData) = screen("ask_layout", "ask.layout.AskLayoutFragment", bundleOf(ARG_LAYOUT_DATA to data))

        fun developer(developerId: Int) =
            screen("ask_developer", "ask.developer.AskDeveloperFragment", bundleOf(ARG_DEVELOPER_ID to developerId))
    }
}
