/*
 * The five kinds of tab a ListingTab can stand for.
 */
package com.jalvomex.sdk.modules.listing

enum class ListingTabType {
    PROJECTS,
    SALE,
    RENT,
    LAYOUTS,
    REALTIES
}
