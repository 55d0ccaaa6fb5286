/*
 * Binds the building apartments layout: a LinearLayout root holding a back header, a tabs
 * container and a ViewPager2. bind looks up the three views in that order, stops at the first
 * absent one and throws a NullPointerException with that view's resource name. Otherwise the
 * private constructor receives every view, and the binding exposes them as public final fields.
 * bind is the only factory, so the view passed in must already be inflated.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_building_apartments: the back header, the
 * tabs container and the pager.
 */
public final class FragmentBuildingApartmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnBuildingApartmentsBack;

  @NonNull
  public final LinearLayout containerBuildingApartmentsTabs;

  @NonNull
  public final ViewPager2 pagerBuildingApartments;

  private FragmentBuildingApartmentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnBuildingApartmentsBack,
      @NonNull LinearLayout containerBuildingApartmentsTabs, @NonNull ViewPager2 pagerBuildingApartments) {
    this.rootView = rootView;
    this.btnBuildingApartmentsBack = btnBuildingApartmentsBack;
    this.containerBuildingApartmentsTabs = containerBuildingApartmentsTabs;
    this.pagerBuildingApartments = pagerBuildingApartments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildingApartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast at this assignment; if the layout's
      // view type changes, the declared type here must change with it, or a ClassCastException is
      // thrown here.
      id = R.id.btnBuildingApartmentsBack;
      MaterialTextView btnBuildingApartmentsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingApartmentsBack == null) {
        break missingId;
      }

      id = R.id.containerBuildingApartmentsTabs;
      LinearLayout containerBuildingApartmentsTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingApartmentsTabs == null) {
        break missingId;
      }

      id = R.id.pagerBuildingApartments;
      ViewPager2 pagerBuildingApartments = ViewBindings.findChildViewById(rootView, id);
      if (pagerBuildingApartments == null) {
        break missingId;
      }

      // Every child is non-null at this point; only the root cast can still fail, if the layout's
      // root is not a LinearLayout.
      return new FragmentBuildingApartmentsBinding((LinearLayout) rootView, btnBuildingApartmentsBack,
          containerBuildingApartmentsTabs, pagerBuildingApartments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
