package com.jalvomex.sdk.database.utils

import app.cash.sqldelight.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

/**
 * The query's rows now, and again after each change to the tables it reads. Changes that come
 * while the rows are being read are folded into one re-read.
 */
internal fun <T : Any> Query<T>.asListFlow(): Flow<List<T>> = callbackFlow {
    val listener = object : Query.Listener {
        override fun queryResultsChanged() {
            trySend(Unit)
        }
    }
    addListener(listener)
    send(Unit)
    awaitClose { removeListener(listener) }
}.conflate().map { executeAsList() }
