/*
 * Holds typed references to the map card on a building's details screen. inflate builds the layout
 * detached, may add it to a parent, and then hands the root to bind. bind looks up the directions
 * button, the map image and the two-value location text under the card. Both paths end in the
 * private constructor, so a returned binding has every view set. A missing view ends in a
 * NullPointerException that names its resource id.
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
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

/**
 * Typed references to the views of R.layout.building_details_map: the location text (title and
 * address), the map picture and the directions button.
 */
public final class BuildingDetailsMapBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as MaterialCardView rather
   * than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsMapDirections;

  @NonNull
  public final ImageView ivBuildingDetailsMap;

  @NonNull
  public final TwoValueText tvBuildingDetailsMap;

  private BuildingDetailsMapBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsMapDirections,
      @NonNull ImageView ivBuildingDetailsMap, @NonNull TwoValueText tvBuildingDetailsMap) {
    this.rootView = rootView;
    this.btnBuildingDetailsMapDirections = btnBuildingDetailsMapDirections;
    this.ivBuildingDetailsMap = ivBuildingDetailsMap;
    this.tvBuildingDetailsMap = tvBuildingDetailsMap;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.building_details_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsMapBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first
      // one: with the image and the text both absent, id still holds R.id.ivBuildingDetailsMap at
      // the break.
      id = R.id.btnBuildingDetailsMapDirections;
      MaterialButton btnBuildingDetailsMapDirections = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsMapDirections == null) {
        break missingId;
      }

      id = R.id.ivBuildingDetailsMap;
      ImageView ivBuildingDetailsMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingDetailsMap == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsMap;
      TwoValueText tvBuildingDetailsMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsMap == null) {
        break missingId;
      }

      // All three children are known to be non-null here; the cast throws ClassCastException if
      // the layout's root is not a MaterialCardView.
      return new BuildingDetailsMapBinding((MaterialCardView) rootView,
          btnBuildingDetailsMapDirections, ivBuildingDetailsMap, tvBuildingDetailsMap);
    }
    // getResourceName returns the full name in package:type/entry form, so the message is the
    // fixed prefix followed by, for example, the name ending in id/tvBuildingDetailsMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
