package kz.fenvivik.flatfy.ui.common.base

fun interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
