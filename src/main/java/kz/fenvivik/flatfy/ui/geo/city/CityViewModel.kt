package kz.fenvivik.flatfy.ui.geo.city

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The city screen's view model; nothing in the app opens that screen yet.
 */
class CityViewModel @Inject constructor() : BaseViewModel()
