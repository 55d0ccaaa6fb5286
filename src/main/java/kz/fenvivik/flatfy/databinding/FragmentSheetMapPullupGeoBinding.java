/*
 * Binds the views of the fragment_sheet_map_pullup_geo layout to typed, final fields so callers
 * can reach them without repeated lookups. Control enters through one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or directly through bind when the view tree
 * already exists. bind looks up fourteen child views by id in a fixed order. It then either builds
 * the object through the private constructor or throws, naming the first id it could not find.
 * Once built, the object holds no mutable state and its fields never change.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Every public field is non-null and assigned exactly once, so holding an instance means all
 * fourteen views were found under one root.
 */
public final class FragmentSheetMapPullupGeoBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout because bind casts the root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrierMapPullUpGeoInfo;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnMapPullUpTooltipClose;

  @NonNull
  public final ConstraintLayout containerMapPullUpContent;

  @NonNull
  public final LinearLayout containerMapPullUpGeoTabs;

  @NonNull
  public final MaterialCardView containerMapPullUpTooltip;

  @NonNull
  public final View dividerMapPullUpTooltip;

  @NonNull
  public final ShapeableImageView ivMapPullUpTooltip;

  @NonNull
  public final ViewPager2 pagerMapPullUpGeo;

  @NonNull
  public final HorizontalScrollView scrollMapPullUpGeoTabs;

  @NonNull
  public final MaterialTextView tvMapPullUpGeoInfoSubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpGeoInfoTitle;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipSubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipTitle;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup returned a view; the arguments are stored without further checks.
   */
  private FragmentSheetMapPullupGeoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrierMapPullUpGeoInfo, @NonNull FrameLayout behaviorContainer,
      @NonNull MaterialButton btnMapPullUpTooltipClose,
      @NonNull ConstraintLayout containerMapPullUpContent,
      @NonNull LinearLayout containerMapPullUpGeoTabs,
      @NonNull MaterialCardView containerMapPullUpTooltip, @NonNull View dividerMapPullUpTooltip,
      @NonNull ShapeableImageView ivMapPullUpTooltip, @NonNull ViewPager2 pagerMapPullUpGeo,
      @NonNull HorizontalScrollView scrollMapPullUpGeoTabs,
      @NonNull MaterialTextView tvMapPullUpGeoInfoSubtitle,
      @NonNull MaterialTextView tvMapPullUpGeoInfoTitle,
      @NonNull MaterialTextView tvMapPullUpTooltipSubtitle,
      @NonNull MaterialTextView tvMapPullUpTooltipTitle) {
    this.rootView = rootView;
    this.barrierMapPullUpGeoInfo = barrierMapPullUpGeoInfo;
    this.behaviorContainer = behaviorContainer;
    this.btnMapPullUpTooltipClose = btnMapPullUpTooltipClose;
    this.containerMapPullUpContent = containerMapPullUpContent;
    this.containerMapPullUpGeoTabs = containerMapPullUpGeoTabs;
    this.containerMapPullUpTooltip = containerMapPullUpTooltip;
    this.dividerMapPullUpTooltip = dividerMapPullUpTooltip;
    this.ivMapPullUpTooltip = ivMapPullUpTooltip;
    this.pagerMapPullUpGeo = pagerMapPullUpGeo;
    this.scrollMapPullUpGeoTabs = scrollMapPullUpGeoTabs;
    this.tvMapPullUpGeoInfoSubtitle = tvMapPullUpGeoInfoSubtitle;
    this.tvMapPullUpGeoInfoTitle = tvMapPullUpGeoInfoTitle;
    this.tvMapPullUpTooltipSubtitle = tvMapPullUpTooltipSubtitle;
    this.tvMapPullUpTooltipTitle = tvMapPullUpTooltipTitle;
  }

  /**
   * Returns the same root that was passed to bind, which is the inflated layout root when inflate
   * was used.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and the layout_ attributes on its XML
   * root are not turned into LayoutParams; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentSheetMapPullupGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMapPullupGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent therefore only supplies
    // LayoutParams, and the explicit addView below does the attaching, so the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sheet_map_pullup_geo, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a search comes back null the
   * variable already names the missing view; the order of the checks decides which id is reported
   * when several are absent.
   */
  @NonNull
  public static FragmentSheetMapPullupGeoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrierMapPullUpGeoInfo;
      // A view found under this id but of another class fails with ClassCastException at the
      // assignment, not with the missing-view error below.
      Barrier barrierMapPullUpGeoInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierMapPullUpGeoInfo == null) {
        break missingId;
      }

      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnMapPullUpTooltipClose;
      MaterialButton btnMapPullUpTooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPullUpTooltipClose == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpContent;
      ConstraintLayout containerMapPullUpContent = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpContent == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpGeoTabs;
      LinearLayout containerMapPullUpGeoTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpGeoTabs == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpTooltip;
      MaterialCardView containerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.dividerMapPullUpTooltip;
      // Typed as plain View, so any widget class with this id is accepted.
      View dividerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (dividerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpTooltip;
      ShapeableImageView ivMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.pagerMapPullUpGeo;
      ViewPager2 pagerMapPullUpGeo = ViewBindings.findChildViewById(rootView, id);
      if (pagerMapPullUpGeo == null) {
        break missingId;
      }

      id = R.id.scrollMapPullUpGeoTabs;
      HorizontalScrollView scrollMapPullUpGeoTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollMapPullUpGeoTabs == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpGeoInfoSubtitle;
      MaterialTextView tvMapPullUpGeoInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpGeoInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpGeoInfoTitle;
      MaterialTextView tvMapPullUpGeoInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpGeoInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpTooltipSubtitle;
      MaterialTextView tvMapPullUpTooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpTooltipSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpTooltipTitle;
      MaterialTextView tvMapPullUpTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpTooltipTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException here even when every child was found.
      return new FragmentSheetMapPullupGeoBinding((CoordinatorLayout) rootView,
          barrierMapPullUpGeoInfo, behaviorContainer, btnMapPullUpTooltipClose,
          containerMapPullUpContent, containerMapPullUpGeoTabs, containerMapPullUpTooltip,
          dividerMapPullUpTooltip, ivMapPullUpTooltip, pagerMapPullUpGeo, scrollMapPullUpGeoTabs,
          tvMapPullUpGeoInfoSubtitle, tvMapPullUpGeoInfoTitle, tvMapPullUpTooltipSubtitle,
          tvMapPullUpTooltipTitle);
    }
    // Reached only through a break, so id is the first id whose lookup failed; for example, if
    // only the pager is missing, id is R.id.pagerMapPullUpGeo and getResourceName yields its
    // package:id/pagerMapPullUpGeo form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
