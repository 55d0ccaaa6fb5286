/*
 * Binds the map pull-up single apartment item: a ConstraintLayout root holding two buttons, one
 * Group, five image views and three text views. inflate creates the tree and passes its root to
 * bind. bind resolves all eleven ids in field order and constructs the binding only when each was
 * found; otherwise it throws, naming the first missing id. The fields are public and final, so
 * callers read views straight from the instance, and the instance never changes after bind returns
 * it.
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
 * Typed references to the views of R.layout.item_map_pullup_apartment_single.
 */
public final class ItemMapPullupApartmentSingleBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; stored as ConstraintLayout because bind casts the incoming
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the project's FavoriteButton class; a view of another class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnItemMapPullupSingleApartmentFavorite;

  @NonNull
  public final MaterialButton btnItemMapPullupSingleApartmentUserRealty;

  /**
   * Setting visibility on this Group applies it to the views listed in its referenced ids, so one
   * call can show or hide several views together.
   */
  @NonNull
  public final Group groupItemMapPullupSingleSingleApartmentAdditionalImages;

  /**
   * The numbered image views 0 to 3 are four independent fields with no array behind them, so an
   * index has to be mapped to a field by name.
   */
  @NonNull
  public final ImageView ivItemMapPullupSingleApartment0;

  @NonNull
  public final ImageView ivItemMapPullupSingleApartment1;

  @NonNull
  public final ImageView ivItemMapPullupSingleApartment2;

  @NonNull
  public final ImageView ivItemMapPullupSingleApartment3;

  @NonNull
  public final ImageView ivItemMapPullupSingleApartmentMain;

  @NonNull
  public final MaterialTextView tvItemMapPullupSingleApartmentPrice;

  @NonNull
  public final MaterialTextView tvItemMapPullupSingleApartmentSubtitle1;

  @NonNull
  public final MaterialTextView tvItemMapPullupSingleApartmentSubtitle2;

  /**
   * Private; bind passes eleven views in the same order as the fields, each already found
   * non-null.
   */
  private ItemMapPullupApartmentSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnItemMapPullupSingleApartmentFavorite,
      @NonNull MaterialButton btnItemMapPullupSingleApartmentUserRealty,
      @NonNull Group groupItemMapPullupSingleSingleApartmentAdditionalImages,
      @NonNull ImageView ivItemMapPullupSingleApartment0,
      @NonNull ImageView ivItemMapPullupSingleApartment1,
      @NonNull ImageView ivItemMapPullupSingleApartment2,
      @NonNull ImageView ivItemMapPullupSingleApartment3,
      @NonNull ImageView ivItemMapPullupSingleApartmentMain,
      @NonNull MaterialTextView tvItemMapPullupSingleApartmentPrice,
      @NonNull MaterialTextView tvItemMapPullupSingleApartmentSubtitle1,
      @NonNull MaterialTextView tvItemMapPullupSingleApartmentSubtitle2) {
    this.rootView = rootView;
    this.btnItemMapPullupSingleApartmentFavorite = btnItemMapPullupSingleApartmentFavorite;
    this.btnItemMapPullupSingleApartmentUserRealty = btnItemMapPullupSingleApartmentUserRealty;
    this.groupItemMapPullupSingleSingleApartmentAdditionalImages = groupItemMapPullupSingleSingleApartmentAdditionalImages;
    this.ivItemMapPullupSingleApartment0 = ivItemMapPullupSingleApartment0;
    this.ivItemMapPullupSingleApartment1 = ivItemMapPullupSingleApartment1;
    this.ivItemMapPullupSingleApartment2 = ivItemMapPullupSingleApartment2;
    this.ivItemMapPullupSingleApartment3 = ivItemMapPullupSingleApartment3;
    this.ivItemMapPullupSingleApartmentMain = ivItemMapPullupSingleApartmentMain;
    this.tvItemMapPullupSingleApartmentPrice = tvItemMapPullupSingleApartmentPrice;
    this.tvItemMapPullupSingleApartmentSubtitle1 = tvItemMapPullupSingleApartmentSubtitle1;
    this.tvItemMapPullupSingleApartmentSubtitle2 = tvItemMapPullupSingleApartmentSubtitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored by bind, the same ConstraintLayout instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemMapPullupApartmentSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapPullupApartmentSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_map_pullup_apartment_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the binding wraps the same root that was just added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemMapPullupApartmentSingleBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnItemMapPullupSingleApartmentFavorite;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when none matches; the result is cast to the declared type at
      // this assignment.
      FavoriteButton btnItemMapPullupSingleApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupSingleApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemMapPullupSingleApartmentUserRealty;
      MaterialButton btnItemMapPullupSingleApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupSingleApartmentUserRealty == null) {
        break missingId;
      }

      id = R.id.groupItemMapPullupSingleSingleApartmentAdditionalImages;
      Group groupItemMapPullupSingleSingleApartmentAdditionalImages = ViewBindings.findChildViewById(rootView, id);
      if (groupItemMapPullupSingleSingleApartmentAdditionalImages == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment0;
      ImageView ivItemMapPullupSingleApartment0 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment0 == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment1;
      ImageView ivItemMapPullupSingleApartment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment1 == null) {
        break missingId;
      }

      // Example: if ivItemMapPullupSingleApartment2 is missing, the block exits at this sixth
      // lookup, so the main image and the text views are never searched and only that image id is
      // reported.
      id = R.id.ivItemMapPullupSingleApartment2;
      ImageView ivItemMapPullupSingleApartment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment2 == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartment3;
      ImageView ivItemMapPullupSingleApartment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartment3 == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupSingleApartmentMain;
      ImageView ivItemMapPullupSingleApartmentMain = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupSingleApartmentMain == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupSingleApartmentPrice;
      MaterialTextView tvItemMapPullupSingleApartmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupSingleApartmentPrice == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupSingleApartmentSubtitle1;
      MaterialTextView tvItemMapPullupSingleApartmentSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupSingleApartmentSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupSingleApartmentSubtitle2;
      MaterialTextView tvItemMapPullupSingleApartmentSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupSingleApartmentSubtitle2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException for a
      // root of any other class.
      return new ItemMapPullupApartmentSingleBinding((ConstraintLayout) rootView,
          btnItemMapPullupSingleApartmentFavorite, btnItemMapPullupSingleApartmentUserRealty,
          groupItemMapPullupSingleSingleApartmentAdditionalImages, ivItemMapPullupSingleApartment0,
          ivItemMapPullupSingleApartment1, ivItemMapPullupSingleApartment2,
          ivItemMapPullupSingleApartment3, ivItemMapPullupSingleApartmentMain,
          tvItemMapPullupSingleApartmentPrice, tvItemMapPullupSingleApartmentSubtitle1,
          tvItemMapPullupSingleApartmentSubtitle2);
    }
    // Resolves the stored id to its resource name for the message, for example a name ending in
    // id/tvItemMapPullupSingleApartmentPrice when the price view is the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw replaces any return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
