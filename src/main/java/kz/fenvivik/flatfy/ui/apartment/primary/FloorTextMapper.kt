/*
 * Maps a HouseAndFloor value to its floorText, returned unchanged.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

internal object FloorTextMapper : (HouseAndFloor) -> CharSequence {
    override fun invoke(it: HouseAndFloor): CharSequence = it.floorText
}
