package com.jalvomex.sdk.repository

/**
 * Search over places and buildings (no member is called yet).
 */
abstract class SearchRepository
