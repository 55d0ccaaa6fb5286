package kz.fenvivik.flatfy.ui.main.profile.realties.published

import com.jalvomex.domain.model.realtyform.RealtyForm

/**
 * Opens the published listing a row shows.
 */
class RealtyItemClickListener(private val fragment: ProfileRealtyPublishedFragment) : (RealtyForm) -> Unit {
    override fun invoke(realtyForm: RealtyForm) = fragment.viewModel.openRealty(realtyForm)
}
