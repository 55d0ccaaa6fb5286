package kz.fenvivik.flatfy.core.currency

/**
 * Whether prices show in the country's own currency or in the exchange one.
 */
enum class CurrencyInUse {
    DEFAULT,
    EXCHANGE
}
