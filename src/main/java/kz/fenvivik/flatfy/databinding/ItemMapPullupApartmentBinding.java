/*
 * Wraps the item_map_pullup_apartment layout, whose favorite button, second button, image and
 * three text views become public final fields. inflate creates the tree from the layout resource
 * and delegates to bind, which can also attach to views inflated elsewhere. bind finds each view
 * below the given root, and either returns a complete binding through the private constructor or
 * throws before any object exists. Callers use getRoot to place the tree and the fields to fill
 * it.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

public final class ItemMapPullupApartmentBinding implements ViewBinding {
  /**
   * Not public, since the ViewBinding interface exposes the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FavoriteButton btnItemMapPullupApartmentFavorite;

  @NonNull
  public final MaterialButton btnItemMapPullupApartmentUserRealty;

  @NonNull
  public final ShapeableImageView ivItemMapPullupApartment;

  @NonNull
  public final MaterialTextView tvItemMapPullupApartmentSubtitle1;

  @NonNull
  public final MaterialTextView tvItemMapPullupApartmentSubtitle2;

  @NonNull
  public final MaterialTextView tvItemMapPullupApartmentTitle;

  private ItemMapPullupApartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnItemMapPullupApartmentFavorite,
      @NonNull MaterialButton btnItemMapPullupApartmentUserRealty,
      @NonNull ShapeableImageView ivItemMapPullupApartment,
      @NonNull MaterialTextView tvItemMapPullupApartmentSubtitle1,
      @NonNull MaterialTextView tvItemMapPullupApartmentSubtitle2,
      @NonNull MaterialTextView tvItemMapPullupApartmentTitle) {
    this.rootView = rootView;
    this.btnItemMapPullupApartmentFavorite = btnItemMapPullupApartmentFavorite;
    this.btnItemMapPullupApartmentUserRealty = btnItemMapPullupApartmentUserRealty;
    this.ivItemMapPullupApartment = ivItemMapPullupApartment;
    this.tvItemMapPullupApartmentSubtitle1 = tvItemMapPullupApartmentSubtitle1;
    this.tvItemMapPullupApartmentSubtitle2 = tvItemMapPullupApartmentSubtitle2;
    this.tvItemMapPullupApartmentTitle = tvItemMapPullupApartmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false.
   */
  @NonNull
  public static ItemMapPullupApartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater, so the returned root is
   * always the item's ConstraintLayout. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ItemMapPullupApartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_pullup_apartment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the six ids. The root itself must be a ConstraintLayout for
   * the cast at the end.
   */
  @NonNull
  public static ItemMapPullupApartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id identifies
    // exactly the view that was missing. Later views are not searched.
    missingId: {
      id = R.id.btnItemMapPullupApartmentFavorite;
      FavoriteButton btnItemMapPullupApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupApartmentFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemMapPullupApartmentUserRealty;
      MaterialButton btnItemMapPullupApartmentUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMapPullupApartmentUserRealty == null) {
        break missingId;
      }

      id = R.id.ivItemMapPullupApartment;
      ShapeableImageView ivItemMapPullupApartment = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMapPullupApartment == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupApartmentSubtitle1;
      MaterialTextView tvItemMapPullupApartmentSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupApartmentSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupApartmentSubtitle2;
      MaterialTextView tvItemMapPullupApartmentSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupApartmentSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvItemMapPullupApartmentTitle;
      MaterialTextView tvItemMapPullupApartmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMapPullupApartmentTitle == null) {
        break missingId;
      }

      // Runs only after all six views were found.
      return new ItemMapPullupApartmentBinding((ConstraintLayout) rootView,
          btnItemMapPullupApartmentFavorite, btnItemMapPullupApartmentUserRealty,
          ivItemMapPullupApartment, tvItemMapPullupApartmentSubtitle1,
          tvItemMapPullupApartmentSubtitle2, tvItemMapPullupApartmentTitle);
    }
    // Turns the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
