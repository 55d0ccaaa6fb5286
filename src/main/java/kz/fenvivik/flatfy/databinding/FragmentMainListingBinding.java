/*
 * Binds a listing screen whose root is a CoordinatorLayout and keeps typed references to an app
 * bar, a search card with its text, filter and sort buttons, a tab container, a ViewPager2 and a
 * plain background view. The inflate overloads inflate R.layout.fragment_main_listing and pass the
 * root to bind. bind checks eight children by id in declaration order and builds the binding only
 * when all eight are present. A missing child ends the lookup at once, and bind throws
 * NullPointerException naming it. A child of the wrong class instead fails at its own assignment
 * with ClassCastException.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_main_listing.
 */
public final class FragmentMainListingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarListingSearch;

  @NonNull
  public final MaterialButton btnListingFilter;

  @NonNull
  public final MaterialButton btnListingSort;

  @NonNull
  public final MaterialCardView cardListingSearch;

  @NonNull
  public final LinearLayout containerMainListingTabs;

  @NonNull
  public final ViewPager2 pagerMainListing;

  @NonNull
  public final MaterialTextView tvListingSearch;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View viewMainListingNavigationBg;

  private FragmentMainListingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarListingSearch, @NonNull MaterialButton btnListingFilter,
      @NonNull MaterialButton btnListingSort, @NonNull MaterialCardView cardListingSearch,
      @NonNull LinearLayout containerMainListingTabs, @NonNull ViewPager2 pagerMainListing,
      @NonNull MaterialTextView tvListingSearch, @NonNull View viewMainListingNavigationBg) {
    this.rootView = rootView;
    this.appBarListingSearch = appBarListingSearch;
    this.btnListingFilter = btnListingFilter;
    this.btnListingSort = btnListingSort;
    this.cardListingSearch = cardListingSearch;
    this.containerMainListingTabs = containerMainListingTabs;
    this.pagerMainListing = pagerMainListing;
    this.tvListingSearch = tvListingSearch;
    this.viewMainListingNavigationBg = viewMainListingNavigationBg;
  }

  /**
   * Returns the CoordinatorLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_main_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainListingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    // The checks run in this order. If both btnListingFilter and tvListingSearch are absent, id
    // stops at R.id.btnListingFilter and only that name reaches the message; the later views are
    // not searched.
    missingId: {
      id = R.id.appBarListingSearch;
      AppBarLayout appBarListingSearch = ViewBindings.findChildViewById(rootView, id);
      if (appBarListingSearch == null) {
        break missingId;
      }

      id = R.id.btnListingFilter;
      MaterialButton btnListingFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnListingFilter == null) {
        break missingId;
      }

      id = R.id.btnListingSort;
      MaterialButton btnListingSort = ViewBindings.findChildViewById(rootView, id);
      if (btnListingSort == null) {
        break missingId;
      }

      id = R.id.cardListingSearch;
      MaterialCardView cardListingSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardListingSearch == null) {
        break missingId;
      }

      id = R.id.containerMainListingTabs;
      LinearLayout containerMainListingTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerMainListingTabs == null) {
        break missingId;
      }

      id = R.id.pagerMainListing;
      ViewPager2 pagerMainListing = ViewBindings.findChildViewById(rootView, id);
      if (pagerMainListing == null) {
        break missingId;
      }

      id = R.id.tvListingSearch;
      MaterialTextView tvListingSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvListingSearch == null) {
        break missingId;
      }

      id = R.id.viewMainListingNavigationBg;
      View viewMainListingNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMainListingNavigationBg == null) {
        break missingId;
      }

      // All eight views are non-null here, which is what lets the constructor's NonNull parameters
      // hold. The root cast throws ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new FragmentMainListingBinding((CoordinatorLayout) rootView, appBarListingSearch,
          btnListingFilter, btnListingSort, cardListingSearch, containerMainListingTabs,
          pagerMainListing, tvListingSearch, viewMainListingNavigationBg);
    }
    // Turns the numeric id into its full resource name, so the error shows which layout entry is
    // absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
