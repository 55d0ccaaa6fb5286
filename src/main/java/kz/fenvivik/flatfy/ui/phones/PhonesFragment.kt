/*
 * Lists the phone numbers from its view model as full-width buttons in a RecyclerView. A tap hands
 * the number to the view model's call, and the toolbar's navigation button exits the screen.
 */
package kz.fenvivik.flatfy.ui.phones

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentListScreenBinding

@AndroidEntryPoint
class PhonesFragment : Hilt_PhonesFragment(R.layout.fragment_list_screen) {

    override val binding: FragmentListScreenBinding by viewBinding(FragmentListScreenBinding::bind)
    private val viewModel by viewModels<PhonesViewModel>()

    override fun setupViews() = with(binding) {
        toolbarListScreen.title = getString(R.string.phones_title)
        toolbarListScreen.setNavigationOnClickListener { viewModel.exit() }
        rvListScreen.layoutManager = LinearLayoutManager(requireContext())
        // No notify calls are made because the list is read once from the arguments and never
        // changes.
        rvListScreen.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = viewModel.phones.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                MaterialButton(parent.context, null, R.attr.btnSecondary).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setIconResource(R.drawable.ic_call_outline)
                }
            ) {}

            // Views are recycled, so the text and listener are set on every bind for the number at
            // this position.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val phone = viewModel.phones[position]
                (holder.itemView as MaterialButton).apply {
                    text = phone
                    // call starts an ACTION_DIAL intent, which only fills in the dialler and needs
                    // no call permission.
                    setOnClickListener { viewModel.call(requireContext(), phone) }
                }
            }
        }
    }
}
