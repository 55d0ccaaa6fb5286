/*
 * Gives typed access to the twenty-five required child views of the building pull-up sheet layout,
 * among them the action buttons, a tooltip card, empty-state views, a pager, a list and a tab
 * scroller. Both inflate methods produce the root view and hand it to bind, which resolves every
 * view by id in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor, so a binding never holds a missing view. Otherwise the first failed lookup ends in
 * an exception naming that id. The root itself is kept private and reached through getRoot.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

public final class FragmentSheetMapPullupBuildingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as CoordinatorLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnMapBuildingCall;

  /**
   * Typed as the app's own FavoriteButton, so the view at this id must be that class or a
   * subclass; otherwise the assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnMapBuildingFavorite;

  @NonNull
  public final MaterialButton btnMapBuildingFullscreen;

  @NonNull
  public final MaterialButton btnMapBuildingMessage;

  @NonNull
  public final MaterialButton btnMapBuildingShare;

  @NonNull
  public final MaterialButton btnMapBuildingWhatsApp;

  @NonNull
  public final MaterialButton btnMapPullUpTooltipClose;

  @NonNull
  public final LinearLayout containerMapPullUpBuildingTabs;

  @NonNull
  public final MaterialCardView containerMapPullUpContent;

  /**
   * Both cards share the MaterialCardView type and differ only by id, so swapping their ids in the
   * layout would still pass bind while binding each field to the other card.
   */
  @NonNull
  public final MaterialCardView containerMapPullUpTooltip;

  @NonNull
  public final View dividerMapPullUpTooltip;

  /**
   * A ConstraintLayout Group is looked up like any other view, so it too must be present under the
   * root or bind throws.
   */
  @NonNull
  public final Group groupMapPullUpBuildingEmpty;

  @NonNull
  public final ImageView ivMapPullUpBuildingEmpty;

  @NonNull
  public final ShapeableImageView ivMapPullUpTooltip;

  @NonNull
  public final ViewPager2 pagerMapPullUpBuilding;

  @NonNull
  public final RecyclerView rvMapBuildingRenders;

  @NonNull
  public final HorizontalScrollView scrollMapPullUpOsmTabs;

  @NonNull
  public final MaterialTextView tvMapBuildingAddress;

  @NonNull
  public final MaterialTextView tvMapBuildingName;

  @NonNull
  public final MaterialTextView tvMapPullUpBuildingEmptySubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpBuildingEmptyTitle;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipSubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpTooltipTitle;

  /**
   * Bound as a plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewMapProjectPullUpBg;

  /**
   * Private so that only bind, after finding all twenty-five views, can build an instance. Six
   * parameters are MaterialButton and six are MaterialTextView, so swapping two of the same type
   * in the call from bind still compiles but silently binds the wrong fields. Keep the argument
   * order in step with this list when adding or removing a view.
   */
  private FragmentSheetMapPullupBuildingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnMapBuildingCall,
      @NonNull FavoriteButton btnMapBuildingFavorite,
      @NonNull MaterialButton btnMapBuildingFullscreen,
      @NonNull MaterialButton btnMapBuildingMessage, @NonNull MaterialButton btnMapBuildingShare,
      @NonNull MaterialButton btnMapBuildingWhatsApp,
      @NonNull MaterialButton btnMapPullUpTooltipClose,
      @NonNull LinearLayout containerMapPullUpBuildingTabs,
      @NonNull MaterialCardView containerMapPullUpContent,
      @NonNull MaterialCardView containerMapPullUpTooltip,
      @NonNull View dividerMapPullUpTooltip, @NonNull Group groupMapPullUpBuildingEmpty,
      @NonNull ImageView ivMapPullUpBuildingEmpty,
      @NonNull ShapeableImageView ivMapPullUpTooltip, @NonNull ViewPager2 pagerMapPullUpBuilding,
      @NonNull RecyclerView rvMapBuildingRenders, @NonNull HorizontalScrollView scrollMapPullUpOsmTabs,
      @NonNull MaterialTextView tvMapBuildingAddress,
      @NonNull MaterialTextView tvMapBuildingName,
      @NonNull MaterialTextView tvMapPullUpBuildingEmptySubtitle,
      @NonNull MaterialTextView tvMapPullUpBuildingEmptyTitle,
      @NonNull MaterialTextView tvMapPullUpTooltipSubtitle,
      @NonNull MaterialTextView tvMapPullUpTooltipTitle, @NonNull View viewMapProjectPullUpBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnMapBuildingCall = btnMapBuildingCall;
    this.btnMapBuildingFavorite = btnMapBuildingFavorite;
    this.btnMapBuildingFullscreen = btnMapBuildingFullscreen;
    this.btnMapBuildingMessage = btnMapBuildingMessage;
    this.btnMapBuildingShare = btnMapBuildingShare;
    this.btnMapBuildingWhatsApp = btnMapBuildingWhatsApp;
    this.btnMapPullUpTooltipClose = btnMapPullUpTooltipClose;
    this.containerMapPullUpBuildingTabs = containerMapPullUpBuildingTabs;
    this.containerMapPullUpContent = containerMapPullUpContent;
    this.containerMapPullUpTooltip = containerMapPullUpTooltip;
    this.dividerMapPullUpTooltip = dividerMapPullUpTooltip;
    this.groupMapPullUpBuildingEmpty = groupMapPullUpBuildingEmpty;
    this.ivMapPullUpBuildingEmpty = ivMapPullUpBuildingEmpty;
    this.ivMapPullUpTooltip = ivMapPullUpTooltip;
    this.pagerMapPullUpBuilding = pagerMapPullUpBuilding;
    this.rvMapBuildingRenders = rvMapBuildingRenders;
    this.scrollMapPullUpOsmTabs = scrollMapPullUpOsmTabs;
    this.tvMapBuildingAddress = tvMapBuildingAddress;
    this.tvMapBuildingName = tvMapBuildingName;
    this.tvMapPullUpBuildingEmptySubtitle = tvMapPullUpBuildingEmptySubtitle;
    this.tvMapPullUpBuildingEmptyTitle = tvMapPullUpBuildingEmptyTitle;
    this.tvMapPullUpTooltipSubtitle = tvMapPullUpTooltipSubtitle;
    this.tvMapPullUpTooltipTitle = tvMapPullUpTooltipTitle;
    this.viewMapProjectPullUpBg = viewMapProjectPullUpBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root passed to bind; every bound field lies somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentSheetMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A non-null parent is still used to build
    // layout params for the root, and attaching happens afterwards through addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sheet_map_pullup_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetMapPullupBuildingBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error below.
    int id;
    // The labeled block gives every lookup a single exit, so only the first absent view is ever
    // reported. For example, if both btnMapBuildingShare and tvMapBuildingName were absent, the
    // sequence stops at the share button, and the error names only that id.
    missingId: {
      // Lookups run in field order. Reordering them changes which id a broken layout reports, but
      // not whether bind succeeds.
      id = R.id.behaviorContainer;
      // findChildViewById searches the children of rootView and their descendants. Its generic
      // result is cast at each assignment to the declared local type.
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingCall;
      MaterialButton btnMapBuildingCall = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingCall == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingFavorite;
      FavoriteButton btnMapBuildingFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingFavorite == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingFullscreen;
      MaterialButton btnMapBuildingFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingFullscreen == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingMessage;
      MaterialButton btnMapBuildingMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingMessage == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingShare;
      MaterialButton btnMapBuildingShare = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingShare == null) {
        break missingId;
      }

      id = R.id.btnMapBuildingWhatsApp;
      MaterialButton btnMapBuildingWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnMapBuildingWhatsApp == null) {
        break missingId;
      }

      id = R.id.btnMapPullUpTooltipClose;
      MaterialButton btnMapPullUpTooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPullUpTooltipClose == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpBuildingTabs;
      LinearLayout containerMapPullUpBuildingTabs = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpBuildingTabs == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpContent;
      MaterialCardView containerMapPullUpContent = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpContent == null) {
        break missingId;
      }

      id = R.id.containerMapPullUpTooltip;
      MaterialCardView containerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (containerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.dividerMapPullUpTooltip;
      View dividerMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (dividerMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.groupMapPullUpBuildingEmpty;
      Group groupMapPullUpBuildingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupMapPullUpBuildingEmpty == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpBuildingEmpty;
      ImageView ivMapPullUpBuildingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpBuildingEmpty == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpTooltip;
      ShapeableImageView ivMapPullUpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpTooltip == null) {
        break missingId;
      }

      id = R.id.pagerMapPullUpBuilding;
      ViewPager2 pagerMapPullUpBuilding = ViewBindings.findChildViewById(rootView, id);
      if (pagerMapPullUpBuilding == null) {
        break missingId;
      }

      id = R.id.rvMapBuildingRenders;
      // The binding only holds this reference; no adapter or layout manager is set on it by this
      // class.
      RecyclerView rvMapBuildingRenders = ViewBindings.findChildViewById(rootView, id);
      if (rvMapBuildingRenders == null) {
        break missingId;
      }

      id = R.id.scrollMapPullUpOsmTabs;
      HorizontalScrollView scrollMapPullUpOsmTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollMapPullUpOsmTabs == null) {
        break missingId;
      }

      id = R.id.tvMapBuildingAddress;
      MaterialTextView tvMapBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBuildingAddress == null) {
        break missingId;
      }

      id = R.id.tvMapBuildingName;
      MaterialTextView tvMapBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapBuildingName == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpBuildingEmptySubtitle;
      MaterialTextView tvMapPullUpBuildingEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpBuildingEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpBuildingEmptyTitle;
      MaterialTextView tvMapPullUpBuildingEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpBuildingEmptyTitle == null) {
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

      id = R.id.viewMapProjectPullUpBg;
      View viewMapProjectPullUpBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMapProjectPullUpBg == null) {
        break missingId;
      }

      // Reached only after all twenty-five checks pass. The root is cast after the lookups, so a
      // root that is not a CoordinatorLayout throws ClassCastException only when every child was
      // found; if a child is also missing, the missing-view error comes first.
      return new FragmentSheetMapPullupBuildingBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnMapBuildingCall, btnMapBuildingFavorite, btnMapBuildingFullscreen,
          btnMapBuildingMessage, btnMapBuildingShare, btnMapBuildingWhatsApp,
          btnMapPullUpTooltipClose, containerMapPullUpBuildingTabs, containerMapPullUpContent,
          containerMapPullUpTooltip, dividerMapPullUpTooltip, groupMapPullUpBuildingEmpty,
          ivMapPullUpBuildingEmpty, ivMapPullUpTooltip, pagerMapPullUpBuilding, rvMapBuildingRenders,
          scrollMapPullUpOsmTabs, tvMapBuildingAddress, tvMapBuildingName,
          tvMapPullUpBuildingEmptySubtitle, tvMapPullUpBuildingEmptyTitle,
          tvMapPullUpTooltipSubtitle, tvMapPullUpTooltipTitle, viewMapProjectPullUpBg);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // names the exact view. The exception is a NullPointerException rather than a dedicated type,
    // so any caller that wants to handle it must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
