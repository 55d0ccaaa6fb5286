/*
 * Wraps the card inflated from building_details_attrs, holding the show-attributes button and the
 * attributes RecyclerView as final fields next to the card root. Callers either inflate, which
 * creates the tree and then binds it, or bind a view they already have; both end in the same
 * lookup. The lookup goes button first, then list, and the first one absent raises a
 * NullPointerException with its resource name.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.building_details_attrs.
 */
public final class BuildingDetailsAttrsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBuildingDetailsShowAttrs;

  /**
   * Only the reference is bound; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvBuildingDetailsAttrs;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private BuildingDetailsAttrsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBuildingDetailsShowAttrs,
      @NonNull RecyclerView rvBuildingDetailsAttrs) {
    this.rootView = rootView;
    this.btnBuildingDetailsShowAttrs = btnBuildingDetailsShowAttrs;
    this.rvBuildingDetailsAttrs = rvBuildingDetailsAttrs;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.building_details_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsAttrsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBuildingDetailsShowAttrs;
      MaterialButton btnBuildingDetailsShowAttrs = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsShowAttrs == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsAttrs;
      // The generic return type is inferred from the local's type, so a view of another type under
      // this id would fail with ClassCastException.
      RecyclerView rvBuildingDetailsAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsAttrs == null) {
        break missingId;
      }

      return new BuildingDetailsAttrsBinding((MaterialCardView) rootView,
          btnBuildingDetailsShowAttrs, rvBuildingDetailsAttrs);
    }
    // id still holds the failing lookup: the button's when the button is absent, the list's
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
