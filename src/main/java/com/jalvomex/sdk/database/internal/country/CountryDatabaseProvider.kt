/*
 * Keeps at most one country database open and publishes it through a state flow. open builds the
 * new driver and database first, swaps the published value, and only then closes the previous
 * driver, so the flow's value is never a closed database. Until the first open, instance throws a
 * DatabaseError and instanceFlow emits null.
 */
package com.jalvomex.sdk.database.internal.country

import android.content.Context
import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.utils.driver.AndroidSqlDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Holds the open country database: one file per (country, locale), named by
 * getCountryDatabaseName. Opening another one closes the previous file.
 */
internal class CountryDatabaseProvider(
    private val context: Context,
) {
    private class OpenDatabase(
        val name: String,
        val driver: AndroidSqlDriver,
        val database: JalvomexCountryDatabase,
    )

    private val current = MutableStateFlow<OpenDatabase?>(null)

    /**
     * The open database; null until a country is set.
     */
    val instanceFlow: Flow<JalvomexCountryDatabase?> = current.map { it?.database }

    val instance: JalvomexCountryDatabase
        get() = current.value?.database
            ?: throw DatabaseError(IllegalStateException("No country database is open: no country was set"))

    @Synchronized
    fun open(country: Country, locale: Locale) {
        val name = JalvomexCountryDatabase.getCountryDatabaseName(country, locale)
        val previous = current.value
        // Reopening the same country and locale keeps the current file and driver, so flow
        // collectors see no change.
        if (previous?.name == name) return
        val driver = AndroidSqlDriver(JalvomexCountryDatabase.Schema, context, name)
        current.value = OpenDatabase(name, driver, JalvomexCountryDatabase.createCountryDatabase(driver))
        previous?.driver?.close()
    }
}
