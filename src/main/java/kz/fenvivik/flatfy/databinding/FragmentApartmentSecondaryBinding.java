/*
 * Binds the views of the fragment_apartment_secondary layout to typed, non-null fields so callers
 * can reach them without their own findViewById calls. Both inflate overloads build the view tree
 * and pass its root to bind. Callers that already hold an inflated tree can call bind directly.
 * bind looks up every required descendant in a fixed order and hands them all to the private
 * constructor. The first id that cannot be found stops the search and throws, so a binding with
 * some views missing is never created.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class FragmentApartmentSecondaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * rootSecondaryApartmentDetails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field below holds the descendant that bind found under its matching R.id.
   * None is null once a binding exists, because bind throws before the constructor runs if any
   * lookup fails.
   */
  @NonNull
  public final FrameLayout apartmentDetailsPrice;

  @NonNull
  public final AppBarLayout appBarApartmentDetails;

  @NonNull
  public final MaterialButton btnApartmentDetailsBack;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyUsd;

  @NonNull
  public final MaterialButton btnApartmentUserRealty;

  @NonNull
  public final LinearLayout containerApartmentDetails;

  @NonNull
  public final FrameLayout containerApartmentDetailsLeadButtons;

  @NonNull
  public final FrameLayout frameToolbarApartmentDetails;

  @NonNull
  public final LinearLayout groupApartmentDetailsCurrencyToggle;

  @NonNull
  public final ViewPager2 pagerApartmentImages;

  /**
   * This field is not searched for: bind casts the root view itself into it, so it always equals
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout rootSecondaryApartmentDetails;

  @NonNull
  public final NestedScrollView scrollApartmentDetails;

  @NonNull
  public final MaterialToolbar toolbarApartmentDetails;

  @NonNull
  public final MaterialTextView tvApartmentAddressAndUnit;

  /**
   * Declared with the app's own TwoValueText type, so bind accepts only a view of that class at
   * this id.
   */
  @NonNull
  public final TwoValueText tvApartmentDetailsPrice;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given,
   * without checks, and relies on bind having already rejected nulls.
   */
  private FragmentApartmentSecondaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout apartmentDetailsPrice, @NonNull AppBarLayout appBarApartmentDetails,
      @NonNull MaterialButton btnApartmentDetailsBack,
      @NonNull MaterialButton btnApartmentDetailsCurrencyNotUsd,
      @NonNull MaterialButton btnApartmentDetailsCurrencyUsd,
      @NonNull MaterialButton btnApartmentUserRealty,
      @NonNull LinearLayout containerApartmentDetails,
      @NonNull FrameLayout containerApartmentDetailsLeadButtons,
      @NonNull FrameLayout frameToolbarApartmentDetails,
      @NonNull LinearLayout groupApartmentDetailsCurrencyToggle,
      @NonNull ViewPager2 pagerApartmentImages,
      @NonNull CoordinatorLayout rootSecondaryApartmentDetails,
      @NonNull NestedScrollView scrollApartmentDetails,
      @NonNull MaterialToolbar toolbarApartmentDetails,
      @NonNull MaterialTextView tvApartmentAddressAndUnit,
      @NonNull TwoValueText tvApartmentDetailsPrice, @NonNull MaterialTextView tvPicturesCount) {
    this.rootView = rootView;
    this.apartmentDetailsPrice = apartmentDetailsPrice;
    this.appBarApartmentDetails = appBarApartmentDetails;
    this.btnApartmentDetailsBack = btnApartmentDetailsBack;
    this.btnApartmentDetailsCurrencyNotUsd = btnApartmentDetailsCurrencyNotUsd;
    this.btnApartmentDetailsCurrencyUsd = btnApartmentDetailsCurrencyUsd;
    this.btnApartmentUserRealty = btnApartmentUserRealty;
    this.containerApartmentDetails = containerApartmentDetails;
    this.containerApartmentDetailsLeadButtons = containerApartmentDetailsLeadButtons;
    this.frameToolbarApartmentDetails = frameToolbarApartmentDetails;
    this.groupApartmentDetailsCurrencyToggle = groupApartmentDetailsCurrencyToggle;
    this.pagerApartmentImages = pagerApartmentImages;
    this.rootSecondaryApartmentDetails = rootSecondaryApartmentDetails;
    this.scrollApartmentDetails = scrollApartmentDetails;
    this.toolbarApartmentDetails = toolbarApartmentDetails;
    this.tvApartmentAddressAndUnit = tvApartmentAddressAndUnit;
    this.tvApartmentDetailsPrice = tvApartmentDetailsPrice;
    this.tvPicturesCount = tvPicturesCount;
  }

  /**
   * Typed as CoordinatorLayout rather than View, which is safe to return because bind has already
   * cast the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_* attributes into LayoutParams,
   * so the caller must give the root its place in a container itself.
   */
  @NonNull
  public static FragmentApartmentSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApartmentSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams for it, but attachment is
    // always false. Inflating with true would return the parent instead of the new root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.fragment_apartment_secondary, parent, false);
    // Attachment is done by hand after inflation. Passing true with a null parent fails on this
    // call, so a non-null parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApartmentSecondaryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, with id still holding the id
    // that failed. Only the path on which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.apartmentDetailsPrice;
      // findChildViewById gives null when no descendant has the id. Assigning its generic result
      // to a typed local adds a cast, so a view with the right id but the wrong class throws
      // ClassCastException instead of being reported as missing.
      FrameLayout apartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (apartmentDetailsPrice == null) {
        break missingId;
      }

      id = R.id.appBarApartmentDetails;
      AppBarLayout appBarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsBack;
      MaterialButton btnApartmentDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsCurrencyNotUsd;
      MaterialButton btnApartmentDetailsCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsCurrencyUsd;
      MaterialButton btnApartmentDetailsCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.btnApartmentUserRealty;
      MaterialButton btnApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentUserRealty == null) {
        break missingId;
      }

      id = R.id.containerApartmentDetails;
      LinearLayout containerApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerApartmentDetails == null) {
        break missingId;
      }

      id = R.id.containerApartmentDetailsLeadButtons;
      FrameLayout containerApartmentDetailsLeadButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerApartmentDetailsLeadButtons == null) {
        break missingId;
      }

      id = R.id.frameToolbarApartmentDetails;
      FrameLayout frameToolbarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.groupApartmentDetailsCurrencyToggle;
      LinearLayout groupApartmentDetailsCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupApartmentDetailsCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.pagerApartmentImages;
      ViewPager2 pagerApartmentImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerApartmentImages == null) {
        break missingId;
      }

      // The root is taken as it is rather than searched for among its descendants. A root that is
      // not a CoordinatorLayout throws ClassCastException here, even though the eleven lookups
      // above have passed.
      CoordinatorLayout rootSecondaryApartmentDetails = (CoordinatorLayout) rootView;

      id = R.id.scrollApartmentDetails;
      NestedScrollView scrollApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollApartmentDetails == null) {
        break missingId;
      }

      id = R.id.toolbarApartmentDetails;
      MaterialToolbar toolbarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.tvApartmentAddressAndUnit;
      MaterialTextView tvApartmentAddressAndUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentAddressAndUnit == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsPrice;
      TwoValueText tvApartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsPrice == null) {
        break missingId;
      }

      id = R.id.tvPicturesCount;
      MaterialTextView tvPicturesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicturesCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups are non-null. rootView is cast again for the root
      // field, which gives the same object as rootSecondaryApartmentDetails.
      return new FragmentApartmentSecondaryBinding((CoordinatorLayout) rootView,
          apartmentDetailsPrice, appBarApartmentDetails, btnApartmentDetailsBack,
          btnApartmentDetailsCurrencyNotUsd, btnApartmentDetailsCurrencyUsd, btnApartmentUserRealty,
          containerApartmentDetails, containerApartmentDetailsLeadButtons,
          frameToolbarApartmentDetails, groupApartmentDetailsCurrencyToggle, pagerApartmentImages,
          rootSecondaryApartmentDetails, scrollApartmentDetails, toolbarApartmentDetails,
          tvApartmentAddressAndUnit, tvApartmentDetailsPrice, tvPicturesCount);
    }
    // Runs only after a break. Example: if the layout lacks btnApartmentDetailsCurrencyUsd, the
    // first four lookups succeed and the fifth breaks with that id. getResourceName then gives its
    // full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the one earliest in the lookup order above is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
