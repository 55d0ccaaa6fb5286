/*
 * Binds the views of the fragment_sheet_map_pullup_osm layout to typed final fields, with the same
 * flow as the geo sheet binding. An inflate overload inflates the layout and passes its root to
 * bind, or callers call bind on an existing tree. bind resolves thirteen child views by id in a
 * fixed order, including the two OSM text views and the OSM pager and tab strip. If one is absent,
 * it throws, naming the first id it cannot find. A built instance is immutable.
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
 * Holds no barrier view, unlike the geo sheet; all thirteen public fields are non-null once
 * construction completes.
 */
public final class FragmentSheetMapPullupOsmBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; its type matches the cast performed in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnMapPullUpTooltipClose;

  @NonNull
  public final ConstraintLayout containerMapPullUpContent;

  @NonNull
  public final LinearLayout containerMapPullUpOsmTabs;

  @NonNull
  public final MaterialCardView containerMapPullUpTooltip;

  @NonNull
  public final View dividerMapPullUpTooltip;

  @NonNull
  public final ShapeableImageView ivMapPullUpTooltip;

  @NonNull
  public final ViewPager2 pagerMapPullUpOsm;

  @NonNull
  public final HorizontalScrollView scrollMapPullUpOsmTabs;

  @NonNull
  public final MaterialTextView tvMapOsmAddress;

  @NonNull
  public final MaterialTextView tvMapOsmGeoParents;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipSubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipTitle;

  /**
   * Reachable only from bind, after every lookup has succeeded; it assigns fields with no further
   * checks.
   */
  private FragmentSheetMapPullupOsmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnMapPullUpTooltipClose,
      @NonNull ConstraintLayout containerMapPullUpContent,
      @NonNull LinearLayout containerMapPullUpOsmTabs,
      @NonNull MaterialCardView containerMapPullUpTooltip, @NonNull View dividerMapPullUpTooltip,
      @NonNull ShapeableImageView ivMapPullUpTooltip, @NonNull ViewPager2 pagerMapPullUpOsm,
      @NonNull HorizontalScrollView scrollMapPullUpOsmTabs,
      @NonNull MaterialTextView tvMapOsmAddress, @NonNull MaterialTextView tvMapOsmGeoParents,
      @NonNull MaterialTextView tvMapPullUpTooltipSubtitle,
      @NonNull MaterialTextView tvMapPullUpTooltipTitle) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnMapPullUpTooltipClose = btnMapPullUpTooltipClose;
    this.containerMapPullUpContent = containerMapPullUpContent;
    this.containerMapPullUpOsmTabs = containerMapPullUpOsmTabs;
    this.containerMapPullUpTooltip = containerMapPullUpTooltip;
    this.dividerMapPullUpTooltip = dividerMapPullUpTooltip;
    this.ivMapPullUpTooltip = ivMapPullUpTooltip;
    this.pagerMapPullUpOsm = pagerMapPullUpOsm;
    this.scrollMapPullUpOsmTabs = scrollMapPullUpOsmTabs;
    this.tvMapOsmAddress = tvMapOsmAddress;
    this.tvMapOsmGeoParents = tvMapOsmGeoParents;
    this.tvMapPullUpTooltipSubtitle = tvMapPullUpTooltipSubtitle;
    this.tvMapPullUpTooltipTitle = tvMapPullUpTooltipTitle;
  }

  /**
   * Returns the object bind received, unchanged.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root stays unattached and gets no LayoutParams from a
   * parent.
   */
  @NonNull
  public static FragmentSheetMapPullupOsmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMapPullupOsmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; the parent,
    // when present, only supplies LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_sheet_map_pullup_osm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is written before each search, so on failure it names the absent view; because the order is
   * fixed, if both tvMapOsmAddress and tvMapOsmGeoParents are missing, only the address id is
   * reported.
   */
  @NonNull
  public static FragmentSheetMapPullupOsmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      // A view with this id but a different class throws ClassCastException on assignment instead
      // of the missing-view error.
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

      id = R.id.containerMapPullUpOsmTabs;
      LinearLayout containerMapPullUpOsmTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpOsmTabs == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpTooltip;
      MaterialCardView containerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.dividerMapPullUpTooltip;
      // Declared as plain View, so the divider may be any widget class.
      View dividerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (dividerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpTooltip;
      ShapeableImageView ivMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.pagerMapPullUpOsm;
      ViewPager2 pagerMapPullUpOsm = ViewBindings.findChildViewById(rootView, id);
      if (pagerMapPullUpOsm == null) {
        break missingId;
      }

      id = R.id.scrollMapPullUpOsmTabs;
      HorizontalScrollView scrollMapPullUpOsmTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollMapPullUpOsmTabs == null) {
        break missingId;
      }

      id = R.id.tvMapOsmAddress;
      MaterialTextView tvMapOsmAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapOsmAddress == null) {
        break missingId;
      }

      id = R.id.tvMapOsmGeoParents;
      MaterialTextView tvMapOsmGeoParents = ViewBindings.findChildViewById(rootView, id);
      if (tvMapOsmGeoParents == null) {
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

      // An unchecked cast: a root of another type throws ClassCastException after all children
      // were found.
      return new FragmentSheetMapPullupOsmBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnMapPullUpTooltipClose, containerMapPullUpContent, containerMapPullUpOsmTabs,
          containerMapPullUpTooltip, dividerMapPullUpTooltip, ivMapPullUpTooltip, pagerMapPullUpOsm,
          scrollMapPullUpOsmTabs, tvMapOsmAddress, tvMapOsmGeoParents, tvMapPullUpTooltipSubtitle,
          tvMapPullUpTooltipTitle);
    }
    // Only reachable through a break; getResourceName turns the failing id into its
    // package:id/name form, for example package:id/pagerMapPullUpOsm when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a layout-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
