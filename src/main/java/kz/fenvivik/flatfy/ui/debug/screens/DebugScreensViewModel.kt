package kz.fenvivik.flatfy.ui.debug.screens

import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The debug list of screens to open. Nothing says which screens it lists, so it has no members;
 * it exists for its committed DI bindings.
 */
class DebugScreensViewModel @Inject constructor() : BaseViewModel()
