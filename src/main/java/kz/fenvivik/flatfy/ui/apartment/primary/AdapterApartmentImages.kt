package kz.fenvivik.flatfy.ui.apartment.primary

import kz.fenvivik.flatfy.ui.AdapterPagerImages

/**
 * The layout's pictures in the header pager: the app's picture pages.
 */
typealias AdapterApartmentImages = AdapterPagerImages
