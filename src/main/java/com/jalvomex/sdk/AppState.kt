/*
 * Loads each persisted choice from userStorage once, as the instance is built, into a private
 * MutableStateFlow exposed as a read-only StateFlow. A missing value falls back to a default,
 * except currency and user, which may stay null. Each setter writes storage first and then updates
 * the flow, so a value is saved before any collector sees it. The token is a plain property
 * changed only by setUser and read through ApiUserAuthTokenProvider. Favourites, visited ids and
 * the user's listings are public mutable flows held only in memory, empty at each start.
 */
package com.jalvomex.sdk

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.LocaleSerializer
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.storage.UserStorage
import com.jalvomex.sdk.storage.UserStorageKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the SDK's parts share at run time: the chosen country, language, currency and offer type,
 * the signed-in user and their token, favourites and what the user has looked at. Choices the
 * user makes are kept in [userStorage] and read back at the next start.
 */
class AppState(
    private val userStorage: UserStorage,
    val appConfig: AppConfig,
) {
    /**
     * The stored country wins; otherwise the config default, Country.KZ.
     */
    private val _country = MutableStateFlow(
        userStorage.get(UserStorageKey.COUNTRY, Country.serializer()) ?: appConfig.defaultCountry
    )
    val country: StateFlow<Country> = _country.asStateFlow()

    /**
     * Independent of the country default: with nothing stored the locale is en_US, identifier
     * "en_US".
     */
    private val _locale = MutableStateFlow(
        userStorage.get(UserStorageKey.LOCALE, LocaleSerializer) ?: Locale(java.util.Locale.US)
    )
    val locale: StateFlow<Locale> = _locale.asStateFlow()

    /**
     * Stays null when no currency is stored.
     */
    private val _currency = MutableStateFlow(userStorage.get(UserStorageKey.CURRENCY, Currency.serializer()))
    val currency: StateFlow<Currency?> = _currency.asStateFlow()

    private val _objectOfferType = MutableStateFlow(
        userStorage.get(UserStorageKey.OBJECT_OFFER_TYPE, ObjectOfferType.serializer()) ?: ObjectOfferType.SALE
    )
    val objectOfferType: StateFlow<ObjectOfferType> = _objectOfferType.asStateFlow()

    private val _user = MutableStateFlow(userStorage.get(UserStorageKey.USER, User.serializer()))
    val user: StateFlow<User?> = _user.asStateFlow()

    var authToken: String? = userStorage.getString(UserStorageKey.AUTH_TOKEN)
        private set

    /**
     * Kept only in memory; none of these flows is written to userStorage.
     */
    val favoriteBuildingsIds = MutableStateFlow<List<Int>>(emptyList())
    val visitedBuildingsIds = MutableStateFlow<Set<Int>>(emptySet())
    val visitedRealtiesIds = MutableStateFlow<Set<Int>>(emptySet())
    val visitedOSMHousesIds = MutableStateFlow<Set<Long>>(emptySet())
    val userRealties = MutableStateFlow<List<RealtyForm>>(emptyList())

    /**
     * Country and locale are saved and published as a pair; no other setter changes the locale.
     */
    fun setCountry(country: Country, locale: Locale) {
        userStorage.set(UserStorageKey.COUNTRY, Country.serializer(), country)
        userStorage.set(UserStorageKey.LOCALE, LocaleSerializer, locale)
        _country.value = country
        _locale.value = locale
    }

    fun setCurrency(currency: Currency?) {
        userStorage.set(UserStorageKey.CURRENCY, Currency.serializer(), currency)
        _currency.value = currency
    }

    fun setObjectOfferType(objectOfferType: ObjectOfferType) {
        userStorage.set(UserStorageKey.OBJECT_OFFER_TYPE, ObjectOfferType.serializer(), objectOfferType)
        _objectOfferType.value = objectOfferType
    }

    /**
     * Signs the user in (both given) or out (both null).
     */
    fun setUser(user: User?, authToken: String?) {
        // The token is set before the user flow emits, so a collector reacting to the new user
        // already reads the matching authToken.
        userStorage.set(UserStorageKey.USER, User.serializer(), user)
        userStorage.setString(UserStorageKey.AUTH_TOKEN, authToken)
        this.authToken = authToken
        _user.value = user
    }

    /**
     * Replaces the stored user but leaves authToken unchanged.
     */
    fun updateUser(user: User) {
        userStorage.set(UserStorageKey.USER, User.serializer(), user)
        _user.value = user
    }
}
