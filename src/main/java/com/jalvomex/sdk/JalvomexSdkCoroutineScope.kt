package com.jalvomex.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's background work; one child's failure does not cancel the others.
 */
object JalvomexSdkCoroutineScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * The SDK's work that touches the UI thread.
 */
object JalvomexSdkMainCoroutineScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
