package com.jalvomex.sdk.repository

import com.jalvomex.sdk.database.JalvomexCountryDatabaseService
import com.jalvomex.sdk.network.JalvomexApiService

internal class SearchRepositoryImpl(
    private val apiService: JalvomexApiService,
    private val countryDatabaseService: JalvomexCountryDatabaseService,
) : SearchRepository()
