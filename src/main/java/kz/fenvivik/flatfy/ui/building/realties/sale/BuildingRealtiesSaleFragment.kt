/*
 * Shows a building's apartments for sale in a scrolling list driven by
 * BuildingRealtiesSaleViewModel. setupViews fits the back button and list to system insets,
 * attaches the adapter and starts observation. The first list is read once from realtiesInit and
 * submitted. Only then does collection of realtiesMore begin, and each of its lists passes through
 * ObserveMoreRealtiesCollector into the same adapter. Item clicks, next-page requests and the back
 * button all call into the view model.
 */
package kz.fenvivik.flatfy.ui.building.realties.sale

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingRealtiesBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

@AndroidEntryPoint
class BuildingRealtiesSaleFragment :
    Hilt_BuildingRealtiesSaleFragment(R.layout.fragment_building_realties) {

    companion object {
        /**
         * Puts buildingId into the arguments under the "building_id" key, so any reader of these
         * arguments must use the same key.
         */
        fun newInstance(buildingId: Int) =
            BuildingRealtiesSaleFragment().apply { arguments = bundleOf("building_id" to buildingId) }
    }

    override val binding: FragmentBuildingRealtiesBinding by viewBinding(FragmentBuildingRealtiesBinding::bind)
    private val viewModel by viewModels<BuildingRealtiesSaleViewModel>()
    /**
     * Internal so that ObserveMoreRealtiesCollector can reach it. Lazy, so it is first built when
     * setupViews attaches it, with its formatting callbacks bound to view-model methods.
     */
    internal val adapterBuildingRealties: AdapterApartmentsListing by lazy {
        AdapterApartmentsListing(
            this,
            getIsUserRealtyState = viewModel::getIsUserRealtyState,
            priceFormatter = viewModel::priceFormatter,
            textWithOptionalId = viewModel::textWithOptionalApartmentId,
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ -> viewModel.openRealtyDetails(item) }
            // This only asks for the next page. The list changes only when the realtiesMore
            // collector submits a new list.
            loadNextListener = { viewModel.loadMoreRealties() }
        }
    }

    override fun setupViews() {
        Insettie.applyTo(binding.btnBack, type = Insettie.statusBar)
        Insettie.applyTo(
            binding.rvBuildingRealties,
            type = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        binding.failureBuildingRealties.btnFailureTryAgain.gone()

        binding.rvBuildingRealties.adapter = adapterBuildingRealties
        binding.rvBuildingRealties.layoutManager = LinearLayoutManager(binding.rvBuildingRealties.context)

        binding.btnBack.setOnClickListener { viewModel.exit() }

        // Called after the adapter is attached, so the first submitted list has a list view to
        // render into.
        observeInitRealties()
    }

    // The first page is taken once; further pages are observed afterwards.
    private fun observeInitRealties(): Job =
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // first() suspends until realtiesInit emits, then stops collecting it.
            val realties = viewModel.realtiesInit.first()
            adapterBuildingRealties.submitList(realties)
            observeMoreRealties()
        }

    private fun observeMoreRealties(): Job =
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { viewModel.realtiesMore.collect(ObserveMoreRealtiesCollector(this@BuildingRealtiesSaleFragment)) }

}
