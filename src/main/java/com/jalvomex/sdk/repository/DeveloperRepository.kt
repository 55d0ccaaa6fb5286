package com.jalvomex.sdk.repository

/**
 * Developers of buildings (no member is called yet).
 */
abstract class DeveloperRepository
