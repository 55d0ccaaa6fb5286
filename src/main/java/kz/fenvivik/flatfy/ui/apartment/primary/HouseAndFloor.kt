package kz.fenvivik.flatfy.ui.apartment.primary

/**
 * One house a layout is built in, as the floor row of the main figures writes it.
 */
data class HouseAndFloor(val floorText: CharSequence)
