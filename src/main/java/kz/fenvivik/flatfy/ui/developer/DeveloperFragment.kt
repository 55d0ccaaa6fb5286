/*
 * Lists buildings from the view model in a vertical RecyclerView of cells. Only the first value of
 * the buildings flow is used, taken once the fragment is resumed. That value sets the adapter and,
 * when the view model derives a developer name from it, replaces the default toolbar title.
 * Tapping a cell asks the view model to open that building.
 */
package kz.fenvivik.flatfy.ui.developer

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListScreenBinding
import kz.fenvivik.flatfy.ui.common.components.ui.CellView
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.observeOnce

@AndroidEntryPoint
class DeveloperFragment : Hilt_DeveloperFragment(R.layout.fragment_list_screen) {

    override val binding: FragmentListScreenBinding by viewBinding(FragmentListScreenBinding::bind)
    private val viewModel by viewModels<DeveloperViewModel>()

    override fun setupViews() {
        binding.toolbarListScreen.title = getString(R.string.developer)
        binding.toolbarListScreen.setNavigationOnClickListener { viewModel.exit() }
        binding.rvListScreen.layoutManager = LinearLayoutManager(requireContext())
        // observeOnce takes first(), so later emissions do not refresh the list.
        viewModel.buildings.observeOnce(this) { buildings ->
            viewModel.developerName(buildings)?.let { binding.toolbarListScreen.title = it }
            binding.rvListScreen.adapter = AdapterProjects(buildings)
        }
    }

    /**
     * Holds a fixed list, so showing a different list means creating a new adapter rather than
     * notifying a data change.
     */
    private inner class AdapterProjects(private val buildings: List<Building>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = buildings.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            CellView(parent.context).apply {
                // RecyclerView params are set here because the cell has no parent yet; the bottom
                // margin of dp8 spaces the rows.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = dp8 }
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val building = buildings[position]
            (holder.itemView as CellView).apply {
                title = building.actualName
                subtitle = building.address
                // Uses the smallest size of the first image; a building with no images leaves
                // image null.
                image = building.images.firstOrNull()?.fit(Image.Size.Smallest)?.url
                setOnCellClickListener { viewModel.openBuilding(building) }
            }
        }
    }
}
