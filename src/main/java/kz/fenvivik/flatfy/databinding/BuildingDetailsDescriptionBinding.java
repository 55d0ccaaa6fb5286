/*
 * Holds typed references for the card from building_details_description: the read button and the
 * info text, along with the card root. inflate turns the layout into a detached tree and binds it,
 * attaching it to parent only when asked. bind finds the button, then the text. It either returns
 * the filled binding or throws a NullPointerException naming the first id it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.building_details_description.
 */
public final class BuildingDetailsDescriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the card so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsInfoRead;

  @NonNull
  public final MaterialTextView tvBuildingDetailsInfo;

  /**
   * Reached only from bind, so every argument is a view found under the same root.
   */
  private BuildingDetailsDescriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsInfoRead,
      @NonNull MaterialTextView tvBuildingDetailsInfo) {
    this.rootView = rootView;
    this.btnBuildingDetailsInfoRead = btnBuildingDetailsInfoRead;
    this.tvBuildingDetailsInfo = tvBuildingDetailsInfo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.building_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBuildingDetailsInfoRead;
      // The search covers the views below rootView; rootView itself is never matched, even when it
      // has the same id.
      MaterialButton btnBuildingDetailsInfoRead = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsInfoRead == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsInfo;
      MaterialTextView tvBuildingDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsInfo == null) {
        break missingId;
      }

      return new BuildingDetailsDescriptionBinding((MaterialCardView) rootView,
          btnBuildingDetailsInfoRead, tvBuildingDetailsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the id's resource name, so a layout that lacks one of these views is
    // named when binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
