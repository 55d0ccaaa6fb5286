package kz.fenvivik.flatfy.core.currency

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The currency prices are shown in, for the screens that switch it.
 */
@Singleton
class CurrencyHolder @Inject constructor()
