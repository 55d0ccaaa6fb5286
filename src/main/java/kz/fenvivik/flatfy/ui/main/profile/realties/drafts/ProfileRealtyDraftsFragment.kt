/*
 * Lists the user's drafts with AdapterUserRealtiesDetailed. Each row action calls
 * ProfileRealtyDraftsViewModel with the draft's realtyId, and the drafts list is collected through
 * UserRealtiesCollector while the view is resumed.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileRealtyDraftsBinding
import kz.fenvivik.flatfy.ui.main.profile.realties.AdapterUserRealtiesDetailed

/**
 * The drafts page of my listings.
 */
@AndroidEntryPoint
class ProfileRealtyDraftsFragment : Hilt_ProfileRealtyDraftsFragment(R.layout.fragment_profile_realty_drafts) {

    override val binding by viewBinding(FragmentProfileRealtyDraftsBinding::bind)

    private val viewModel: ProfileRealtyDraftsViewModel by viewModels()

    /**
     * Not private, and made on first use.
     */
    val adapterUserRealtiesDetailed by lazy {
        AdapterUserRealtiesDetailed(this).apply {
            onPublishClickListener = { viewModel.publishRealty(it.realtyId) }
            onDeleteClickListener = { viewModel.deleteRealty(it.realtyId) }
            onEditClickListener = { viewModel.editRealty(it.realtyId) }
            // A tap on the row does the same as the edit button.
            onItemClickListener = { viewModel.editRealty(it.realtyId) }
        }
    }

    override fun setupViews() {
        binding.rvProfileRealtyDrafts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvProfileRealtyDrafts.adapter = adapterUserRealtiesDetailed
        // Runs on the view's lifecycle, so collection stops with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.userRealtiesDrafts.collect(UserRealtiesCollector(this@ProfileRealtyDraftsFragment))
        }
    }
}
