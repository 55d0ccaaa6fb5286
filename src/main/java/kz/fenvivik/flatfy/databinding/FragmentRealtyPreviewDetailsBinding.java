/*
 * Binds the views of the fragment_realty_preview_details layout, a CoordinatorLayout root, to
 * final fields, including four nested binding objects for included sections. bind walks the
 * required ids in a fixed order. For plain views it keeps the found reference. For the four
 * included sections it passes the found view to that section's own bind, so the fields expose the
 * section's children and not its root. The object is built only after every lookup and nested bind
 * succeeds. The first absent id stops binding with a NullPointerException naming it. The inflate
 * overloads only create the tree and delegate to bind, so that check also runs on every inflation.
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

public final class FragmentRealtyPreviewDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarRealtyPreviewDetails;

  @NonNull
  public final MaterialButton btnRealtyPreviewDetailsBack;

  @NonNull
  public final MaterialButton btnRealtyPreviewDetailsCurrencyNotUsd;

  @NonNull
  public final MaterialButton btnRealtyPreviewDetailsCurrencyUsd;

  @NonNull
  public final MaterialButton btnRealtyPreviewPublish;

  @NonNull
  public final MaterialButton btnRealtyPreviewSaveDraft;

  @NonNull
  public final MaterialButton btnRealtyPreviewUserRealty;

  @NonNull
  public final LinearLayout containerRealtyPreviewRealtyPreviewControls;

  @NonNull
  public final FrameLayout frameToolbarRealtyPreviewDetails;

  @NonNull
  public final LinearLayout groupRealtyPreviewDetailsCurrencyToggle;

  @NonNull
  public final ViewPager2 pagerRealtyPreviewImages;

  /**
   * Holds a nested binding, not a view; its children are reached through it, and its own bind
   * already checked them when this object was created.
   */
  @NonNull
  public final ApartmentDetailsBuildingBinding realtyPreviewDetailsBuilding;

  @NonNull
  public final ApartmentDetailsDescriptionBinding realtyPreviewDetailsDescription;

  @NonNull
  public final ApartmentDetailsMainBinding realtyPreviewDetailsMainInfo;

  /**
   * Unlike the neighbouring realtyPreviewDetails entries, this one is stored as a plain
   * FrameLayout with no nested binding around it.
   */
  @NonNull
  public final FrameLayout realtyPreviewDetailsPrice;

  @NonNull
  public final ApartmentDetailsAuthorBinding realtyPreviewDetailsRealtor;

  @NonNull
  public final NestedScrollView scrollRealtyPreviewDetails;

  @NonNull
  public final MaterialToolbar toolbarRealtyPreviewDetails;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  @NonNull
  public final MaterialTextView tvRealtyPreviewAddressAndUnit;

  /**
   * Typed as the app's TwoValueText component, so the view at this id must be that class or a
   * subclass.
   */
  @NonNull
  public final TwoValueText tvRealtyPreviewDetailsPrice;

  /**
   * Private, so instances only come from bind, where every argument has already been checked for
   * null; all fields are final and set once here.
   */
  private FragmentRealtyPreviewDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarRealtyPreviewDetails,
      @NonNull MaterialButton btnRealtyPreviewDetailsBack,
      @NonNull MaterialButton btnRealtyPreviewDetailsCurrencyNotUsd,
      @NonNull MaterialButton btnRealtyPreviewDetailsCurrencyUsd,
      @NonNull MaterialButton btnRealtyPreviewPublish,
      @NonNull MaterialButton btnRealtyPreviewSaveDraft,
      @NonNull MaterialButton btnRealtyPreviewUserRealty,
      @NonNull LinearLayout containerRealtyPreviewRealtyPreviewControls,
      @NonNull FrameLayout frameToolbarRealtyPreviewDetails,
      @NonNull LinearLayout groupRealtyPreviewDetailsCurrencyToggle,
      @NonNull ViewPager2 pagerRealtyPreviewImages,
      @NonNull ApartmentDetailsBuildingBinding realtyPreviewDetailsBuilding,
      @NonNull ApartmentDetailsDescriptionBinding realtyPreviewDetailsDescription,
      @NonNull ApartmentDetailsMainBinding realtyPreviewDetailsMainInfo,
      @NonNull FrameLayout realtyPreviewDetailsPrice,
      @NonNull ApartmentDetailsAuthorBinding realtyPreviewDetailsRealtor,
      @NonNull NestedScrollView scrollRealtyPreviewDetails,
      @NonNull MaterialToolbar toolbarRealtyPreviewDetails,
      @NonNull MaterialTextView tvPicturesCount,
      @NonNull MaterialTextView tvRealtyPreviewAddressAndUnit,
      @NonNull TwoValueText tvRealtyPreviewDetailsPrice) {
    this.rootView = rootView;
    this.appBarRealtyPreviewDetails = appBarRealtyPreviewDetails;
    this.btnRealtyPreviewDetailsBack = btnRealtyPreviewDetailsBack;
    this.btnRealtyPreviewDetailsCurrencyNotUsd = btnRealtyPreviewDetailsCurrencyNotUsd;
    this.btnRealtyPreviewDetailsCurrencyUsd = btnRealtyPreviewDetailsCurrencyUsd;
    this.btnRealtyPreviewPublish = btnRealtyPreviewPublish;
    this.btnRealtyPreviewSaveDraft = btnRealtyPreviewSaveDraft;
    this.btnRealtyPreviewUserRealty = btnRealtyPreviewUserRealty;
    this.containerRealtyPreviewRealtyPreviewControls = containerRealtyPreviewRealtyPreviewControls;
    this.frameToolbarRealtyPreviewDetails = frameToolbarRealtyPreviewDetails;
    this.groupRealtyPreviewDetailsCurrencyToggle = groupRealtyPreviewDetailsCurrencyToggle;
    this.pagerRealtyPreviewImages = pagerRealtyPreviewImages;
    this.realtyPreviewDetailsBuilding = realtyPreviewDetailsBuilding;
    this.realtyPreviewDetailsDescription = realtyPreviewDetailsDescription;
    this.realtyPreviewDetailsMainInfo = realtyPreviewDetailsMainInfo;
    this.realtyPreviewDetailsPrice = realtyPreviewDetailsPrice;
    this.realtyPreviewDetailsRealtor = realtyPreviewDetailsRealtor;
    this.scrollRealtyPreviewDetails = scrollRealtyPreviewDetails;
    this.toolbarRealtyPreviewDetails = toolbarRealtyPreviewDetails;
    this.tvPicturesCount = tvPicturesCount;
    this.tvRealtyPreviewAddressAndUnit = tvRealtyPreviewAddressAndUnit;
    this.tvRealtyPreviewDetailsPrice = tvRealtyPreviewDetailsPrice;
  }

  /**
   * Returns the CoordinatorLayout that bind cast from the view it received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtyPreviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtyPreviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and parent only provides layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_realty_preview_details, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so that
    // combination needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtyPreviewDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still names the lookup that failed.
    int id;
    missingId: {
      // Every step assigns id first and then looks up, so a null result can break straight out
      // with id already set; the order of steps decides which id is reported when more than one is
      // missing.
      id = R.id.appBarRealtyPreviewDetails;
      AppBarLayout appBarRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewDetailsBack;
      MaterialButton btnRealtyPreviewDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewDetailsCurrencyNotUsd;
      MaterialButton btnRealtyPreviewDetailsCurrencyNotUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewDetailsCurrencyNotUsd == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewDetailsCurrencyUsd;
      MaterialButton btnRealtyPreviewDetailsCurrencyUsd = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewDetailsCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewPublish;
      MaterialButton btnRealtyPreviewPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewPublish == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewSaveDraft;
      MaterialButton btnRealtyPreviewSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewSaveDraft == null) {
        break missingId;
      }

      id = R.id.btnRealtyPreviewUserRealty;
      MaterialButton btnRealtyPreviewUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyPreviewUserRealty == null) {
        break missingId;
      }

      id = R.id.containerRealtyPreviewRealtyPreviewControls;
      LinearLayout containerRealtyPreviewRealtyPreviewControls = ViewBindings.findChildViewById(rootView, id);
      if (containerRealtyPreviewRealtyPreviewControls == null) {
        break missingId;
      }

      id = R.id.frameToolbarRealtyPreviewDetails;
      FrameLayout frameToolbarRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.groupRealtyPreviewDetailsCurrencyToggle;
      LinearLayout groupRealtyPreviewDetailsCurrencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyPreviewDetailsCurrencyToggle == null) {
        break missingId;
      }

      id = R.id.pagerRealtyPreviewImages;
      ViewPager2 pagerRealtyPreviewImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerRealtyPreviewImages == null) {
        break missingId;
      }

      id = R.id.realtyPreviewDetailsBuilding;
      // Looked up as a plain View because only its presence matters here; the typed children come
      // from the nested bind on the next line.
      View realtyPreviewDetailsBuilding = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsBuilding == null) {
        break missingId;
      }
      // The nested bind looks up the included section's own children and can throw its own
      // missing-view exception before any later id here is checked; id still holds
      // realtyPreviewDetailsBuilding at that point, but the nested exception is what escapes.
      ApartmentDetailsBuildingBinding binding_realtyPreviewDetailsBuilding = ApartmentDetailsBuildingBinding.bind(realtyPreviewDetailsBuilding);

      id = R.id.realtyPreviewDetailsDescription;
      View realtyPreviewDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsDescription == null) {
        break missingId;
      }
      // Same two-step pattern: find the include root in this layout, then let the section's
      // binding resolve and check its children.
      ApartmentDetailsDescriptionBinding binding_realtyPreviewDetailsDescription = ApartmentDetailsDescriptionBinding.bind(realtyPreviewDetailsDescription);

      id = R.id.realtyPreviewDetailsMainInfo;
      View realtyPreviewDetailsMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsMainInfo == null) {
        break missingId;
      }
      // A failure inside this nested bind reports an id from the main-info section's layout, not
      // from this layout.
      ApartmentDetailsMainBinding binding_realtyPreviewDetailsMainInfo = ApartmentDetailsMainBinding.bind(realtyPreviewDetailsMainInfo);

      id = R.id.realtyPreviewDetailsPrice;
      // Stored directly as a FrameLayout with no nested bind, so only its own presence and type
      // are checked.
      FrameLayout realtyPreviewDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsPrice == null) {
        break missingId;
      }

      id = R.id.realtyPreviewDetailsRealtor;
      View realtyPreviewDetailsRealtor = ViewBindings.findChildViewById(rootView, id);
      if (realtyPreviewDetailsRealtor == null) {
        break missingId;
      }
      // The last nested bind; after it, the remaining lookups are plain views again.
      ApartmentDetailsAuthorBinding binding_realtyPreviewDetailsRealtor = ApartmentDetailsAuthorBinding.bind(realtyPreviewDetailsRealtor);

      id = R.id.scrollRealtyPreviewDetails;
      NestedScrollView scrollRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.toolbarRealtyPreviewDetails;
      MaterialToolbar toolbarRealtyPreviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRealtyPreviewDetails == null) {
        break missingId;
      }

      id = R.id.tvPicturesCount;
      MaterialTextView tvPicturesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicturesCount == null) {
        break missingId;
      }

      id = R.id.tvRealtyPreviewAddressAndUnit;
      MaterialTextView tvRealtyPreviewAddressAndUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyPreviewAddressAndUnit == null) {
        break missingId;
      }

      id = R.id.tvRealtyPreviewDetailsPrice;
      TwoValueText tvRealtyPreviewDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyPreviewDetailsPrice == null) {
        break missingId;
      }

      // Reached only after all twenty lookups and the four nested binds succeeded; the cast
      // requires the layout root to be a CoordinatorLayout, and any other root type throws
      // ClassCastException. The nested binding objects are passed in place of the raw include
      // views.
      return new FragmentRealtyPreviewDetailsBinding((CoordinatorLayout) rootView,
          appBarRealtyPreviewDetails, btnRealtyPreviewDetailsBack,
          btnRealtyPreviewDetailsCurrencyNotUsd, btnRealtyPreviewDetailsCurrencyUsd,
          btnRealtyPreviewPublish, btnRealtyPreviewSaveDraft, btnRealtyPreviewUserRealty,
          containerRealtyPreviewRealtyPreviewControls, frameToolbarRealtyPreviewDetails,
          groupRealtyPreviewDetailsCurrencyToggle, pagerRealtyPreviewImages,
          binding_realtyPreviewDetailsBuilding, binding_realtyPreviewDetailsDescription,
          binding_realtyPreviewDetailsMainInfo, realtyPreviewDetailsPrice,
          binding_realtyPreviewDetailsRealtor, scrollRealtyPreviewDetails,
          toolbarRealtyPreviewDetails, tvPicturesCount, tvRealtyPreviewAddressAndUnit,
          tvRealtyPreviewDetailsPrice);
    }
    // Resolves the id left by the break into its package:type/entry name; for example, a missing
    // tvPicturesCount breaks with id set to R.id.tvPicturesCount, giving a message ending in
    // id/tvPicturesCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
