/*
 * Decides which listing tabs to show in each listing context, and in what order, based on the
 * current offer type and feature flags. getListingTabs builds the tab types at once from the
 * filter state. getListingTabsWithCounts picks a per-context builder that also asks
 * FilterRepository for result counts. getListingTabsUpdateEventsFlow emits whenever the offer type
 * or geo filter changes, so collectors know when to rebuild the tabs. Every builder reads
 * objectOfferType.value when it is called, so the result reflects the filter state at that moment.
 */
package com.jalvomex.sdk.modules.listing

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.primaryMarketApartmentsFilter
import com.jalvomex.domain.model.filter.realtiesFilter
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.service.AppFeaturesService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Holds no state of its own; every result is derived from the two injected services on each call.
 */
class GetListingTabsUseCase @Inject constructor(
    private val appFeaturesService: AppFeaturesService,
    private val filterRepository: FilterRepository,
) {

    fun getListingTabsUpdateEventsFlow(): Flow<Unit> {
        // combine waits until both flows have produced a value, then emits Unit each time either
        // one changes; the values are dropped because callers only need the signal to rebuild the
        // tabs.
        return combine(
            filterRepository.currentObjectOfferTypeFilterFlow,
            filterRepository.geoFilter,
        ) { _, _ -> }
    }

    /**
     * In every context, the tab matching the current offer type comes first, and tabs whose
     * feature flag is off are left out by takeIf returning null and listOfNotNull dropping it.
     */
    fun getListingTabs(listingTabContext: ListingTabContext): List<ListingTabType> {
        val offerType = filterRepository.objectOfferType.value
        // Listing and MapGeoPullup share the projects, sale and rent set; MapOsmPullup and every
        // other context fall through to the branches below.
        val forManualFilters =
            listingTabContext == ListingTabContext.Listing || listingTabContext == ListingTabContext.MapGeoPullup

        return if (forManualFilters) {
            val projects = ListingTabType.PROJECTS
            // SALE is shown if either realties or layouts are available, since it covers both
            // kinds of sale listing.
            val sale = ListingTabType.SALE.takeIf {
                appFeaturesService.isListingRealtiesAvailable || appFeaturesService.isListingLayoutsAvailable
            }
            val rent = ListingTabType.RENT.takeIf {
                appFeaturesService.isListingRentRealtiesAvailable
            }

            // For example, with offer type RENT and all flags on this gives [RENT, PROJECTS,
            // SALE]; with the rent flag off it gives [PROJECTS, SALE]. UNKNOWN is ordered like
            // SALE.
            when (offerType) {
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> {
                    listOfNotNull(projects, sale, rent)
                }
                ObjectOfferType.RENT -> {
                    listOfNotNull(rent, projects, sale)
                }
            }
        } else if (listingTabContext is ListingTabContext.MapOsmPullup) {
            // A single house on the map has no projects tab, and SALE here depends only on the
            // realties flag.
            val sale = ListingTabType.SALE.takeIf {
                appFeaturesService.isListingRealtiesAvailable
            }
            val rent = ListingTabType.RENT.takeIf {
                appFeaturesService.isListingRentRealtiesAvailable
            }

            when (offerType) {
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> {
                    listOfNotNull(sale, rent)
                }
                ObjectOfferType.RENT -> {
                    listOfNotNull(rent, sale)
                }
            }
        } else {
            // This branch includes MapProjectPullup, where sale is split into separate LAYOUTS and
            // REALTIES tabs.
            val layout = ListingTabType.LAYOUTS.takeIf {
                appFeaturesService.isListingLayoutsAvailable
            }
            val realties = ListingTabType.REALTIES.takeIf {
                appFeaturesService.isListingRealtiesAvailable
            }
            val rent = ListingTabType.RENT.takeIf {
                appFeaturesService.isListingRentRealtiesAvailable
            }

            when (offerType) {
                ObjectOfferType.SALE,
                ObjectOfferType.UNKNOWN -> {
                    listOfNotNull(layout, realties, rent)
                }
                ObjectOfferType.RENT -> {
                    listOfNotNull(rent, layout, realties)
                }
            }
        }
    }

    /**
     * Each builder keeps the same tab set and order as getListingTabs for its context, except that
     * the project pullup may move REALTIES ahead of LAYOUTS depending on the fetched count.
     */
    suspend fun getListingTabsWithCounts(listingTabContext: ListingTabContext): List<ListingTab> = when (listingTabContext) {
        is ListingTabContext.Listing,
        is ListingTabContext.MapGeoPullup -> {
            getListingTabsWithCountsForMainListing()
        }
        is ListingTabContext.MapProjectPullup -> {
            getListingTabsWithCountsForMapProjectPullup(listingTabContext.buildingId)
        }
        is ListingTabContext.MapOsmPullup -> {
            getListingTabsWithCountsForMapOSMPullup(listingTabContext.osmHouseId)
        }
    }

    /**
     * Sale and rent filters are both read up front, but only the tab matching the current offer
     * type gets a count. The others carry null, as does every tab when the offer type is UNKNOWN.
     */
    private suspend fun getListingTabsWithCountsForMainListing(): List<ListingTab> {
        val offerType = filterRepository.objectOfferType.value
        val geoFilter = filterRepository.geoFilter.value
        val saleFilter = filterRepository.getSaleFilter()
        val rentFilter = filterRepository.getRentFilter()

        // runCatching turns any failed count request into null, so one failing request still
        // leaves the tab in place without a number.
        val projectCount =
            if (offerType == ObjectOfferType.SALE) runCatching { filterRepository.getProjectsFilterResultCount(saleFilter, geoFilter) }.getOrNull() else null
        val projects = ListingTab(projectCount, ListingTabType.PROJECTS)

        // The tab object exists whenever its flag allows it, whether or not a count was fetched,
        // so a null count means either "not requested" or "request failed".
        val sale =
            if (appFeaturesService.isListingLayoutsAvailable || appFeaturesService.isListingRealtiesAvailable) {
                val saleCount = if (offerType == ObjectOfferType.SALE) runCatching {
                    filterRepository.getApartmentFilterResultCount(
                        filter = saleFilter,
                        geoFilter = geoFilter,
                        complexId = null,
                        osmId = null
                    )
                }.getOrNull() else null
                ListingTab(saleCount, ListingTabType.SALE)
            } else {
                null
            }

        val rent =
            if (appFeaturesService.isListingRentRealtiesAvailable) {
                val rentCount = if (offerType == ObjectOfferType.RENT) runCatching {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = rentFilter,
                        geoFilter = geoFilter,
                        complexId = null,
                        osmId = null
                    )
                }.getOrNull() else null
                ListingTab(rentCount, ListingTabType.RENT)
            } else {
                null
            }

        // For example, with offer type SALE, all flags on and counts 12 and 340, this returns
        // [PROJECTS(12), SALE(340), RENT(null)].
        return when (offerType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> listOfNotNull(projects, sale, rent)
            ObjectOfferType.RENT -> listOfNotNull(rent, projects, sale)
        }
    }

    /**
     * Counts are scoped to one building through complexId, with no geo filter, so the numbers
     * describe only that project.
     */
    private suspend fun getListingTabsWithCountsForMapProjectPullup(buildingId: Int): List<ListingTab> {
        val offerType = filterRepository.objectOfferType.value
        val saleFilter = filterRepository.getSaleFilter()
        val rentFilter = filterRepository.getRentFilter()

        val layout = if (appFeaturesService.isListingLayoutsAvailable) {
            // The layouts count uses the primary-market part of the sale filter; if that derived
            // filter is null, no request is made and the count stays null.
            val primaryFilter = saleFilter.primaryMarketApartmentsFilter()
            val layoutsCount = if (offerType == ObjectOfferType.SALE && primaryFilter != null) {
                runCatching {
                    filterRepository.getApartmentFilterResultCount(
                        filter = primaryFilter,
                        geoFilter = null,
                        complexId = buildingId,
                        osmId = null
                    )
                }.getOrNull()
            } else {
                null
            }
            ListingTab(layoutsCount, ListingTabType.LAYOUTS)
        } else {
            null
        }

        // Realties are counted against the same building, with a separately derived filter; a null
        // derived filter again skips the request.
        val realties = if (appFeaturesService.isListingRealtiesAvailable) {
            val realtiesFilter = saleFilter.realtiesFilter()
            val realtiesCount = if (offerType == ObjectOfferType.SALE && realtiesFilter != null) {
                runCatching {
                    filterRepository.getApartmentFilterResultCount(
                        filter = realtiesFilter,
                        geoFilter = null,
                        complexId = buildingId,
                        osmId = null
                    )
                }.getOrNull()
            } else {
                null
            }
            ListingTab(realtiesCount, ListingTabType.REALTIES)
        } else {
            null
        }

        val rent = if (appFeaturesService.isListingRentRealtiesAvailable) {
            val rentCount = if (offerType == ObjectOfferType.RENT) {
                runCatching {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = rentFilter,
                        geoFilter = null,
                        complexId = buildingId,
                        osmId = null
                    )
                }.getOrNull()
            } else {
                null
            }
            ListingTab(rentCount, ListingTabType.RENT)
        } else {
            null
        }

        // The layouts count decides the sale order: with layouts count 0 the result is [REALTIES,
        // LAYOUTS, RENT]. With count 5 it is [LAYOUTS, REALTIES, RENT]. When the layouts flag is
        // off, layout is null and REALTIES leads anyway.
        return when (offerType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> {
                val saleCount = layout?.count

                // Layouts tab comes first only when it has a known non-zero count
                if (saleCount == null || saleCount == 0) {
                    listOfNotNull(realties, layout, rent)
                } else {
                    listOfNotNull(layout, realties, rent)
                }
            }
            ObjectOfferType.RENT -> listOfNotNull(rent, layout, realties)
        }
    }

    /**
     * Counts are scoped to one map house through osmId. As in getListingTabs for this context,
     * there are only sale and rent tabs, and sale depends on the realties flag alone.
     */
    private suspend fun getListingTabsWithCountsForMapOSMPullup(osmId: Long): List<ListingTab> {
        val offerType = filterRepository.objectOfferType.value
        val saleFilter = filterRepository.getSaleFilter()
        val rentFilter = filterRepository.getRentFilter()

        val sale =
            if (appFeaturesService.isListingRealtiesAvailable) {
                val saleCount = if (offerType == ObjectOfferType.SALE) runCatching {
                    filterRepository.getApartmentFilterResultCount(
                        filter = saleFilter,
                        geoFilter = null,
                        complexId = null,
                        osmId = osmId,
                    )
                }.getOrNull() else null
                ListingTab(saleCount, ListingTabType.SALE)
            } else {
                null
            }

        val rent =
            if (appFeaturesService.isListingRentRealtiesAvailable) {
                val rentCount = if (offerType == ObjectOfferType.RENT) runCatching {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = rentFilter,
                        geoFilter = null,
                        complexId = null,
                        osmId = osmId,
                    )
                }.getOrNull() else null
                ListingTab(rentCount, ListingTabType.RENT)
            } else {
                null
            }

        // With offer type RENT and rent count 3 this returns [RENT(3), SALE(null)].
        return when (offerType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> listOfNotNull(sale, rent)
            ObjectOfferType.RENT -> listOfNotNull(rent, sale)
        }
    }
}
