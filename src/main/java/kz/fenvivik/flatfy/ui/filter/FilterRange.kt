package kz.fenvivik.flatfy.ui.filter

/**
 * A screen setting a filter's lower and upper bound; null leaves that side open.
 */
interface FilterRange {
    val min: Int?
    val max: Int?
    fun apply(min: Int?, max: Int?)
}
