/*
 * Binds the card from building_details_airflight: the button and the image found in it by id, plus
 * the card as root. inflate creates the view tree detached and passes its root to bind. bind
 * checks the button first and then the image, so when both are absent the error names the button.
 * Either missing view ends bind with a NullPointerException carrying the id's resource name.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.building_details_airflight.
 */
public final class BuildingDetailsAirflightBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies the inflated view cast to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsAirFlight;

  @NonNull
  public final ImageView ivBuildingDetailsAirFlight;

  private BuildingDetailsAirflightBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsAirFlight,
      @NonNull ImageView ivBuildingDetailsAirFlight) {
    this.rootView = rootView;
    this.btnBuildingDetailsAirFlight = btnBuildingDetailsAirFlight;
    this.ivBuildingDetailsAirFlight = ivBuildingDetailsAirFlight;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A one-argument form for callers that have no parent view; the result is not attached anywhere.
   */
  @NonNull
  public static BuildingDetailsAirflightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsAirflightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.building_details_airflight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsAirflightBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBuildingDetailsAirFlight;
      MaterialButton btnBuildingDetailsAirFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsAirFlight == null) {
        break missingId;
      }

      id = R.id.ivBuildingDetailsAirFlight;
      // Found only among the descendants of rootView, as for the button above.
      ImageView ivBuildingDetailsAirFlight = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingDetailsAirFlight == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a MaterialCardView fails here
      // with ClassCastException.
      return new BuildingDetailsAirflightBinding((MaterialCardView) rootView,
          btnBuildingDetailsAirFlight, ivBuildingDetailsAirFlight);
    }
    // Uses the resource name, not the raw integer, so the message reads as the id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
