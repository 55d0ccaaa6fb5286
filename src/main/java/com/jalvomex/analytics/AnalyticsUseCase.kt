package com.jalvomex.analytics

/**
 * Base of the generated analytics classes: each sends its events through [analyticsService].
 */
abstract class AnalyticsUseCase(protected val analyticsService: AnalyticsService)
