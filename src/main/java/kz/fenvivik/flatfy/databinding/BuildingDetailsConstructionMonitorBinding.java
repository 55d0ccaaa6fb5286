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
 * Typed references to the views of R.layout.building_details_construction_monitor.
 */
public final class BuildingDetailsConstructionMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBuildingDetailsConstructionMonitor;

  private BuildingDetailsConstructionMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBuildingDetailsConstructionMonitor) {
    this.rootView = rootView;
    this.rvBuildingDetailsConstructionMonitor = rvBuildingDetailsConstructionMonitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingDetailsConstructionMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingDetailsConstructionMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.building_details_construction_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingDetailsConstructionMonitorBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rvBuildingDetailsConstructionMonitor;
      RecyclerView rvBuildingDetailsConstructionMonitor = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsConstructionMonitor == null) {
        break missingId;
      }

      return new BuildingDetailsConstructionMonitorBinding((LinearLayout) rootView,
          rvBuildingDetailsConstructionMonitor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
