package kz.fenvivik.flatfy.ui.common.utils

/**
 * A signal to load again: every instance differs from every other, so each new one is emitted.
 */
class RetryTrigger
