/*
 * Runs the upsert of every apartment in the list inside the one transaction it is given, using the
 * same helper as the single-apartment transaction.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpsertApartmentsTransaction(
    private val apartments: List<Apartment>,
    private val impl: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(trans: TransactionWithoutReturn) {
        // The clock is read again for each apartment, so items in one batch can get different
        // timestamps. An empty list writes nothing.
        apartments.forEach { apartment ->
            with(ApartmentsDatabaseHelper) { trans.upsertApartment(
                apartment,
                impl.databaseClock.getCurrentDateTime(),
                impl.json,
                database,
            ) }
        }
    }
}
