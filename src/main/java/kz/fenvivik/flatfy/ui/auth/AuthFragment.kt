/*
 * A bottom-sheet fragment that signs the user in either with a code for the typed input or through
 * Google. setupViews wires the input field into AuthViewModel, shows the Google button only for
 * one build target, and starts three collectors for the view model's error, Google-result and
 * button-enabled flows. The Google path runs: a click builds the options, clears the client,
 * launches the chooser through the registered launcher, then passes a non-blank ID token to the
 * view model. A successful Google result hides the sheet.
 */
package kz.fenvivik.flatfy.ui.auth

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logError
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetAuthBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.isJalvomexTarget
import kz.fenvivik.flatfy.ui.common.extensions.setDebounceOnClick
import kz.fenvivik.flatfy.ui.common.extensions.showSnack

@AndroidEntryPoint
class AuthFragment : Hilt_AuthFragment(R.layout.fragment_sheet_auth) {

    override val binding by viewBinding(FragmentSheetAuthBinding::bind)
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }
    private val viewModel: AuthViewModel by viewModels()

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires; a non-OK code, such as RESULT_CANCELED from backing out, is only logged and never
     * reaches the view model.
     */
    private val signInActivityResult =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                handleGoogleSignInResult(task)
            } else {
                logError("result code = ${result.resultCode}")
            }
        }

    override fun setupViews() {
        super.setupViews()
        // Padding for the navigation bar and the keyboard keeps the sheet content above the IME
        // while typing.
        Insettie.applyTo(
            arrayOf<View>(binding.behaviorContainer),
            Insettie.navigationBar or Insettie.ime,
            Insettie.InsetsStrategy.PADDING
        )

        setupInput()
        setupGoogleSignIn()
        setupAgreement()

        binding.btnAuthSignIn.setDebounceOnClick {
            viewModel.signInCode()
        }


        observeInputError()
        observeGoogleSignInResult()
        observeSignInEnabled()
    }

    private fun setupInput() {
        viewModel.setupInput(binding.inputAuthPhoneEmail)
    }

    private fun setupGoogleSignIn() {
        // Google sign-in and its separator are shown only for the Jalvomex target.
        binding.groupAuthSeparator.isVisible = isJalvomexTarget()
        binding.btnAuthGoogle.isVisible = isJalvomexTarget()

        binding.btnAuthGoogle.setOnClickListener {
            requestGoogleLogIn()
        }
    }

    private fun requestGoogleLogIn() {
        // requestIdToken with the server client id makes the returned account carry an ID token;
        // without it idToken would be null and handleGoogleSignInResult would do nothing.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestScopes(Scope("email"), Scope("profile"))
            .requestEmail()
            .build()

        val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        // Both calls are started without waiting on their tasks, clearing the previously chosen
        // account so the chooser is offered again.
        mGoogleSignInClient.revokeAccess()
        mGoogleSignInClient.signOut()

        launchGoogleSignInActivity(mGoogleSignInClient.signInIntent)
    }

    private fun launchGoogleSignInActivity(signInIntent: Intent) {
        signInActivityResult.launch(signInIntent)
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        task.addOnSuccessListener { account ->
            val idToken = account.idToken
            // A null or blank token is dropped with no snack and no log.
            if (!idToken.isNullOrBlank()) {
                viewModel.signInGoogle(idToken)
            }
        }.addOnFailureListener { exception ->
            logError(exception.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)
        }.addOnCanceledListener {
            // Cancellation is recorded as an exception so it appears in Crashlytics next to real
            // failures.
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Google sign in canceled"))
        }
    }

    private fun setupAgreement() = with(binding.tvAuthAgreement) {
        val agreement = getString(R.string.fg_auth_agreement)
        val preposition = getString(R.string.privacy_policy_preposition)
        val url = getString(R.string.privacy_policy_url)

        val result =
            "$agreement <a href=${url}>$preposition</a>"
        this.text = HtmlCompat.fromHtml(result, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the link would render but taps would not open it.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * launchWhenResumed pauses collection while the fragment is not resumed; a null value means
     * there is no error to show.
     */
    private fun observeInputError() = lifecycleScope.launchWhenResumed {
        viewModel.signInErrorRes.collect { result ->
            if (result != null && isAdded) binding.root.showSnack(result)
        }
    }

    private fun observeGoogleSignInResult() = lifecycleScope.launchWhenResumed {
        viewModel.googleSignInResult.collect { result ->
            result.onSuccess {
                // Only success closes the sheet; any failure leaves it open with the same generic
                // error message.
                hide(bottomSheetBehavior)
            }.onFailure {
                binding.root.showSnack(R.string.error_auth)
            }
        }
    }

    private fun observeSignInEnabled() = lifecycleScope.launchWhenResumed {
        viewModel.signInEnabled.collect { isEnabled ->
            binding.btnAuthSignIn.isEnabled = isEnabled
        }
    }

    /**
     * Leaving is handed to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
