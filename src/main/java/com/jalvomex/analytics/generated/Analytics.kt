/*
 * Groups the fixed sets of string parameter values sent with analytics events as enums nested in
 * one holder class. Each constant stores its string wrapped in AnalyticsEventParameterValue and
 * exposes it through the value property that AnalyticsEnum requires, so event senders put
 * constant.value straight into a parameter map. Printing a constant gives that string, not the
 * constant's name.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEnum
import com.jalvomex.analytics.AnalyticsEventParameterValue

/**
 * Has no members of its own besides the nested enums, so code refers to them as
 * Analytics.ApartmentType and so on.
 */
class Analytics {

    enum class AddressSelectionType(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        MAP(AnalyticsEventParameterValue.string("map")),
        SEARCH_SUGGESTION(AnalyticsEventParameterValue.string("search_suggestion"));

        /**
         * Forwards to the wrapped value, so MAP prints map rather than MAP; a constant's Kotlin
         * name can therefore change without changing what is reported.
         */
        override fun toString(): String = value.toString()
    }

    enum class Answer(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        SATISFIED(AnalyticsEventParameterValue.string("satisfied")),
        NOT_SATISFIED(AnalyticsEventParameterValue.string("not_satisfied")),
        CALL_FAILED(AnalyticsEventParameterValue.string("call_failed")),
        CALL_CANCELED(AnalyticsEventParameterValue.string("call_canceled"));

        override fun toString(): String = value.toString()
    }

    /**
     * FavoritesAnalytics passes this as the apartment_type parameter of every flat event.
     */
    enum class ApartmentType(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        PRIMARY_MARKET(AnalyticsEventParameterValue.string("primary_market")),
        SECONDARY_MARKET(AnalyticsEventParameterValue.string("secondary_market"));

        override fun toString(): String = value.toString()
    }

    /**
     * Both this enum and AddressSelectionType have a MAP constant carrying the same string map,
     * but they are separate types, so a method typed on one does not accept the other.
     */
    enum class DeepLinkNavigation(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        BUILDING_LIST(AnalyticsEventParameterValue.string("building_list")),
        APARTMENT_LIST(AnalyticsEventParameterValue.string("apartment_list")),
        LAYOUT_DETAILS(AnalyticsEventParameterValue.string("layout_details")),
        REALTY_DETAILS(AnalyticsEventParameterValue.string("realty_details")),
        BUILDING_DETAILS(AnalyticsEventParameterValue.string("building_details")),
        FILTER(AnalyticsEventParameterValue.string("filter")),
        MAP(AnalyticsEventParameterValue.string("map"));

        override fun toString(): String = value.toString()
    }

    enum class ErrorField(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        LOCATION(AnalyticsEventParameterValue.string("location")),
        ATTRIBUTES(AnalyticsEventParameterValue.string("attributes")),
        PHOTO(AnalyticsEventParameterValue.string("photo")),
        PRICE(AnalyticsEventParameterValue.string("price")),
        CONTACTS(AnalyticsEventParameterValue.string("contacts"));

        override fun toString(): String = value.toString()
    }

    enum class MapInteractionType(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        CONTOUR(AnalyticsEventParameterValue.string("contour")),
        BUILDING(AnalyticsEventParameterValue.string("building")),
        PIN(AnalyticsEventParameterValue.string("pin"));

        override fun toString(): String = value.toString()
    }

    enum class SourceTag(override val value: AnalyticsEventParameterValue) : AnalyticsEnum {
        NAVIGATION_BAR(AnalyticsEventParameterValue.string("navigation_bar")),
        PROFILE_TAB(AnalyticsEventParameterValue.string("profile_tab")),
        USER_CABINET(AnalyticsEventParameterValue.string("user_cabinet"));

        override fun toString(): String = value.toString()
    }
}
