/*
 * Keys of the SDK's stored settings; UserStorage stores each value under its enum name.
 */
package com.jalvomex.sdk.storage

enum class UserStorageKey {
    STORAGE_VERSION,
    USER,
    AUTH_TOKEN,
    CITY_ID,
    GEO_FILTER,
    LAST_CAMERA,
    LAST_MAP_STYLE,
    COUNTRY,
    LOCALE,
    CURRENCY,
    OBJECT_OFFER_TYPE,
    APP_LAUNCH_COUNT,
    LAST_LAUNCHED_VERSION,
    ONBOARDING_PASSED
}
