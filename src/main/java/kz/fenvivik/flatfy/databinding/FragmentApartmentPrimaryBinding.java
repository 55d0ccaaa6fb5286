/*
 * Binds a screen layout rooted at a CoordinatorLayout, exposing its app bar, toolbar, image pager,
 * scroll container, text views, buttons and the FavoriteButton and TwoValueText views as public
 * final fields. inflate builds the tree from R.layout.fragment_apartment_primary and routes it
 * through bind; callers with an already inflated tree call bind directly. bind resolves seventeen
 * children by id in a fixed order, fails on the first one missing, and uses the root itself for
 * the eighteenth field, so any returned binding has every field set.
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
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class FragmentApartmentPrimaryBinding implements ViewBinding {
  /**
   * Same object as rootPrimaryApartmentDetails; this private field backs getRoot while the public
   * one exposes the root alongside the other named views.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout apartmentDetailsPrice;

  @NonNull
  public final AppBarLayout appBarApartmentDetails;

  @NonNull
  public final MaterialButton btnApartmentDetailsAskPrice;

  @NonNull
  public final MaterialButton btnApartmentDetailsBack;

  /**
   * Both currency buttons are held as separate fields; this class wires no listeners or shared
   * state between them.
   */
  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnApartmentDetailsCurrencyUsd;

  @NonNull
  public final FavoriteButton btnApartmentDetailsFavorite;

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
   * Points to the root view itself, not a descendant; bind fills it from the cast root instead of
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootPrimaryApartmentDetails;

  @NonNull
  public final NestedScrollView scrollApartmentDetails;

  @NonNull
  public final MaterialToolbar toolbarApartmentDetails;

  @NonNull
  public final MaterialTextView tvApartmentAddressAndUnit;

  @NonNull
  public final TwoValueText tvApartmentDetailsPrice;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  /**
   * Private, so the only way to get an instance is bind, after all seventeen lookups have
   * succeeded; arguments follow the field order.
   */
  private FragmentApartmentPrimaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout apartmentDetailsPrice, @NonNull AppBarLayout appBarApartmentDetails,
      @NonNull MaterialButton btnApartmentDetailsAskPrice,
      @NonNull MaterialButton btnApartmentDetailsBack,
      @NonNull MaterialButton btnApartmentDetailsCurrencyNotUsd,
      @NonNull MaterialButton btnApartmentDetailsCurrencyUsd,
      @NonNull FavoriteButton btnApartmentDetailsFavorite,
      @NonNull LinearLayout containerApartmentDetails,
      @NonNull FrameLayout containerApartmentDetailsLeadButtons,
      @NonNull FrameLayout frameToolbarApartmentDetails,
      @NonNull LinearLayout groupApartmentDetailsCurrencyToggle,
      @NonNull ViewPager2 pagerApartmentImages,
      @NonNull CoordinatorLayout rootPrimaryApartmentDetails,
      @NonNull NestedScrollView scrollApartmentDetails,
      @NonNull MaterialToolbar toolbarApartmentDetails,
      @NonNull MaterialTextView tvApartmentAddressAndUnit,
      @NonNull TwoValueText tvApartmentDetailsPrice, @NonNull MaterialTextView tvPicturesCount) {
    this.rootView = rootView;
    this.apartmentDetailsPrice = apartmentDetailsPrice;
    this.appBarApartmentDetails = appBarApartmentDetails;
    this.btnApartmentDetailsAskPrice = btnApartmentDetailsAskPrice;
    this.btnApartmentDetailsBack = btnApartmentDetailsBack;
    this.btnApartmentDetailsCurrencyNotUsd = btnApartmentDetailsCurrencyNotUsd;
    this.btnApartmentDetailsCurrencyUsd = btnApartmentDetailsCurrencyUsd;
    this.btnApartmentDetailsFavorite = btnApartmentDetailsFavorite;
    this.containerApartmentDetails = containerApartmentDetails;
    this.containerApartmentDetailsLeadButtons = containerApartmentDetailsLeadButtons;
    this.frameToolbarApartmentDetails = frameToolbarApartmentDetails;
    this.groupApartmentDetailsCurrencyToggle = groupApartmentDetailsCurrencyToggle;
    this.pagerApartmentImages = pagerApartmentImages;
    this.rootPrimaryApartmentDetails = rootPrimaryApartmentDetails;
    this.scrollApartmentDetails = scrollApartmentDetails;
    this.toolbarApartmentDetails = toolbarApartmentDetails;
    this.tvApartmentAddressAndUnit = tvApartmentAddressAndUnit;
    this.tvApartmentDetailsPrice = tvApartmentDetailsPrice;
    this.tvPicturesCount = tvPicturesCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout type rather than a plain View, so callers can use
    // coordinator-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentApartmentPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root comes back detached with no
    // parent-derived layout params and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApartmentPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only provides layout params; attaching
    // happens in addView below when asked, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_apartment_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApartmentPrimaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break from any lookup below exits this block with id naming the failed view and skips the
    // return. Example: if tvApartmentAddressAndUnit is absent, the fourteen lookups before it and
    // the root cast have run, id becomes R.id.tvApartmentAddressAndUnit, and the price and
    // picture-count lookups are skipped.
    missingId: {
      // Each lookup searches the root's descendants by id; the order only decides which missing
      // view is reported first.
      id = R.id.apartmentDetailsPrice;
      FrameLayout apartmentDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (apartmentDetailsPrice == null) {
        break missingId;
      }

      id = R.id.appBarApartmentDetails;
      AppBarLayout appBarApartmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarApartmentDetails == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsAskPrice;
      MaterialButton btnApartmentDetailsAskPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsAskPrice == null) {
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

      id = R.id.btnApartmentDetailsFavorite;
      FavoriteButton btnApartmentDetailsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsFavorite == null) {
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

      // No id lookup here: the root is cast directly, so a root that is not a CoordinatorLayout
      // throws ClassCastException at this line, after the twelve earlier lookups have already
      // passed.
      CoordinatorLayout rootPrimaryApartmentDetails = (CoordinatorLayout) rootView;

      // Lookups resume after the cast; a failure from here on is reported through the missing-id
      // path, since the cast has already succeeded.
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

      // The lookup only checks presence; a view with this id but another type would fail on
      // assignment with ClassCastException rather than reach the missing-view message.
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

      // rootView is cast again for the private root field; it is the same object as
      // rootPrimaryApartmentDetails.
      return new FragmentApartmentPrimaryBinding((CoordinatorLayout) rootView,
          apartmentDetailsPrice, appBarApartmentDetails, btnApartmentDetailsAskPrice,
          btnApartmentDetailsBack, btnApartmentDetailsCurrencyNotUsd, btnApartmentDetailsCurrencyUsd,
          btnApartmentDetailsFavorite, containerApartmentDetails, containerApartmentDetailsLeadButtons,
          frameToolbarApartmentDetails, groupApartmentDetailsCurrencyToggle, pagerApartmentImages,
          rootPrimaryApartmentDetails, scrollApartmentDetails, toolbarApartmentDetails,
          tvApartmentAddressAndUnit, tvApartmentDetailsPrice, tvPicturesCount);
    }
    // Reached only through a break; id holds the last id assigned, which is the one whose lookup
    // returned null, and getResourceName turns it into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
