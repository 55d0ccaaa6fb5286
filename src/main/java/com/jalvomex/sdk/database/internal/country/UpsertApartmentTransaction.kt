/*
 * Wraps the upsert of one apartment as a function for a SQLDelight transaction body. The writes
 * are handed to ApartmentsDatabaseHelper with the service's clock time and JSON instance.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal class UpsertApartmentTransaction(
    private val apartment: Apartment,
    private val impl: JalvomexCountryDatabaseServiceImpl,
    private val database: JalvomexCountryDatabase,
) : Function1<TransactionWithoutReturn, Unit> {

    /**
     * The timestamp is read when the transaction body runs, not when this object is built.
     */
    override fun invoke(trans: TransactionWithoutReturn) {
        with(ApartmentsDatabaseHelper) { trans.upsertApartment(
            apartment,
            impl.databaseClock.getCurrentDateTime(),
            impl.json,
            database,
        ) }
    }
}
