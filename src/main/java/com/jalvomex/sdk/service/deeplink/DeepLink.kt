package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale

/**
 * A link into the app: where it leads, and the country and language it was made in.
 */
data class DeepLink(
    val navigation: DeepLinkNavigation,
    val deepLinkContext: DeepLinkContext,
)

data class DeepLinkContext(
    val country: Country,
    val locale: Locale,
)
