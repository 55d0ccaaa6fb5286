/*
 * Gives typed access to the views of the item_building_big layout so callers can use them without
 * looking each one up by id. The two inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind can also be called directly on a tree that already exists. bind
 * resolves every required view before it calls the private constructor, so a binding either holds
 * all nine views or is never created. The fields are final and set once. getRoot hands out the top
 * ConstraintLayout for placing into a screen or list.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

public final class ItemBuildingBigBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached only through getRoot, which is what
   * the ViewBinding contract asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FavoriteButton btnBuildingItemFavorite;

  @NonNull
  public final MaterialButton btnBuildingItemUserRealty;

  @NonNull
  public final MaterialCardView cardBuildingItemRenders;

  @NonNull
  public final ViewPager2 pagerBuildingItemRenders;

  @NonNull
  public final TabLayout tabLinesIndicator;

  @NonNull
  public final MaterialTextView tvBuildingItemAddress;

  @NonNull
  public final MaterialTextView tvBuildingItemDeveloper;

  @NonNull
  public final MaterialTextView tvBuildingItemPrice;

  @NonNull
  public final MaterialTextView tvBuildingItemTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ItemBuildingBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnBuildingItemFavorite,
      @NonNull MaterialButton btnBuildingItemUserRealty,
      @NonNull MaterialCardView cardBuildingItemRenders,
      @NonNull ViewPager2 pagerBuildingItemRenders, @NonNull TabLayout tabLinesIndicator,
      @NonNull MaterialTextView tvBuildingItemAddress,
      @NonNull MaterialTextView tvBuildingItemDeveloper,
      @NonNull MaterialTextView tvBuildingItemPrice, @NonNull MaterialTextView tvBuildingItemTitle) {
    this.rootView = rootView;
    this.btnBuildingItemFavorite = btnBuildingItemFavorite;
    this.btnBuildingItemUserRealty = btnBuildingItemUserRealty;
    this.cardBuildingItemRenders = cardBuildingItemRenders;
    this.pagerBuildingItemRenders = pagerBuildingItemRenders;
    this.tabLinesIndicator = tabLinesIndicator;
    this.tvBuildingItemAddress = tvBuildingItemAddress;
    this.tvBuildingItemDeveloper = tvBuildingItemDeveloper;
    this.tvBuildingItemPrice = tvBuildingItemPrice;
    this.tvBuildingItemTitle = tvBuildingItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets layout params only once
   * someone adds it to a container.
   */
  @NonNull
  public static ItemBuildingBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemBuildingBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind expects. parent is still passed so its layout params are
    // applied to the root.
    View root = inflater.inflate(R.layout.item_building_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view it cannot find, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ItemBuildingBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in field order, and the first null jumps past the return. id keeps that
    // view's id, so if both the favorite button and the title are absent, only
    // btnBuildingItemFavorite is reported.
    missingId: {
      id = R.id.btnBuildingItemFavorite;
      FavoriteButton btnBuildingItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemFavorite == null) {
        break missingId;
      }

      id = R.id.btnBuildingItemUserRealty;
      MaterialButton btnBuildingItemUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemUserRealty == null) {
        break missingId;
      }

      id = R.id.cardBuildingItemRenders;
      MaterialCardView cardBuildingItemRenders = ViewBindings.findChildViewById(rootView, id);
      if (cardBuildingItemRenders == null) {
        break missingId;
      }

      id = R.id.pagerBuildingItemRenders;
      ViewPager2 pagerBuildingItemRenders = ViewBindings.findChildViewById(rootView, id);
      if (pagerBuildingItemRenders == null) {
        break missingId;
      }

      id = R.id.tabLinesIndicator;
      TabLayout tabLinesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLinesIndicator == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemAddress;
      MaterialTextView tvBuildingItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemAddress == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemDeveloper;
      MaterialTextView tvBuildingItemDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemDeveloper == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemPrice;
      MaterialTextView tvBuildingItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemPrice == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemTitle;
      MaterialTextView tvBuildingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ItemBuildingBigBinding((ConstraintLayout) rootView, btnBuildingItemFavorite,
          btnBuildingItemUserRealty, cardBuildingItemRenders, pagerBuildingItemRenders,
          tabLinesIndicator, tvBuildingItemAddress, tvBuildingItemDeveloper, tvBuildingItemPrice,
          tvBuildingItemTitle);
    }
    // Reached only by a break. The full resource name of the missing id makes the error readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
