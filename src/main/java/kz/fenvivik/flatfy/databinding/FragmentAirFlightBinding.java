/*
 * Binds the air-flight layout, a FrameLayout root holding a back button and a VideoView; bind
 * checks that both children exist before it builds the binding, and it throws a
 * NullPointerException naming the first missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_air_flight: the back button and the video.
 */
public final class FragmentAirFlightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAirFlightBack;

  @NonNull
  public final VideoView videoAirFlight;

  private FragmentAirFlightBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnAirFlightBack, @NonNull VideoView videoAirFlight) {
    this.rootView = rootView;
    this.btnAirFlightBack = btnAirFlightBack;
    this.videoAirFlight = videoAirFlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirFlightBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the absent view, so the
    // code after the block can name it; a full pass returns from inside and never reaches that
    // code.
    missingId: {
      id = R.id.btnAirFlightBack;
      MaterialButton btnAirFlightBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAirFlightBack == null) {
        break missingId;
      }

      id = R.id.videoAirFlight;
      VideoView videoAirFlight = ViewBindings.findChildViewById(rootView, id);
      if (videoAirFlight == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root
      // type, which throws ClassCastException.
      return new FragmentAirFlightBinding((FrameLayout) rootView, btnAirFlightBack, videoAirFlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
