/*
 * Builds the production API service by combining an OkHttp client, configured from
 * JalvomexApiHttpProps, with the shared Json and the caller's config and providers into
 * JalvomexApiServiceImpl. Each create call builds its own client, so services made by separate
 * calls share no connection pool.
 */
package com.jalvomex.sdk.network

import com.jalvomex.sdk.api.ApiFlagsProvider
import com.jalvomex.sdk.api.ApiLocalizationProvider
import com.jalvomex.sdk.api.ApiRootProvider
import com.jalvomex.sdk.api.ApiSDKVersionProvider
import com.jalvomex.sdk.api.ApiUserAuthTokenProvider
import com.jalvomex.sdk.network.internal.JalvomexApiServiceImpl
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Makes the OkHttp API service with the platform's time-outs and User-Agent; answers are read
 * with the SDK's shared [json].
 */
class DefaultJalvomexApiServiceFactory(
    private val json: Json,
    private val httpProps: JalvomexApiHttpProps,
) : JalvomexApiServiceFactory {

    override fun create(
        config: JalvomexApiConfig,
        rootProvider: ApiRootProvider,
        userAuthTokenProvider: ApiUserAuthTokenProvider,
        localizationProvider: ApiLocalizationProvider,
        sdkVersionProvider: ApiSDKVersionProvider,
        flagsProvider: ApiFlagsProvider,
    ): JalvomexApiService {
        // Time-outs come from httpProps, which default to 15 seconds to connect and 30 to read.
        // The interceptor sets User-Agent on every request before it is sent, and header replaces
        // any value already present.
        val client = OkHttpClient.Builder()
            .connectTimeout(httpProps.connectTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(httpProps.readTimeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", httpProps.userAgent).build())
            }
            .build()
        // The providers are passed through unchanged, and the service reads them again on each
        // request.
        return JalvomexApiServiceImpl(
            json = json,
            client = client,
            config = config,
            rootProvider = rootProvider,
            userAuthTokenProvider = userAuthTokenProvider,
            localizationProvider = localizationProvider,
            sdkVersionProvider = sdkVersionProvider,
            flagsProvider = flagsProvider,
        )
    }
}
