/*
 * Binds the small building item layout to a favorite button, one image and a title and subtitle
 * text view under a ConstraintLayout root. inflate creates the view tree and passes its root to
 * bind. bind resolves the four ids in field order and constructs the binding only when each was
 * found; otherwise it throws with the first missing id's name.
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
 * Typed references to the views of R.layout.item_building_small.
 */
public final class ItemBuildingSmallBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; typed as ConstraintLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the project's FavoriteButton class; a view of another class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FavoriteButton btnBuildingItemSmallFavorite;

  @NonNull
  public final ImageView ivBuildingItemSmall;

  @NonNull
  public final MaterialTextView tvBuildingItemSmallSubtitle;

  @NonNull
  public final MaterialTextView tvBuildingItemSmallTitle;

  /**
   * Private; bind passes each view in field order, every one already checked non-null.
   */
  private ItemBuildingSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnBuildingItemSmallFavorite, @NonNull ImageView ivBuildingItemSmall,
      @NonNull MaterialTextView tvBuildingItemSmallSubtitle,
      @NonNull MaterialTextView tvBuildingItemSmallTitle) {
    this.rootView = rootView;
    this.btnBuildingItemSmallFavorite = btnBuildingItemSmallFavorite;
    this.ivBuildingItemSmall = ivBuildingItemSmall;
    this.tvBuildingItemSmallSubtitle = tvBuildingItemSmallSubtitle;
    this.tvBuildingItemSmallTitle = tvBuildingItemSmallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_building_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildingSmallBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnBuildingItemSmallFavorite;
      FavoriteButton btnBuildingItemSmallFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildingItemSmallFavorite == null) {
        break missingId;
      }

      id = R.id.ivBuildingItemSmall;
      ImageView ivBuildingItemSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildingItemSmall == null) {
        break missingId;
      }

      id = R.id.tvBuildingItemSmallSubtitle;
      MaterialTextView tvBuildingItemSmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemSmallSubtitle == null) {
        break missingId;
      }

      // If only tvBuildingItemSmallTitle is absent, the first three lookups succeed and the block
      // exits here at the last one, so the message names that title id.
      id = R.id.tvBuildingItemSmallTitle;
      MaterialTextView tvBuildingItemSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingItemSmallTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemBuildingSmallBinding((ConstraintLayout) rootView, btnBuildingItemSmallFavorite,
          ivBuildingItemSmall, tvBuildingItemSmallSubtitle, tvBuildingItemSmallTitle);
    }
    // getResourceName turns the stored numeric id into its resource name, so the exception message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
