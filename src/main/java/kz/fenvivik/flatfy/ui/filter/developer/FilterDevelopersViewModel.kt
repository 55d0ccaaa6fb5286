package kz.fenvivik.flatfy.ui.filter.developer

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The developers filter. The filter has no developer criterion and nothing opens this screen yet,
 * so the view model has no members; it exists for its committed DI bindings.
 */
class FilterDevelopersViewModel @Inject constructor() : BaseViewModel()
