/*
 * Hosts the onboarding by following the step of the shared OnBoardViewModel. It puts that step's
 * fragment in one child container and the map or listing background in another. The step fragments
 * reach the same view model through this fragment as their parent and call next, which emits a new
 * step back here.
 */
package kz.fenvivik.flatfy.ui.onboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel.Step
import kz.fenvivik.flatfy.ui.onboard.city.CityOnBoardSheetFragment
import kz.fenvivik.flatfy.ui.onboard.content.background.listing.ListingOnBoardBgFragment
import kz.fenvivik.flatfy.ui.onboard.content.background.map.MapOnBoardBgFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.favorites.FavoritesOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.location.LocationOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.notifications.NotificationsOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.projects.ProjectsOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.country.CountryOnBoardFragment

/**
 * Shows the current onboarding step over its background (the map or the listing).
 */
@AndroidEntryPoint
class OnBoardFragment : Hilt_OnBoardFragment(R.layout.fragment_onboard) {

    override val binding: ViewBinding get() = ViewBinding { requireView() }

    private val viewModel: OnBoardViewModel by viewModels()

    override fun setupViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow gives its current value first, so a recreated view shows the current
            // step at once.
            viewModel.step.collect(::showStep)
        }
    }

    private fun showStep(step: Step) {
        val background: Class<out Fragment> =
            if (step.overMap) MapOnBoardBgFragment::class.java else ListingOnBoardBgFragment::class.java
        // This is an expression over the enum, so a new Step will not compile until it has a
        // branch here.
        val content: Class<out Fragment> = when (step) {
            Step.COUNTRY -> CountryOnBoardFragment::class.java
            Step.CITY -> CityOnBoardSheetFragment::class.java
            Step.PROJECTS -> ProjectsOnBoardFragment::class.java
            Step.FAVORITES -> FavoritesOnBoardFragment::class.java
            Step.LANGUAGE -> LanguageOnBoardFragment::class.java
            Step.LOCATION -> LocationOnBoardFragment::class.java
            Step.NOTIFICATIONS -> NotificationsOnBoardFragment::class.java
        }
        childFragmentManager.commit {
            // A fragment is replaced only when its class differs, so one that is already there is
            // kept, including one restored after recreation. From COUNTRY to CITY both steps are
            // over the map, so the map stays and only the content changes. From PROJECTS to
            // FAVORITES the listing takes the map's place.
            if (!background.isInstance(childFragmentManager.findFragmentById(R.id.containerOnBoardBg))) {
                replace(R.id.containerOnBoardBg, background, null)
            }
            if (!content.isInstance(childFragmentManager.findFragmentById(R.id.containerOnBoardStep))) {
                replace(R.id.containerOnBoardStep, content, null)
            }
        }
    }
}
