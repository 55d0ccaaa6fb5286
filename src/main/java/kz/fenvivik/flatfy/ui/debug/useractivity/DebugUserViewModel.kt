/*
 * Thin suspend wrappers over DebugService: records() returns the records grouped by activity type,
 * and clear() deletes them. Both must be called from a coroutine.
 */
package kz.fenvivik.flatfy.ui.debug.useractivity

import com.jalvomex.domain.model.useractivity.UserActivityRecord
import com.jalvomex.domain.model.useractivity.UserActivityType
import com.jalvomex.sdk.service.debug.DebugService
import javax.inject.Inject
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

/**
 * The user activity the app has recorded, by type, and clearing it.
 */
class DebugUserViewModel @Inject constructor(
    private val debugService: DebugService,
) : BaseViewModel() {

    suspend fun records(): Map<UserActivityType, List<UserActivityRecord>> = debugService.getAllUserActivityRecords()

    suspend fun clear() = debugService.clearUserActivityRecords()
}
