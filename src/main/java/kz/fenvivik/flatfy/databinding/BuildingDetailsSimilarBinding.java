package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.building_details_similar.
 */
public final class BuildingDetailsSimilarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBuildingDetailsSimilar;

  private BuildingDetailsSimilarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBuildingDetailsSimilar) {
    this.rootView = rootView;
    this.rvBuildingDetailsSimilar = rvBuildingDetailsSimilar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.building_details_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsSimilarBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rvBuildingDetailsSimilar;
      RecyclerView rvBuildingDetailsSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsSimilar == null) {
        break missingId;
      }

      return new BuildingDetailsSimilarBinding((LinearLayout) rootView, rvBuildingDetailsSimilar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
