package com.jalvomex.sdk.service

/**
 * Keeps the app state in step with the server (no member is called yet).
 */
interface SyncAppStateService
