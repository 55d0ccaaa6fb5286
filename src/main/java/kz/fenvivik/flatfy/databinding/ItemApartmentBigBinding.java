/*
 * Binds the big apartment item layout: a ConstraintLayout root holding two buttons, seven
 * ConstraintLayout Group views, one main image and four text views. inflate creates the tree and
 * passes its root to bind, which resolves all fourteen ids in field order and builds the binding
 * only when each one is found. The Group views are looked up like any other child, so a layout
 * that lacks any of them fails inside bind rather than later when a caller touches the field.
 * After construction the instance never changes, and getRoot keeps returning the root it was bound
 * to.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

/**
 * Typed references to the views of R.layout.item_apartment_big. The image views of each photo
 * layout are reached through the referenced ids of its group.
 */
public final class ItemApartmentBigBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the incoming view to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the project's FavoriteButton class; a view of another class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnApartmentItemFavorite;

  @NonNull
  public final MaterialButton btnApartmentItemUserRealty;

  /**
   * Each of the seven Group fields acts on the views named in its referenced ids, and setting a
   * Group's visibility applies it to those views, so one call here can change several image views
   * at once.
   */
  @NonNull
  public final Group groupItemApartmentBigH2;

  @NonNull
  public final Group groupItemApartmentBigH3;

  @NonNull
  public final Group groupItemApartmentBigH3Bigger;

  @NonNull
  public final Group groupItemApartmentBigH4;

  @NonNull
  public final Group groupItemApartmentBigV2;

  @NonNull
  public final Group groupItemApartmentBigV3;

  @NonNull
  public final Group groupItemApartmentBigV4;

  @NonNull
  public final ImageView ivApartmentBigMain;

  @NonNull
  public final MaterialTextView tvApartmentBigAddress;

  @NonNull
  public final MaterialTextView tvApartmentBigBuildingName;

  @NonNull
  public final MaterialTextView tvApartmentBigPrice;

  @NonNull
  public final MaterialTextView tvApartmentBigUnitTypeAndArea;

  /**
   * Private; bind passes fourteen views in the same order as the fields, each already found
   * non-null.
   */
  private ItemApartmentBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnApartmentItemFavorite,
      @NonNull MaterialButton btnApartmentItemUserRealty, @NonNull Group groupItemApartmentBigH2,
      @NonNull Group groupItemApartmentBigH3, @NonNull Group groupItemApartmentBigH3Bigger,
      @NonNull Group groupItemApartmentBigH4, @NonNull Group groupItemApartmentBigV2,
      @NonNull Group groupItemApartmentBigV3, @NonNull Group groupItemApartmentBigV4,
      @NonNull ImageView ivApartmentBigMain, @NonNull MaterialTextView tvApartmentBigAddress,
      @NonNull MaterialTextView tvApartmentBigBuildingName,
      @NonNull MaterialTextView tvApartmentBigPrice,
      @NonNull MaterialTextView tvApartmentBigUnitTypeAndArea) {
    this.rootView = rootView;
    this.btnApartmentItemFavorite = btnApartmentItemFavorite;
    this.btnApartmentItemUserRealty = btnApartmentItemUserRealty;
    this.groupItemApartmentBigH2 = groupItemApartmentBigH2;
    this.groupItemApartmentBigH3 = groupItemApartmentBigH3;
    this.groupItemApartmentBigH3Bigger = groupItemApartmentBigH3Bigger;
    this.groupItemApartmentBigH4 = groupItemApartmentBigH4;
    this.groupItemApartmentBigV2 = groupItemApartmentBigV2;
    this.groupItemApartmentBigV3 = groupItemApartmentBigV3;
    this.groupItemApartmentBigV4 = groupItemApartmentBigV4;
    this.ivApartmentBigMain = ivApartmentBigMain;
    this.tvApartmentBigAddress = tvApartmentBigAddress;
    this.tvApartmentBigBuildingName = tvApartmentBigBuildingName;
    this.tvApartmentBigPrice = tvApartmentBigPrice;
    this.tvApartmentBigUnitTypeAndArea = tvApartmentBigUnitTypeAndArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root stored by bind, the same instance on each call.
    return rootView;
  }

  @NonNull
  public static ItemApartmentBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item's root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_apartment_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the binding is built from the same root that was just
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemApartmentBigBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Example: if groupItemApartmentBigH3 and tvApartmentBigPrice are both absent, the block
      // exits at the fourth lookup, and only groupItemApartmentBigH3 appears in the message.
      id = R.id.btnApartmentItemFavorite;
      FavoriteButton btnApartmentItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentItemFavorite == null) {
        break missingId;
      }

      id = R.id.btnApartmentItemUserRealty;
      MaterialButton btnApartmentItemUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentItemUserRealty == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH2;
      Group groupItemApartmentBigH2 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH2 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH3;
      Group groupItemApartmentBigH3 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH3 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH3Bigger;
      Group groupItemApartmentBigH3Bigger = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH3Bigger == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigH4;
      Group groupItemApartmentBigH4 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigH4 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigV2;
      Group groupItemApartmentBigV2 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigV2 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigV3;
      Group groupItemApartmentBigV3 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigV3 == null) {
        break missingId;
      }

      id = R.id.groupItemApartmentBigV4;
      Group groupItemApartmentBigV4 = ViewBindings.findChildViewById(rootView, id);
      if (groupItemApartmentBigV4 == null) {
        break missingId;
      }

      id = R.id.ivApartmentBigMain;
      ImageView ivApartmentBigMain = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentBigMain == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigAddress;
      MaterialTextView tvApartmentBigAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigAddress == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigBuildingName;
      MaterialTextView tvApartmentBigBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigBuildingName == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigPrice;
      MaterialTextView tvApartmentBigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigPrice == null) {
        break missingId;
      }

      id = R.id.tvApartmentBigUnitTypeAndArea;
      MaterialTextView tvApartmentBigUnitTypeAndArea = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentBigUnitTypeAndArea == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast throws
      // ClassCastException for a root of another class, such as one bound from a different layout.
      return new ItemApartmentBigBinding((ConstraintLayout) rootView, btnApartmentItemFavorite,
          btnApartmentItemUserRealty, groupItemApartmentBigH2, groupItemApartmentBigH3,
          groupItemApartmentBigH3Bigger, groupItemApartmentBigH4, groupItemApartmentBigV2,
          groupItemApartmentBigV3, groupItemApartmentBigV4, ivApartmentBigMain,
          tvApartmentBigAddress, tvApartmentBigBuildingName, tvApartmentBigPrice,
          tvApartmentBigUnitTypeAndArea);
    }
    // Resolves the recorded id to its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException whose message names the first missing view, and no
    // binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
