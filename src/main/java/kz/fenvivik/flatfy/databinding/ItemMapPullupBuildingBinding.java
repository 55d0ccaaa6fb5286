/*
 * Exposes the views of the item_map_pullup_building layout as typed final fields: two buttons, one
 * image and three text views. inflate builds the tree from the layout resource and hands the root
 * to bind. bind looks up each required view and passes them all to the private constructor. If any
 * view is absent, bind throws before a binding is made, so every field of a created instance
 * refers to a real view.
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

public final class ItemMapPullupBuildingBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the view to add to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FavoriteButton btnItemGeoBuildingFavorite;

  @NonNull
  public final MaterialButton btnItemGeoBuildingUserRealty;

  @NonNull
  public final ShapeableImageView ivItemGeoBuilding;

  @NonNull
  public final MaterialTextView tvItemGeoBuildingDeveloper;

  @NonNull
  public final MaterialTextView tvItemGeoBuildingSubtitle;

  @NonNull
  public final MaterialTextView tvItemGeoBuildingTitle;

  /**
   * Reachable only from bind, which supplies views it has already null-checked.
   */
  private ItemMapPullupBuildingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButton btnItemGeoBuildingFavorite,
      @NonNull MaterialButton btnItemGeoBuildingUserRealty,
      @NonNull ShapeableImageView ivItemGeoBuilding,
      @NonNull MaterialTextView tvItemGeoBuildingDeveloper,
      @NonNull MaterialTextView tvItemGeoBuildingSubtitle,
      @NonNull MaterialTextView tvItemGeoBuildingTitle) {
    this.rootView = rootView;
    this.btnItemGeoBuildingFavorite = btnItemGeoBuildingFavorite;
    this.btnItemGeoBuildingUserRealty = btnItemGeoBuildingUserRealty;
    this.ivItemGeoBuilding = ivItemGeoBuilding;
    this.tvItemGeoBuildingDeveloper = tvItemGeoBuildingDeveloper;
    this.tvItemGeoBuildingSubtitle = tvItemGeoBuildingSubtitle;
    this.tvItemGeoBuildingTitle = tvItemGeoBuildingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container at inflation time.
   */
  @NonNull
  public static ItemMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ItemMapPullupBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while keeping the
    // layout's own root as the return value for bind.
    View root = inflater.inflate(R.layout.item_map_pullup_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ends in NullPointerException with the missing view's resource name, or ClassCastException if
   * the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemMapPullupBuildingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first view not found. For example, a tree
    // missing only the subtitle fails after the favorite button, user realty button, image and
    // developer text were found.
    missingId: {
      id = R.id.btnItemGeoBuildingFavorite;
      FavoriteButton btnItemGeoBuildingFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnItemGeoBuildingFavorite == null) {
        break missingId;
      }

      id = R.id.btnItemGeoBuildingUserRealty;
      MaterialButton btnItemGeoBuildingUserRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemGeoBuildingUserRealty == null) {
        break missingId;
      }

      id = R.id.ivItemGeoBuilding;
      ShapeableImageView ivItemGeoBuilding = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGeoBuilding == null) {
        break missingId;
      }

      id = R.id.tvItemGeoBuildingDeveloper;
      MaterialTextView tvItemGeoBuildingDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGeoBuildingDeveloper == null) {
        break missingId;
      }

      id = R.id.tvItemGeoBuildingSubtitle;
      MaterialTextView tvItemGeoBuildingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGeoBuildingSubtitle == null) {
        break missingId;
      }

      id = R.id.tvItemGeoBuildingTitle;
      MaterialTextView tvItemGeoBuildingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGeoBuildingTitle == null) {
        break missingId;
      }

      return new ItemMapPullupBuildingBinding((ConstraintLayout) rootView,
          btnItemGeoBuildingFavorite, btnItemGeoBuildingUserRealty, ivItemGeoBuilding,
          tvItemGeoBuildingDeveloper, tvItemGeoBuildingSubtitle, tvItemGeoBuildingTitle);
    }
    // id still holds the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
