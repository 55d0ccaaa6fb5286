/*
 * Shows the sign-in prompt as a bottom sheet whose behaviour is taken from the layout's behaviour
 * container. Its button opens sign-in, and closing the sheet leaves through the view model.
 */
package kz.fenvivik.flatfy.ui.main.favorites.auth

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFavoriteAuthPromtBinding

/**
 * The sheet asking an anonymous user to sign in to keep favourites.
 */
@AndroidEntryPoint
class FavoriteAuthPromtFragment : Hilt_FavoriteAuthPromtFragment(R.layout.fragment_sheet_favorite_auth_promt) {

    override val binding by viewBinding(FragmentSheetFavoriteAuthPromtBinding::bind)

    /**
     * Lazy, so the lookup waits until the view exists; BottomSheetBehavior.from throws when the
     * container carries no BottomSheetBehavior.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: FavoriteAuthPromtViewModel by viewModels()

    override fun setupViews() {
        // The base class's setup runs before the button is wired.
        super.setupViews()
        binding.btnFavoriteAuth.setOnClickListener { viewModel.openLogInScreen() }
    }

    override fun exit() {
        viewModel.exit()
    }
}
