package kz.fenvivik.flatfy.ui.building.attrs

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentBuildingListBinding
import kz.fenvivik.flatfy.ui.building.AdapterBuildingAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

/**
 * All of a building's attributes, in one list.
 */
@AndroidEntryPoint
class BuildingAttrsFragment : Hilt_BuildingAttrsFragment(R.layout.fragment_building_list) {

    override val binding by viewBinding(FragmentBuildingListBinding::bind)
    private val viewModel: BuildingAttrsViewModel by viewModels()

    override fun setupViews() = with(binding) {
        Insettie.applyTo(btnBuildingListBack, type = Insettie.statusBar)
        Insettie.applyTo(rvBuildingList, type = Insettie.navigationBar, strategy = Insettie.InsetsStrategy.PADDING)
        btnBuildingListBack.setText(R.string.building_attrs_title)
        btnBuildingListBack.setOnClickListener { viewModel.exit() }
        rvBuildingList.layoutManager = LinearLayoutManager(requireContext())
        rvBuildingList.addItemDecoration(rvBuildingList.dividerWithStartGap(0))
        rvBuildingList.adapter = AdapterBuildingAttrs().apply { submitList(viewModel.attrs) }
    }
}
