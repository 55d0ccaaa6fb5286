/*
 * Binds the grid apartment item layout to a favorite button, one image and two text views under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind finds
 * each of the four ids in order and constructs the binding only if all are present; otherwise it
 * throws, naming the first one missing.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton;

/**
 * Typed references to the views of R.layout.item_apartment_grid.
 */
public final class ItemApartmentGridBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; stored as ConstraintLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the project's FavoriteButton class; another view class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnItemApartmentFavorite;

  @NonNull
  public final ImageView ivItemApartment;

  @NonNull
  public final MaterialTextView tvItemApartmentArea;

  @NonNull
  public final MaterialTextView tvItemApartmentPrice;

  /**
   * Private; bind is the only caller and passes four views already checked non-null.
   */
  private ItemApartmentGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnItemApartmentFavorite, @NonNull ImageView ivItemApartment,
      @NonNull MaterialTextView tvItemApartmentArea,
      @NonNull MaterialTextView tvItemApartmentPrice) {
    this.rootView = rootView;
    this.btnItemApartmentFavorite = btnItemApartmentFavorite;
    this.ivItemApartment = ivItemApartment;
    this.tvItemApartmentArea = tvItemApartmentArea;
    this.tvItemApartmentPrice = tvItemApartmentPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApartmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApartmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_apartment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApartmentGridBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnItemApartmentFavorite;
      FavoriteButton btnItemApartmentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemApartmentFavorite == null) {
        break missingId;
      }

      // Example: with ivItemApartment absent, the block exits here at the second lookup with id
      // still holding ivItemApartment, and the area and price views are never searched.
      id = R.id.ivItemApartment;
      ImageView ivItemApartment = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApartment == null) {
        break missingId;
      }

      id = R.id.tvItemApartmentArea;
      MaterialTextView tvItemApartmentArea = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApartmentArea == null) {
        break missingId;
      }

      id = R.id.tvItemApartmentPrice;
      MaterialTextView tvItemApartmentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApartmentPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemApartmentGridBinding((ConstraintLayout) rootView, btnItemApartmentFavorite,
          ivItemApartment, tvItemApartmentArea, tvItemApartmentPrice);
    }
    // Converts the stored id into its resource name, so the message reads as a name ending in id/
    // and the entry rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
