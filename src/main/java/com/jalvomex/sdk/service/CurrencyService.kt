package com.jalvomex.sdk.service

/**
 * Currency rates of the current country (no member is called yet).
 */
interface CurrencyService
