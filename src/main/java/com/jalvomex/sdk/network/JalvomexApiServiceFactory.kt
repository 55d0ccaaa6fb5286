/*
 * Makes the API service from a config and the providers that each request reads: root address,
 * token, country and locale, SDK version and flags.
 */
package com.jalvomex.sdk.network

import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider

interface JalvomexApiServiceFactory {
    /**
     * The returned service keeps these providers and reads them again on every request.
     */
    fun create(
        config: JalvomexApiConfig,
        rootProvider: ApiRootProvider,
        userAuthTokenProvider: ApiUserAuthTokenProvider,
        localizationProvider: ApiLocalizationProvider,
        sdkVersionProvider: ApiSDKVersionProvider,
        flagsProvider: ApiFlagsProvider,
    ): JalvomexApiService
}
