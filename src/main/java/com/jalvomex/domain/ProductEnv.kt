package com.jalvomex.domain

/**
 * Which product this build is: the app's own brand or the partner one.
 */
enum class ProductEnv {
    Jalvomex,
    Lun
}
