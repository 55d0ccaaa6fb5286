/*
 * Hosts one page of apartment layouts for a building group and lists them in a RecyclerView
 * through AdapterBuildingApartments. The page's layouts and group id are read from its view model,
 * while newInstance packs them into the arguments bundle. Taps on a card or on its favorite button
 * go to the view model, which also supplies each apartment's favorite flow.
 */
package kz.fenvivik.flatfy.ui.building.apartments.page

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.layout.Layout
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingApartmentsPageBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

@AndroidEntryPoint
class BuildingApartmentsPageFragment : Hilt_BuildingApartmentsPageFragment(
    R.layout.fragment_building_apartments_page
) {
    override val binding: FragmentBuildingApartmentsPageBinding by viewBinding(FragmentBuildingApartmentsPageBinding::bind)
    private val viewModel: BuildingApartmentsPageViewModel by viewModels()
    /**
     * Created lazily once per fragment instance and reused when the view is recreated, so the
     * click listeners are wired only once.
     */
    private val adapterBuildingApartments: AdapterBuildingApartments by lazy {
        AdapterBuildingApartments(
            fragment = this,
            isFavorite = viewModel::favoriteForLayout
        ).apply {
            onItemClickListener = OnItemClickListener { layout, _ ->
                viewModel.openApartmentDetails(layout)
            }
            onFavoriteClickListener = OnItemClickListener { layout, _ ->
                viewModel.toggleFavoriteForLayout(layout)
            }
        }
    }
    val layoutGroupId get() = viewModel.layoutGroupId

    override fun setupViews() {
        with(binding) {
            Insettie.applyTo(
                arrayOf<View>(rvBuildingDetailsApartments),
                Insettie.navigationBar,
                Insettie.InsetsStrategy.PADDING
            )

            setupApartmentsList()
        }
    }

    private fun setupApartmentsList() {
        with(binding) {
            rvBuildingDetailsApartments.apply {
                adapter = adapterBuildingApartments.apply {
                    // The view model's list is submitted each time the view is set up.
                    submitList(viewModel.layouts)
                }
                layoutManager = BuildingApartmentsLayoutManager(context)
                // Fixed size tells RecyclerView that adapter changes do not resize the list
                // itself, so it can skip a full relayout for them.
                setHasFixedSize(true)
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view. Detaching it here keeps the destroyed RecyclerView from
        // staying registered with the adapter.
        binding.rvBuildingDetailsApartments.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(layoutGroupId: Int, layouts: List<Layout>): BuildingApartmentsPageFragment {
            return BuildingApartmentsPageFragment().apply {
                arguments = bundleOf(
                    "apartments_group" to layouts,
                    "apartments_group_id" to layoutGroupId
                )
            }
        }
    }
}
