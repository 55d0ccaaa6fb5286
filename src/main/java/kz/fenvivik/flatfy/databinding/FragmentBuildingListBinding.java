/*
 * Binds the building list layout. bind finds the back header and then the RecyclerView under a
 * LinearLayout root and returns a binding holding them. If either is absent, it throws a
 * NullPointerException naming the first id it could not find. bind is the only factory, so the
 * view must already be inflated from fragment_building_list.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_building_list: the back header and the list.
 */
public final class FragmentBuildingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnBuildingListBack;

  @NonNull
  public final RecyclerView rvBuildingList;

  private FragmentBuildingListBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView btnBuildingListBack, @NonNull RecyclerView rvBuildingList) {
    this.rootView = rootView;
    this.btnBuildingListBack = btnBuildingListBack;
    this.rvBuildingList = rvBuildingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBuildingListBack;
      MaterialTextView btnBuildingListBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingListBack == null) {
        break missingId;
      }

      // Reached only after the header was found; if both views are absent, only the header's id is
      // reported.
      id = R.id.rvBuildingList;
      RecyclerView rvBuildingList = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingList == null) {
        break missingId;
      }

      // The root cast runs after the lookups, so a missing child is reported ahead of a wrong root
      // type.
      return new FragmentBuildingListBinding((LinearLayout) rootView, btnBuildingListBack, rvBuildingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
