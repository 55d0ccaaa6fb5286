package com.jalvomex.sdk.modules.common

/**
 * Makes the view models the SDK shares with the apps (no member is called yet).
 */
interface SharedViewModelFactory
