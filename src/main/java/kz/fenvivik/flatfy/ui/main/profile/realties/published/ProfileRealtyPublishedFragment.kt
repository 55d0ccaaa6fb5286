/*
 * Shows the user's published realties and handles taps on them. setupViews sets insets on the
 * list, attaches the adapter and starts two collectors on the view lifecycle scope, which pass the
 * currency and the published list to observer objects holding this fragment. Unpublishing an item
 * calls the view model and then adds a snack to containerProfileRealtyDrafted. Snacks are inflated
 * asynchronously, and the container is trimmed to four before each one.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.published

import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.realtyform.RealtyForm
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentProfileRealtyPublishedBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.main.profile.realties.AdapterUserRealtiesDetailed

@AndroidEntryPoint
class ProfileRealtyPublishedFragment :
    Hilt_ProfileRealtyPublishedFragment(R.layout.fragment_profile_realty_published) {


    override val binding by viewBinding(FragmentProfileRealtyPublishedBinding::bind)
    val viewModel: ProfileRealtyPublishedViewModel by viewModels()

    /**
     * Read once from getCurrency() when the fragment instance is built; as a var it can be
     * replaced later through the fragment reference.
     */
    var currentCurrency: Currency = getCurrency()

    /**
     * Built on first access, which is in setupPublishedList; inside apply, this is the adapter, so
     * the fragment has to be named as this@ProfileRealtyPublishedFragment.
     */
    val adapterUserRealtiesDetailed by lazy {
        AdapterUserRealtiesDetailed(this).apply {
            onItemClickListener = RealtyItemClickListener(this@ProfileRealtyPublishedFragment)

            // The snack is shown as soon as the view model call returns, without waiting for any
            // result of the unpublish.
            onUnpublishClickListener = {
                viewModel.unpublishRealty(it.realtyId)
                showDraftedSnack(it)
            }
            onShareClickListener = { viewModel.shareRealty(this@ProfileRealtyPublishedFragment, it.realtyId) }
        }
    }

    override fun setupViews() {
        Insettie.applyTo(arrayOf<View>(binding.rvProfileRealtyPublished), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)

        // with(binding) is needed only for setupPublishedList, which is an extension on the
        // binding type.
        with(binding) {
            setupPublishedList()
            observeCurrentCurrency()
            observeUserRealties()
        }
    }

    private fun FragmentProfileRealtyPublishedBinding.setupPublishedList() {
        rvProfileRealtyPublished.run {
            adapter = adapterUserRealtiesDetailed
            layoutManager = LinearLayoutManager(context)
            // Lets the RecyclerView skip re-measuring itself when the adapter contents change.
            setHasFixedSize(true)
        }
    }

    private fun addSnackChild(viewSetup: (View) -> Unit) {
        val containerProfileRealtyDrafted = binding.containerProfileRealtyDrafted
        // Keep at most four snacks, dropping the oldest one
        if (containerProfileRealtyDrafted.childCount >= 4) {
            containerProfileRealtyDrafted.removeViewAt(0)
        }
        // AsyncLayoutInflater inflates off the main thread and does not attach the view to the
        // parent, so adding the snack is left to the listener.
        val asyncLayoutInflater = AsyncLayoutInflater(containerProfileRealtyDrafted.context)
        val addSnackInflateListener = AddSnackInflateListener(viewSetup, containerProfileRealtyDrafted)
        asyncLayoutInflater.inflate(R.layout.snack_profile_realty_drafted, containerProfileRealtyDrafted, addSnackInflateListener)
    }

    /**
     * Collection pauses while the fragment is below RESUMED and continues on resume; the job is
     * cancelled when the view lifecycle is destroyed.
     */
    private fun observeUserRealties(): Job = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        viewModel.userRealtiesPublished.collect(UserRealtiesPublishedObserver(this@ProfileRealtyPublishedFragment))
    }

    private fun observeCurrentCurrency(): Job = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect(CurrentCurrencyObserver(this@ProfileRealtyPublishedFragment))
    }


    fun showDraftedSnack(realtyForm: RealtyForm) {
        val containerProfileRealtyDrafted = binding.containerProfileRealtyDrafted
        // Keep at most four snacks, dropping the oldest one
        if (containerProfileRealtyDrafted.childCount >= 4) {
            // With four snacks present, index 0 (the earliest added) is removed, leaving three
            // before the new one is inflated.
            containerProfileRealtyDrafted.removeViewAt(0)
        }
        AsyncLayoutInflater(containerProfileRealtyDrafted.context).inflate(
            R.layout.snack_profile_realty_drafted,
            containerProfileRealtyDrafted,
            DraftedSnackInflateListener(containerProfileRealtyDrafted, realtyForm)
        )
    }

}
