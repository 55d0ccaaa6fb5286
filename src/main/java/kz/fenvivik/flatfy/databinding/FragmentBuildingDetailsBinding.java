/*
 * Maps the views of the fragment_building_details layout onto typed fields, including three cards,
 * four RecyclerViews and several text views. The inflate overloads create the tree and delegate to
 * bind. bind resolves every required id under the root in a fixed order and passes the results to
 * the private constructor. If any id has no matching descendant, bind throws before construction
 * and names the first one missing in that order. Once built, a binding gives direct access to
 * views it does not configure: it sets no adapters, listeners or text.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText;

public final class FragmentBuildingDetailsBinding implements ViewBinding {
  /**
   * The root CoordinatorLayout returned by getRoot; bind also stores it as rootBuildingDetails.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is a direct reference to a view inside the root's tree, found by the id of
   * the same name. None can be null in a constructed binding, since bind throws first.
   */
  @NonNull
  public final AppBarLayout appBarLayoutBuilding;

  @NonNull
  public final MaterialButton btnBuildingDetailsBack;

  /**
   * FavoriteButton is a custom view type, so the view carrying this id in the layout must be of
   * that class or bind fails its cast.
   */
  @NonNull
  public final FavoriteButton btnBuildingDetailsFavorite;

  /**
   * The cards and RecyclerViews are stored exactly as inflated. Any adapter or layout manager a
   * RecyclerView needs must be attached by the caller, because nothing here sets one.
   */
  @NonNull
  public final MaterialCardView cardBuildingDetailsLayouts;

  @NonNull
  public final MaterialCardView cardBuildingDetailsRealtiesRent;

  @NonNull
  public final MaterialCardView cardBuildingDetailsRealtiesSale;

  @NonNull
  public final LinearLayout containerBuildingDetails;

  @NonNull
  public final FrameLayout containerBuildingDetailsLeadButtons;

  @NonNull
  public final FrameLayout frameToolbarBuilding;

  @NonNull
  public final ViewPager2 pagerBuildingRenders;

  /**
   * Filled by casting the root in bind rather than by a search among its children, so this field
   * and rootView are the same object.
   */
  @NonNull
  public final CoordinatorLayout rootBuildingDetails;

  @NonNull
  public final RecyclerView rvBuildingDetailsConstructionState;

  @NonNull
  public final RecyclerView rvBuildingDetailsLayoutGroups;

  @NonNull
  public final RecyclerView rvBuildingDetailsRealtiesRent;

  @NonNull
  public final RecyclerView rvBuildingDetailsRealtiesSale;

  @NonNull
  public final NestedScrollView scrollBuildingDetails;

  @NonNull
  public final MaterialToolbar toolbarBuilding;

  @NonNull
  public final MaterialTextView tvBuildingDetailsLayoutGroupsDeveloperOffer;

  @NonNull
  public final MaterialTextView tvBuildingDetailsLayoutGroupsSubtitle;

  @NonNull
  public final MaterialTextView tvBuildingDetailsLayoutGroupsTitle;

  @NonNull
  public final TwoValueText tvBuildingDetailsNameAndAddress;

  @NonNull
  public final MaterialTextView tvPicturesCount;

  /**
   * Only bind calls this constructor, so each argument has already been checked for null. The
   * constructor itself just stores the references.
   */
  private FragmentBuildingDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutBuilding, @NonNull MaterialButton btnBuildingDetailsBack,
      @NonNull FavoriteButton btnBuildingDetailsFavorite,
      @NonNull MaterialCardView cardBuildingDetailsLayouts,
      @NonNull MaterialCardView cardBuildingDetailsRealtiesRent,
      @NonNull MaterialCardView cardBuildingDetailsRealtiesSale,
      @NonNull LinearLayout containerBuildingDetails,
      @NonNull FrameLayout containerBuildingDetailsLeadButtons,
      @NonNull FrameLayout frameToolbarBuilding, @NonNull ViewPager2 pagerBuildingRenders,
      @NonNull CoordinatorLayout rootBuildingDetails,
      @NonNull RecyclerView rvBuildingDetailsConstructionState,
      @NonNull RecyclerView rvBuildingDetailsLayoutGroups,
      @NonNull RecyclerView rvBuildingDetailsRealtiesRent,
      @NonNull RecyclerView rvBuildingDetailsRealtiesSale,
      @NonNull NestedScrollView scrollBuildingDetails, @NonNull MaterialToolbar toolbarBuilding,
      @NonNull MaterialTextView tvBuildingDetailsLayoutGroupsDeveloperOffer,
      @NonNull MaterialTextView tvBuildingDetailsLayoutGroupsSubtitle,
      @NonNull MaterialTextView tvBuildingDetailsLayoutGroupsTitle,
      @NonNull TwoValueText tvBuildingDetailsNameAndAddress,
      @NonNull MaterialTextView tvPicturesCount) {
    this.rootView = rootView;
    this.appBarLayoutBuilding = appBarLayoutBuilding;
    this.btnBuildingDetailsBack = btnBuildingDetailsBack;
    this.btnBuildingDetailsFavorite = btnBuildingDetailsFavorite;
    this.cardBuildingDetailsLayouts = cardBuildingDetailsLayouts;
    this.cardBuildingDetailsRealtiesRent = cardBuildingDetailsRealtiesRent;
    this.cardBuildingDetailsRealtiesSale = cardBuildingDetailsRealtiesSale;
    this.containerBuildingDetails = containerBuildingDetails;
    this.containerBuildingDetailsLeadButtons = containerBuildingDetailsLeadButtons;
    this.frameToolbarBuilding = frameToolbarBuilding;
    this.pagerBuildingRenders = pagerBuildingRenders;
    this.rootBuildingDetails = rootBuildingDetails;
    this.rvBuildingDetailsConstructionState = rvBuildingDetailsConstructionState;
    this.rvBuildingDetailsLayoutGroups = rvBuildingDetailsLayoutGroups;
    this.rvBuildingDetailsRealtiesRent = rvBuildingDetailsRealtiesRent;
    this.rvBuildingDetailsRealtiesSale = rvBuildingDetailsRealtiesSale;
    this.scrollBuildingDetails = scrollBuildingDetails;
    this.toolbarBuilding = toolbarBuilding;
    this.tvBuildingDetailsLayoutGroupsDeveloperOffer = tvBuildingDetailsLayoutGroupsDeveloperOffer;
    this.tvBuildingDetailsLayoutGroupsSubtitle = tvBuildingDetailsLayoutGroupsSubtitle;
    this.tvBuildingDetailsLayoutGroupsTitle = tvBuildingDetailsLayoutGroupsTitle;
    this.tvBuildingDetailsNameAndAddress = tvBuildingDetailsNameAndAddress;
    this.tvPicturesCount = tvPicturesCount;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, a form suited to a fragment's view creation where
   * the system attaches the returned root. Layout params from the root's XML are not generated in
   * this case.
   */
  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater: with true it would return the parent,
    // and bind must receive the new layout root. The parent is still passed so the root's
    // LayoutParams match it.
    View root = inflater.inflate(R.layout.fragment_building_details, parent, false);
    // Adding the root here is what honours attachToParent. A null parent combined with true fails
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree of this layout, for example one inflated elsewhere and bound
   * later. The lookups are skipped for no id, so a layout variant that omits a view cannot be
   * bound.
   */
  @NonNull
  public static FragmentBuildingDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every lookup below sets id first and breaks out of this block when it finds nothing. Control
    // then falls to the code after the block, which throws using that id.
    missingId: {
      id = R.id.appBarLayoutBuilding;
      // The generic return of findChildViewById is cast to the local's type on assignment. A view
      // found under the right id but with the wrong class throws ClassCastException rather than
      // the missing-view error.
      AppBarLayout appBarLayoutBuilding = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutBuilding == null) {
        break missingId;
      }

      id = R.id.btnBuildingDetailsBack;
      MaterialButton btnBuildingDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnBuildingDetailsFavorite;
      FavoriteButton btnBuildingDetailsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingDetailsFavorite == null) {
        break missingId;
      }

      id = R.id.cardBuildingDetailsLayouts;
      MaterialCardView cardBuildingDetailsLayouts = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingDetailsLayouts == null) {
        break missingId;
      }

      id = R.id.cardBuildingDetailsRealtiesRent;
      MaterialCardView cardBuildingDetailsRealtiesRent = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingDetailsRealtiesRent == null) {
        break missingId;
      }

      id = R.id.cardBuildingDetailsRealtiesSale;
      MaterialCardView cardBuildingDetailsRealtiesSale = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingDetailsRealtiesSale == null) {
        break missingId;
      }

      id = R.id.containerBuildingDetails;
      LinearLayout containerBuildingDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingDetails == null) {
        break missingId;
      }

      id = R.id.containerBuildingDetailsLeadButtons;
      FrameLayout containerBuildingDetailsLeadButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerBuildingDetailsLeadButtons == null) {
        break missingId;
      }

      id = R.id.frameToolbarBuilding;
      FrameLayout frameToolbarBuilding = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbarBuilding == null) {
        break missingId;
      }

      id = R.id.pagerBuildingRenders;
      ViewPager2 pagerBuildingRenders = ViewBindings.findChildViewById(rootView, id);
      if (pagerBuildingRenders == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, between the pager lookup and the
      // RecyclerView lookups.
      CoordinatorLayout rootBuildingDetails = (CoordinatorLayout) rootView;

      // Example of the order's effect: if this layout lacked rvBuildingDetailsLayoutGroups, the
      // ten lookups before the root cast and the construction-state lookup would succeed, and the
      // next one would break with that id.
      id = R.id.rvBuildingDetailsConstructionState;
      RecyclerView rvBuildingDetailsConstructionState = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsConstructionState == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsLayoutGroups;
      RecyclerView rvBuildingDetailsLayoutGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsLayoutGroups == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsRealtiesRent;
      RecyclerView rvBuildingDetailsRealtiesRent = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsRealtiesRent == null) {
        break missingId;
      }

      id = R.id.rvBuildingDetailsRealtiesSale;
      RecyclerView rvBuildingDetailsRealtiesSale = ViewBindings.findChildViewById(rootView, id);
      if (rvBuildingDetailsRealtiesSale == null) {
        break missingId;
      }

      id = R.id.scrollBuildingDetails;
      NestedScrollView scrollBuildingDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollBuildingDetails == null) {
        break missingId;
      }

      id = R.id.toolbarBuilding;
      MaterialToolbar toolbarBuilding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBuilding == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsLayoutGroupsDeveloperOffer;
      MaterialTextView tvBuildingDetailsLayoutGroupsDeveloperOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsLayoutGroupsDeveloperOffer == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsLayoutGroupsSubtitle;
      MaterialTextView tvBuildingDetailsLayoutGroupsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsLayoutGroupsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsLayoutGroupsTitle;
      MaterialTextView tvBuildingDetailsLayoutGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsLayoutGroupsTitle == null) {
        break missingId;
      }

      id = R.id.tvBuildingDetailsNameAndAddress;
      TwoValueText tvBuildingDetailsNameAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingDetailsNameAndAddress == null) {
        break missingId;
      }

      id = R.id.tvPicturesCount;
      MaterialTextView tvPicturesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicturesCount == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views. The root is cast a second time
      // for rootView, matching rootBuildingDetails.
      return new FragmentBuildingDetailsBinding((CoordinatorLayout) rootView, appBarLayoutBuilding,
          btnBuildingDetailsBack, btnBuildingDetailsFavorite, cardBuildingDetailsLayouts,
          cardBuildingDetailsRealtiesRent, cardBuildingDetailsRealtiesSale,
          containerBuildingDetails, containerBuildingDetailsLeadButtons, frameToolbarBuilding,
          pagerBuildingRenders, rootBuildingDetails, rvBuildingDetailsConstructionState,
          rvBuildingDetailsLayoutGroups, rvBuildingDetailsRealtiesRent,
          rvBuildingDetailsRealtiesSale, scrollBuildingDetails, toolbarBuilding,
          tvBuildingDetailsLayoutGroupsDeveloperOffer, tvBuildingDetailsLayoutGroupsSubtitle,
          tvBuildingDetailsLayoutGroupsTitle, tvBuildingDetailsNameAndAddress, tvPicturesCount);
    }
    // Runs only on a break, turning the numeric id into a name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error names just one id; with several views missing, fixing the reported one and binding
    // again reveals the next in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
