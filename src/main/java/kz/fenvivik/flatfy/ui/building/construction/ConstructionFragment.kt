package kz.fenvivik.flatfy.ui.building.construction

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingListBinding
import kz.fenvivik.flatfy.ui.building.AdapterBuildingConstructionProgress
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

/**
 * How a house's construction went: its reports side by side, newest photos on each card.
 */
@AndroidEntryPoint
class ConstructionFragment : Hilt_ConstructionFragment(R.layout.fragment_building_list) {

    override val binding by viewBinding(FragmentBuildingListBinding::bind)
    private val viewModel: ConstructionViewModel by viewModels()

    override fun setupViews() {
        val adapter = AdapterBuildingConstructionProgress().apply {
            onItemClickListener = OnItemClickListener { point, _ -> viewModel.openPhotos(point) }
        }
        with(binding) {
            Insettie.applyTo(btnBuildingListBack, type = Insettie.statusBar)
            btnBuildingListBack.text = viewModel.houseName
            btnBuildingListBack.setOnClickListener { viewModel.exit() }
            rvBuildingList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvBuildingList.adapter = adapter
        }
        lifecycleScope.launchWhenResumed { viewModel.points.collect(adapter::submitList) }
    }
}
