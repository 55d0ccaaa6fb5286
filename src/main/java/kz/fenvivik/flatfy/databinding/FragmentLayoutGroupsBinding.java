/*
 * Binds R.layout.fragment_layout_groups, requiring a ConstraintLayout root holding views with ids
 * btnBack and rvLayoutGroups, and throws naming the first id that is missing.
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

public final class FragmentLayoutGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a MaterialTextView; the view under R.id.btnBack must be that type for the
   * assignment to hold.
   */
  @NonNull
  public final MaterialTextView btnBack;

  @NonNull
  public final RecyclerView rvLayoutGroups;

  private FragmentLayoutGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnBack, @NonNull RecyclerView rvLayoutGroups) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvLayoutGroups = rvLayoutGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView; inflating with attachment off lets
   * addView do the attaching.
   */
  @NonNull
  public static FragmentLayoutGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnBack before rvLayoutGroups, so if both are absent only btnBack appears in the error.
   */
  @NonNull
  public static FragmentLayoutGroupsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvLayoutGroups;
      RecyclerView rvLayoutGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroups == null) {
        break missingId;
      }

      // The cast runs last; a root that is some other ViewGroup passes both lookups and then
      // throws ClassCastException.
      return new FragmentLayoutGroupsBinding((ConstraintLayout) rootView, btnBack, rvLayoutGroups);
    }
    // Only reached after a break; getResourceName turns the failed id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
