/*
 * Derives the published and draft counts from the repository's user listings, and opens the
 * listing form or leaves through MainRouter.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties

import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.sdk.repository.ApartmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * The user's listings: how many are published and how many are drafts, and a new one.
 */
class ProfileRealtiesViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    apartmentRepository: ApartmentRepository,
) : BaseViewModel() {

    /**
     * Recounted on each list emission; e.g. 3 published and 2 drafts give 3 here and 2 below, and
     * the two always add up to the list size.
     */
    val publishedCount: Flow<Int> = apartmentRepository.userRealties.map { realties -> realties.count { it.isPublished } }

    val draftsCount: Flow<Int> = apartmentRepository.userRealties.map { realties -> realties.count { !it.isPublished } }

    fun openRealtyFormScreen() {
        // Opens a blank form tagged as coming from the user's cabinet.
        mainRouter.runCommands(Forward(Screens.Realty.form(Analytics.SourceTag.USER_CABINET)))
    }

    override fun exit() {
        mainRouter.exit()
    }
}
