/*
 * Binds the building realties layout: a ConstraintLayout root with a back header, an included
 * failure state and a RecyclerView. inflate builds it detached and may add it to a parent before
 * handing the root to bind. bind looks up each view in order. For the include, it passes the found
 * view to StateFailureBinding.bind, so the included views are reached through a nested binding.
 * The first missing view ends in a NullPointerException naming its id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_building_realties. The failure state is an
 * included layout, bound as its own StateFailureBinding.
 */
public final class FragmentBuildingRealtiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnBack;

  /**
   * Holds the nested binding for the included layout rather than the include's View.
   */
  @NonNull
  public final StateFailureBinding failureBuildingRealties;

  @NonNull
  public final RecyclerView rvBuildingRealties;

  private FragmentBuildingRealtiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack, @NonNull StateFailureBinding failureBuildingRealties,
      @NonNull RecyclerView rvBuildingRealties) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.failureBuildingRealties = failureBuildingRealties;
    this.rvBuildingRealties = rvBuildingRealties;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingRealtiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingRealtiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_building_realties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingRealtiesBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The include's id is searched under this root; the view found is the included layout's
      // root, which is then handed to StateFailureBinding.bind.
      id = R.id.failureBuildingRealties;
      View failureBuildingRealties = ViewBindings.findChildViewById(rootView, id);
      if (failureBuildingRealties == null) {
        break missingId;
      }
      // Nothing here catches an exception thrown by StateFailureBinding.bind, so such an exception
      // leaves this method directly instead of going through the missingId break, and
      // rvBuildingRealties is never looked up.
      StateFailureBinding binding_failureBuildingRealties = StateFailureBinding.bind(failureBuildingRealties);

      id = R.id.rvBuildingRealties;
      RecyclerView rvBuildingRealties = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingRealties == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the include's View.
      return new FragmentBuildingRealtiesBinding((ConstraintLayout) rootView, btnBack,
          binding_failureBuildingRealties, rvBuildingRealties);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
