/*
 * Shows a building's rent listings in a RecyclerView and pages through them. The adapter sends
 * item clicks and next-page requests to the view model, which returns data through two flows. The
 * first page is taken once from realtiesInit, then realtiesMore is collected for later pages. The
 * flag isInitialPageSubmitted keeps the first page from being submitted again when the view is
 * recreated.
 */
package kz.fenvivik.flatfy.ui.building.realties.rent

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingRealtiesBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

@AndroidEntryPoint
class BuildingRealtiesRentFragment :
    Hilt_BuildingRealtiesRentFragment(R.layout.fragment_building_realties) {

    override val binding by viewBinding(FragmentBuildingRealtiesBinding::bind)
    private val viewModel by viewModels<BuildingRealtiesRentViewModel>()

    /**
     * Held by the fragment rather than its view, so it survives view recreation and later
     * setupViews calls go straight to collecting realtiesMore.
     */
    private var isInitialPageSubmitted = false

    /**
     * Lazy on the fragment, so the same adapter and its current list are reused when the view is
     * rebuilt.
     */
    private val adapterBuildingRealties by lazy {
        AdapterApartmentsListing(
            this,
            getIsUserRealtyState = viewModel::getIsUserRealtyState,
            priceFormatter = viewModel::priceFormatter,
            textWithOptionalId = viewModel::textWithOptionalApartmentId
        ).apply {
            onItemClickListener = OnItemClickListener { item, _ ->
                viewModel.openRealtyDetails(item)
            }

            // The adapter calls this when it needs another page; the result comes back through
            // realtiesMore, not from this call.
            loadNextListener = {
                viewModel.loadMoreRealties()
            }
        }
    }

    override fun setupViews() {
        Insettie.applyTo(arrayOf(binding.btnBack), Insettie.statusBar)
        Insettie.applyTo(
            arrayOf(binding.rvBuildingRealties),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )

        binding.failureBuildingRealties.btnFailureTryAgain.gone()
        binding.rvBuildingRealties.adapter = adapterBuildingRealties
        binding.rvBuildingRealties.layoutManager =
            LinearLayoutManager(binding.rvBuildingRealties.context)

        binding.btnBack.setOnClickListener {
            viewModel.exit()
        }

        observeInitRealties()
    }

    // Takes the first page once, then keeps listening for further pages
    private fun observeInitRealties() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        if (!isInitialPageSubmitted) {
            // first() suspends until realtiesInit emits, then stops collecting it.
            val realties = viewModel.realtiesInit.first()
            adapterBuildingRealties.submitList(realties)
            isInitialPageSubmitted = true
        }
        // Starts only after the initial page is submitted, so later pages are always submitted
        // after the first one.
        observeMoreRealties()
    }

    private fun observeMoreRealties() = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        viewModel.realtiesMore.collect { realties ->
            adapterBuildingRealties.removeLoading()
            adapterBuildingRealties.submitList(realties)
        }
    }

    companion object {
        fun newInstance(buildingId: Int) = BuildingRealtiesRentFragment().apply {
            arguments = bundleOf("building_id" to buildingId)
        }
    }
}
