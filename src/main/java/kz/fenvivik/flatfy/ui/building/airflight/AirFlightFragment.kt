/*
 * Plays the flyover video with the platform media controls and a back button that closes the
 * screen through the view model. The video address is read from the view model, which takes it
 * from the screen's arguments, and playback is asked for as soon as the views are set up.
 */
package kz.fenvivik.flatfy.ui.building.airflight

import android.net.Uri
import android.widget.MediaController
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentAirFlightBinding
import kz.fenvivik.flatfy.ui.common.Insettie

/**
 * Plays a building's flyover video.
 */
@AndroidEntryPoint
class AirFlightFragment : Hilt_AirFlightFragment(R.layout.fragment_air_flight) {

    override val binding by viewBinding(FragmentAirFlightBinding::bind)
    private val viewModel: AirFlightViewModel by viewModels()

    override fun setupViews() = with(binding) {
        Insettie.applyTo(btnAirFlightBack, type = Insettie.statusBar)
        btnAirFlightBack.setOnClickListener { viewModel.exit() }
        // The controls are anchored to the video view and built from the fragment's context, which
        // requireContext demands be attached.
        videoAirFlight.setMediaController(MediaController(requireContext()).also { it.setAnchorView(videoAirFlight) })
        videoAirFlight.setVideoURI(Uri.parse(viewModel.videoUrl))
        videoAirFlight.start()
    }
}
