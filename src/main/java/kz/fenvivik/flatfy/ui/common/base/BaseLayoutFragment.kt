package kz.fenvivik.flatfy.ui.common.base

import androidx.annotation.LayoutRes

/**
 * A page of the listing: a list of projects or apartments.
 */
abstract class BaseLayoutFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes)
