/*
 * Turns domain enums and errors into Android string and drawable resource ids, display text and
 * navigation commands for the UI layer, plus a few helpers that read app-wide state or update
 * views. Most mappings are `when` expressions with no `else`, so a new constant in the source enum
 * stops compilation until a branch is added; toIcon, toScreen and toRouterCommands do have an
 * `else`. getCurrency reads the currency settings and selection held on the application class.
 * toRouterCommands filters user-triggered actions through condition() and passes the rest through
 * toScreen to build Forward commands. The three getUnitType functions repeat one labelling rule
 * and must stay in sync.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthRequestError
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PriceWithCurrency
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.apartment.ApartmentHouse
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.apartment.details.SecondaryMarketApartmentDetails
import com.jalvomex.domain.model.building.BuildingLabel
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.filter.option.BuildingClassOption
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.user.feedback.UserFeedback
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabType
import kotlin.NoWhenBranchMatchedException
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexApplication
import kz.fenvivik.flatfy.core.currency.CurrencyInUse
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.utils.NotificationsHelper

/**
 * On a top-level function this makes a static synchronized method, so concurrent callers are
 * serialized on one class-level lock. It only excludes other code that takes the same lock.
 */
@Synchronized
fun getCurrency(): Currency {
    // Starts from the default currency. Only CurrencyInUse.EXCHANGE replaces it with the exchange
    // currency; DEFAULT keeps it. Both settings are read before the branch, even though only one
    // is returned.
    var currency = JalvomexApplication.currencySettings.defaultCurrency
    val exchange = JalvomexApplication.currencySettings.exchangeCurrency
    when (JalvomexApplication.currencyInUse) {
        CurrencyInUse.EXCHANGE -> currency = exchange
        CurrencyInUse.DEFAULT -> {}
    }
    return currency
}

/**
 * Uses the configuration's single `locale` field, the primary locale, wrapped in the domain Locale
 * type.
 */
fun Context.locale(): Locale {
    return Locale(resources.configuration.locale);
}

/**
 * DUPLICATE_NUMBER reuses the phone-taken message from the realty form, so both flows show the
 * same text for a taken number.
 */
fun AuthError.toTitle() = when (reason) {
    AuthError.Reason.CODE_NOT_FOUND -> R.string.fg_auth_error_code_valid
    AuthError.Reason.CODE_EXPIRED -> R.string.fg_auth_error_code_expired
    AuthError.Reason.DUPLICATE_NUMBER -> R.string.realty_form_error_phone_taken
    AuthError.Reason.UNKNOWN -> R.string.error_unknown
}

/**
 * All five rate-limit reasons collapse to one SMS-limit message. Invalid contact and a missing
 * country code show the same generic error as UNKNOWN.
 */
fun AuthRequestError.toTitle() = when (reason) {
    AuthRequestError.Reason.PHONE_COUNTRY_LIMIT_EXCEEDED,
    AuthRequestError.Reason.IP_SMS_LIMIT_EXCEEDED,
    AuthRequestError.Reason.SUSPICIOUS_IPS_LIMIT_EXCEEDED,
    AuthRequestError.Reason.PHONE_SMS_LIMIT_EXCEEDED,
    AuthRequestError.Reason.COUNTRY_SMS_LIMIT_EXCEEDED -> R.string.realty_form_error_sms_limit
    AuthRequestError.Reason.INVALID_CONTACT,
    AuthRequestError.Reason.NO_PHONE_COUNTRY_CODE,
    AuthRequestError.Reason.UNKNOWN -> R.string.error_unknown
}

/**
 * Same grouping as AuthRequestError.toTitle, with two extra specific messages: a taken phone and a
 * banned country. INVALID_PHONE falls into the generic error group.
 */
fun AuthPhoneVerificationRequestError.toTitle() = when (reason) {
    AuthPhoneVerificationRequestError.Reason.PHONE_IS_TAKEN -> R.string.realty_form_error_phone_taken
    AuthPhoneVerificationRequestError.Reason.COUNTRY_BANNED -> R.string.realty_form_error_country_banned
    AuthPhoneVerificationRequestError.Reason.PHONE_COUNTRY_LIMIT_EXCEEDED,
    AuthPhoneVerificationRequestError.Reason.IP_SMS_LIMIT_EXCEEDED,
    AuthPhoneVerificationRequestError.Reason.SUSPICIOUS_IPS_LIMIT_EXCEEDED,
    AuthPhoneVerificationRequestError.Reason.PHONE_SMS_LIMIT_EXCEEDED,
    AuthPhoneVerificationRequestError.Reason.COUNTRY_SMS_LIMIT_EXCEEDED -> R.string.realty_form_error_sms_limit
    AuthPhoneVerificationRequestError.Reason.INVALID_PHONE,
    AuthPhoneVerificationRequestError.Reason.NO_PHONE_COUNTRY_CODE,
    AuthPhoneVerificationRequestError.Reason.UNKNOWN -> R.string.error_unknown
}

fun ConstructionStatus.toTitle() = when (this) {
    ConstructionStatus.IN_PROJECT -> R.string.construction_status_project
    ConstructionStatus.PREPARATORY_WORK -> R.string.construction_status_preparatory
    ConstructionStatus.FROZEN -> R.string.construction_status_frozen
    ConstructionStatus.CONSTRUCTION -> R.string.construction_status_construction
    ConstructionStatus.READY -> R.string.construction_status_ready
    ConstructionStatus.UNKNOWN -> R.string.unknown
}

/**
 * Returns the ids whose names end in _format, while toTitle below returns the plain labels. Here
 * UNKNOWN has its own format id; in toTitle it falls back to the shared unknown label.
 */
fun DeveloperOffer.toTitleFormatter(): Int {
    return when (this) {
        DeveloperOffer.AVAILABLE -> R.string.developer_offer_available_format
        DeveloperOffer.NOT_STARTED -> R.string.developer_offer_not_started_format
        DeveloperOffer.ALL_SOLD -> R.string.developer_offer_all_sold_format
        DeveloperOffer.FROZEN -> R.string.developer_offer_frozen_format
        DeveloperOffer.UNKNOWN -> R.string.developer_offer_unknown_format
    }
}

fun DeveloperOffer.toTitle(): Int {
    return when (this) {
        DeveloperOffer.AVAILABLE -> R.string.developer_offer_available
        DeveloperOffer.NOT_STARTED -> R.string.developer_offer_not_started
        DeveloperOffer.ALL_SOLD -> R.string.developer_offer_all_sold
        DeveloperOffer.FROZEN -> R.string.developer_offer_frozen
        DeveloperOffer.UNKNOWN -> R.string.unknown
    }
}

/**
 * Only FROZEN gets ic_alert_triangle. Every other state goes through `else` to ic_time, including
 * any constant added later, so this function keeps compiling without review.
 */
fun DeveloperOffer.toIcon(): Int {
    return when (this) {
        DeveloperOffer.FROZEN -> R.drawable.ic_alert_triangle
        else -> R.drawable.ic_time
    }
}

/**
 * Each label has its own string except UNKNOWN, which uses the generic unknown text shared by the
 * other mappings here.
 */
fun BuildingLabel.toTitle(): Int = when (this) {
    BuildingLabel.SALES_START -> R.string.label_sales_start
    BuildingLabel.OPEN -> R.string.label_open
    BuildingLabel.FROZEN -> R.string.label_frozen
    BuildingLabel.ALL_SOLD -> R.string.label_all_sold
    BuildingLabel.NEW_QUEUE -> R.string.label_new_queue
    BuildingLabel.LAST -> R.string.label_last
    BuildingLabel.CANT_CONTACT -> R.string.label_cant_contact
    BuildingLabel.SERVICE -> R.string.label_service
    BuildingLabel.NEW -> R.string.label_new
    BuildingLabel.CANCELED -> R.string.label_canceled
    BuildingLabel.WAIT_SALES_START -> R.string.label_wait_sales_start
    BuildingLabel.PROBLEM -> R.string.label_problem
    BuildingLabel.UNKNOWN -> R.string.unknown
}

/**
 * There is no UNKNOWN tag here, so every tag needs a dedicated string.
 */
fun UserFeedback.Tag.toTitle(): Int = when (this) {
    UserFeedback.Tag.BUILDING_INFO -> R.string.feedback_tag_building_info
    UserFeedback.Tag.SEARCH -> R.string.feedback_tag_search
    UserFeedback.Tag.MAP -> R.string.feedback_tag_map
    UserFeedback.Tag.CONTACT_WITH_DEVELOPER -> R.string.feedback_tag_contact_developer
    UserFeedback.Tag.NAVIGATION -> R.string.feedback_tag_navigation
    UserFeedback.Tag.AUTHORIZATION -> R.string.feedback_tag_authorization
    UserFeedback.Tag.FILTERS -> R.string.feedback_tag_filters
    UserFeedback.Tag.FAVORITES -> R.string.feedback_tag_favorites
    UserFeedback.Tag.MAP_OPERATION -> R.string.feedback_tag_map_work
    UserFeedback.Tag.MAP_OBJECTS_DISPLAY -> R.string.feedback_tag_map_object
    UserFeedback.Tag.MAP_ACCESSIBILITY -> R.string.feedback_tag_map_accessibility
}

/**
 * Every Country constant must have a flag drawable. A new constant fails compilation here until a
 * drawable is added.
 */
fun Country.flag() = when (this) {
    Country.MD -> R.drawable.flag_moldova
    Country.RO -> R.drawable.flag_romania
    Country.AZ -> R.drawable.flag_azerbaijan
    Country.GE -> R.drawable.flag_georgia
    Country.KZ -> R.drawable.flag_kazahstan
    Country.KG -> R.drawable.flag_kyrgyzstan
    Country.PL -> R.drawable.flag_poland
    Country.UA -> R.drawable.flag_ukraine
}

/**
 * Returns literal text, not resource ids, so these labels are the same in every app language. KZT
 * and KGS both return the same text, "unsup.".
 */
fun Currency.localizedName() = when (this) {
    Currency.EUR -> "EUR"
    Currency.USD -> "USD"
    Currency.KZT -> "unsup."
    Currency.PLN -> "PLN"
    Currency.AZN -> "AZN"
    Currency.KGS -> "unsup."
    Currency.GEL -> "ლ"
    Currency.UAH -> "ГРН"
}

fun MapStyleType.img() = when (this) {
    MapStyleType.NORMAL -> R.drawable.map_style_satellite
    MapStyleType.SATELLITE -> R.drawable.map_style_default
}

/**
 * Shares its three constants with toTitle below; a new sort type needs both an icon and a title.
 */
fun BuildingSortType.img() = when (this) {
    BuildingSortType.POPULARITY -> R.drawable.ic_sort
    BuildingSortType.PRICE_ASC -> R.drawable.ic_sort_price_ascending
    BuildingSortType.PRICE_DESC -> R.drawable.ic_sort_price_descending
}

fun BuildingSortType.toTitle() = when (this) {
    BuildingSortType.POPULARITY -> R.string.sort_by_popularity
    BuildingSortType.PRICE_ASC -> R.string.sort_low_to_high
    BuildingSortType.PRICE_DESC -> R.string.sort_high_to_low
}

/**
 * Square meter uses the shared `sqm` string, while the other two units use area_unit_ strings.
 */
fun AreaUnit.toTitle(): Int {
    return when (this) {
        AreaUnit.SQUARE_METER -> R.string.sqm
        AreaUnit.HECTARE -> R.string.area_unit_hectare
        AreaUnit.ARE -> R.string.area_unit_are
    }
}

fun ParkingOption.toTitle(): Int {
    return when (this) {
        ParkingOption.GARAGE -> R.string.parking_garage
        ParkingOption.YARD -> R.string.parking_yard
        ParkingOption.UNDERGROUND -> R.string.parking_underground
        ParkingOption.PUBLIC -> R.string.parking_public
        ParkingOption.NONE -> R.string.parking_none
    }
}

/**
 * Maps each domain apartment type to the generated analytics enum one-to-one, so events do not
 * depend on domain enum names.
 */
fun ApartmentType.toAnalytics(): Analytics.ApartmentType = when (this) {
    ApartmentType.PRIMARY_MARKET -> Analytics.ApartmentType.PRIMARY_MARKET
    ApartmentType.SECONDARY_MARKET -> Analytics.ApartmentType.SECONDARY_MARKET
}

fun ApartmentType.toTitle(): Int = when (this) {
    ApartmentType.PRIMARY_MARKET -> R.string.realty_type_from_developer
    ApartmentType.SECONDARY_MARKET -> R.string.secondary_market
}

fun BuildingClassOption.toTitle(): Int = when (this) {
    BuildingClassOption.ECONOMY -> R.string.fg_filter_building_class_economy
    BuildingClassOption.COMFORT -> R.string.fg_filter_building_class_comfort
    BuildingClassOption.BUSINESS -> R.string.fg_filter_building_class_business
    BuildingClassOption.ELITE -> R.string.fg_filter_building_class_elite
}

/**
 * Unlike the other toTitle functions, this returns a String, so it needs Resources. READY uses a
 * localized string, THIS_YEAR and NEXT_YEAR print the option's `year` as is, and AFTER_NEXT_YEAR
 * adds "+" after the year.
 */
fun ReadyStateOption.toTitle(resources: Resources): String = when (this) {
    ReadyStateOption.READY -> resources.getString(R.string.fg_filter_ready_state)
    ReadyStateOption.THIS_YEAR,
    ReadyStateOption.NEXT_YEAR -> year.toString()
    ReadyStateOption.AFTER_NEXT_YEAR -> "${year}+"
}

fun Currency.img() = when (this) {
    Currency.EUR -> R.drawable.ic_currency_eur
    Currency.KZT -> R.drawable.ic_currency_kzt
    Currency.USD -> R.drawable.ic_currency_usd
    Currency.PLN -> R.drawable.ic_currency_pln
    Currency.AZN -> R.drawable.ic_currency_azn
    Currency.KGS -> R.drawable.ic_currency_kgs
    Currency.GEL -> R.drawable.ic_currency_gel
    Currency.UAH -> R.drawable.ic_currency_uah
}

/**
 * Only two action types have screens; any other action throws NoWhenBranchMatchedException.
 * Callers must narrow the list first, as toRouterCommands does. The feedback landing always opens
 * with trigger type LIKE.
 */
fun UserTriggeredAction.toScreen(): FragmentScreen {
    return when (this) {
        is UserTriggeredAction.OpenAppFeedbackScreen -> {
            Screens.Feedback.landing(UserFeedback.TriggerType.LIKE)
        }
        is UserTriggeredAction.OpenNotificationRequestScreen -> {
            Screens.Settings.notifications
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Works in two passes. filter drops a notification request when condition() is false and keeps
 * every other action. mapNotNull then turns the two known actions into Forward commands and drops
 * the rest, so toScreen's throw is never reached from here. Input order is kept, and an empty list
 * gives an empty array.
 */
fun List<UserTriggeredAction>.toRouterCommands(): Array<Command> =
    this.filter { action ->
        when (action) {
            is UserTriggeredAction.OpenNotificationRequestScreen -> action.condition()
            else -> true
        }
    }.mapNotNull { action ->
        when (action) {
            // Matched by equality against the values themselves, unlike the `is` checks in
            // toScreen. Any other action maps to null and is removed by mapNotNull.
            UserTriggeredAction.OpenAppFeedbackScreen -> Forward(action.toScreen())
            UserTriggeredAction.OpenNotificationRequestScreen -> Forward(action.toScreen())
            else -> null
        }
    }.toTypedArray()

/**
 * True when the "user_activity_channel" notification channel is not enabled. The request screen is
 * therefore queued only for users who have that channel off.
 */
fun UserTriggeredAction.OpenNotificationRequestScreen.condition(): Boolean {
    return !NotificationsHelper.isNotificationChannelEnabled(
        channelId = "user_activity_channel"
    )
}

fun PropertyType.toTitle(): Int {
    return when (this) {
        PropertyType.FLAT -> R.string.property_type_flat
        PropertyType.STUDIO -> R.string.property_type_studio
        PropertyType.CUSTOM_LAYOUT -> R.string.property_type_custom
        PropertyType.HOTEL_APARTMENT -> R.string.property_type_hotel
        PropertyType.TWO_LEVEL_FLAT -> R.string.property_type_two_level
        PropertyType.PENTHOUSE -> R.string.property_type_penthouse
        PropertyType.HOUSE -> R.string.property_type_house
        PropertyType.COTTAGE -> R.string.property_type_cottage
        PropertyType.TOWNHOUSE -> R.string.property_type_townhouse
        PropertyType.DETACHED_HOUSE -> R.string.property_type_detached_house
        PropertyType.SEMI_DETACHED_HOUSE -> R.string.property_type_semi_detached_house
        PropertyType.DUPLEX -> R.string.property_type_duplex
        PropertyType.TRIPLEX -> R.string.property_type_triplex
        PropertyType.QADREX -> R.string.property_type_quads
        PropertyType.VILLA -> R.string.property_type_villa
        PropertyType.COUNTRY_HOUSE -> R.string.property_type_country_house
        PropertyType.SEGMENT -> R.string.property_type_segment
        PropertyType.PLOT -> R.string.property_type_plot
        PropertyType.COMMERCIAL_PROPERTY -> R.string.property_type_commercial
        PropertyType.UNKNOWN -> R.string.unknown
    }
}

/**
 * USER shares the generic unknown label with UNKNOWN, so only OWNER and REALTOR get
 * seller-specific text.
 */
fun RealtySellerType.toTitle(): Int {
    return when (this) {
        RealtySellerType.USER -> R.string.unknown
        RealtySellerType.OWNER -> R.string.seller_owner
        RealtySellerType.REALTOR -> R.string.seller_realtor
        RealtySellerType.UNKNOWN -> R.string.unknown
    }
}

/**
 * Builds a secondary-market sale from a form; type and offerType are fixed, whatever the form
 * holds. A null price or currency throws IllegalStateException with no message, so call this only
 * on a complete form. A missing area becomes 0.0. Building and house objects are created only when
 * their ids exist. They get empty lists, an empty address, UNKNOWN status and offer, and a name
 * taken from buildingName or "".
 */
fun RealtyForm.toSecondaryMarketApartment(): SecondaryMarketApartment {
    return SecondaryMarketApartment(
        realtyId = realtyId,
        type = ApartmentType.SECONDARY_MARKET,
        offerType = ObjectOfferType.SALE,
        price = PriceWithCurrency(
            value = price ?: throw IllegalStateException(),
            currency = currency ?: throw IllegalStateException(),
        ),
        area = area ?: 0.0,
        floorNumber = floorNumber,
        address = address,
        images = images.map { image -> image.image },
        createTime = createDate,
        building = buildingId?.let { buildingId ->
            ApartmentBuilding(
                id = buildingId,
                name = buildingName.orEmpty(),
                addressText = "",
                images = emptyList(),
                developers = emptyList(),
            )
        },
        house = houseId?.let { houseId ->
            ApartmentHouse(
                id = houseId.toInt(),
                name = buildingName.orEmpty(),
                constructionStatus = ConstructionStatus.UNKNOWN,
                developerOffer = DeveloperOffer.UNKNOWN,
                floorCount = floorCount,
                deadline = yearOfBuilding,
                deadlineIso = null,
            )
        },
        roomCount = roomCount,
        propertyType = propertyType,
    )
}

/**
 * Writes a count line into textView with the numbers shown in black. When objectsCount is null,
 * only the projects format line is shown. Otherwise the text is the apartments plural followed by
 * the houses plural.
 */
@Deprecated("Not used combined filter result count")
fun FilterResultCounts.setIntoTextView(textView: TextView) {
    // The count is passed twice: once to pick the plural form and once to fill the format. A null
    // objectsCount gives "" through orEmpty.
    var propertiesCountTitle = objectsCount?.let {
        textView.resources.getQuantityString(
            R.plurals.apartments_count,
            it,
            it,
        )
    }.orEmpty()
    // True when there is no apartments text, for example when objectsCount is null. Only the
    // projects line is then rendered.
    val holdsForObjects = propertiesCountTitle.isBlank()
    if (holdsForObjects) {
        val semantical = String.format(
            textView.getString(R.string.fg_filter_results_format),
            projectsCount,
        )
        val objectsCountTitle = SpannableString(semantical).apply {
            // The span runs from 0 to just past the last digit, so any text before the number is
            // colored too. For example, "Found 12" ends its last digit at index 7, which gives the
            // span [0, 8). With no digit at all, indexOfLast gives -1, so the span is empty.
            val lastNumber = semantical.indexOfLast { it.isDigit() } + 1
            setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                lastNumber,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        // Returning setText's Unit ends the function here, skipping the combined branch.
        return textView.setText(objectsCountTitle)
    }
    // A null projectsCount picks the plural form for 0, but the raw value is still passed as the
    // format argument.
    val housesCountTitle = textView.resources.getQuantityString(
        R.plurals.in_houses_count,
        projectsCount ?: 0,
        projectsCount,
    )
    val semantical = "$propertiesCountTitle $housesCountTitle"
    SpannableString(semantical).apply {
        // The first span ends after the last digit of the apartments text. For "5 apartments", the
        // last digit is at index 0, so the span is [0, 1).
        val propertiesLastNumber = propertiesCountTitle.indexOfLast { it.isDigit() }
        setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            propertiesLastNumber + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // The second span starts just after the joining space and ends after the last digit of the
        // whole string. For "5 apartments in 3 houses", that is [13, 17), which colors "in 3".
        val housesLastNumber = semantical.indexOfLast { it.isDigit() }
        setSpan(
            ForegroundColorSpan(Color.BLACK),
            propertiesCountTitle.length + 1,
            housesLastNumber + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
    }.also(textView::setText)
}

/**
 * Moves the pager to the first tab whose count is positive. It does nothing for an empty list,
 * when the first tab is RENT, or when every count is null or zero.
 */
fun List<ListingTab>.openFirstNonEmptyTab(tabsContainer: LinearLayout, pager: ViewPager2) {
    val firstTab = firstOrNull() ?: return
    if (firstTab.type == ListingTabType.RENT) return
    val needNewPage = firstOrNull { (it.count ?: 0) > 0 } ?: return
    // The pager page is found as the index of the matching TabListing child in tabsContainer. This
    // only works while the container's children are in the same order as the pager pages,
    // including any views that are not tabs.
    val index = tabsContainer.children.indexOfFirst {
        it is TabListing && it.tabType == needNewPage.type
    }
    // A negative index means no child has that tab type, so the current page is left unchanged.
    if (index >= 0) pager.currentItem = index
}

/**
 * [roomCount] for secondary market may be null so returns propertyType string instead
 */
fun SecondaryMarketApartment.getUnitType(resources: Resources): String {
    return when (roomCount) {
        null -> {
            resources.getString(propertyType.toTitle())
        }
        else -> {
            // The early `return` exits getUnitType itself, not just the `when`. For example, 1
            // room with STUDIO gives the studio title, 1 room with FLAT formats room_count_format
            // with 1, and 3 rooms with any type formats 3.
            val roomsCount = when {
                roomCount == 1 && propertyType == PropertyType.STUDIO -> {
                    return resources.getString(propertyType.toTitle())
                }
                else -> roomCount
            }
            String.format(resources.getString(R.string.room_count_format), roomsCount)
        }
    }
}

/**
 * Same rule as the SecondaryMarketApartment version; the two must change together.
 */
fun SecondaryMarketApartmentDetails.getUnitType(resources: Resources): String {
    return when (roomCount) {
        null -> {
            resources.getString(propertyType.toTitle())
        }
        else -> {
            val roomsCount = when {
                roomCount == 1 && propertyType == PropertyType.STUDIO -> {
                    return resources.getString(propertyType.toTitle())
                }
                else -> roomCount
            }
            String.format(resources.getString(R.string.room_count_format), roomsCount)
        }
    }
}

/**
 * Same rule for callers that hold only the raw room count and property type, without a model
 * object.
 */
fun getUnitType(resources: Resources, roomCount: Int?, propertyType: PropertyType): String {
    return when (roomCount) {
        null -> {
            resources.getString(propertyType.toTitle())
        }
        else -> {
            val roomsCount = when {
                roomCount == 1 && propertyType == PropertyType.STUDIO -> {
                    return resources.getString(propertyType.toTitle())
                }
                else -> roomCount
            }
            String.format(resources.getString(R.string.room_count_format), roomsCount)
        }
    }
}
