/*
 * Wraps fragment_building_apartments_page, whose root is itself a RecyclerView. inflate builds it
 * detached and may add it to a parent, and bind casts the root instead of searching for a child.
 * The same object therefore backs both getRoot and the rvBuildingDetailsApartments field.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.fenvivik.flatfy.R;

/**
 * Typed reference to R.layout.fragment_building_apartments_page, whose root is the list itself.
 */
public final class FragmentBuildingApartmentsPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView instance as rootView; there is no separate child view behind
   * it.
   */
  @NonNull
  public final RecyclerView rvBuildingDetailsApartments;

  private FragmentBuildingApartmentsPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvBuildingDetailsApartments) {
    this.rootView = rootView;
    this.rvBuildingDetailsApartments = rvBuildingDetailsApartments;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingApartmentsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingApartmentsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_building_apartments_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildingApartmentsPageBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // named NullPointerException before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No lookup by id happens here: a root that is not a RecyclerView throws ClassCastException
    // rather than the missing-view error.
    RecyclerView rvBuildingDetailsApartments = (RecyclerView) rootView;

    return new FragmentBuildingApartmentsPageBinding((RecyclerView) rootView,
        rvBuildingDetailsApartments);
  }
}
