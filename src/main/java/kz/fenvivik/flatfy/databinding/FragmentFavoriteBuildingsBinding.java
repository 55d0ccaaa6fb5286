/*
 * Maps the favorite-buildings layout onto typed fields. inflate creates
 * R.layout.fragment_favorite_buildings, optionally attaches it, and calls bind. bind resolves ten
 * required children one after another and either returns a binding or throws, naming the first
 * unresolved id. The root must be a ConstraintLayout, available through getRoot. The fields are
 * final and filled only by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

public final class FragmentFavoriteBuildingsBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFavoriteBuildingsAuth;

  @NonNull
  public final MaterialButton btnFavoriteBuildingsEmpty;

  @NonNull
  public final Group groupFavoriteBuildingsAuth;

  /**
   * Its id is R.id.groupFavoritesEmpty, and bind looks up exactly that id, so a renamed view id
   * breaks binding for this field.
   */
  @NonNull
  public final Group groupFavoritesEmpty;

  @NonNull
  public final ImageView ivFavoriteBuildingsAuth;

  @NonNull
  public final ImageView ivFavoriteBuildingsEmpty;

  @NonNull
  public final RecyclerView rvMainFavoriteBuildings;

  @NonNull
  public final MaterialTextView tvFavoriteBuildingsAuthSubtitle;

  @NonNull
  public final MaterialTextView tvFavoriteBuildingsAuthTitle;

  @NonNull
  public final MaterialTextView tvFavoriteBuildingsEmpty;

  /**
   * Reachable only from bind, after each argument has been checked for null.
   */
  private FragmentFavoriteBuildingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFavoriteBuildingsAuth,
      @NonNull MaterialButton btnFavoriteBuildingsEmpty,
      @NonNull Group groupFavoriteBuildingsAuth, @NonNull Group groupFavoritesEmpty,
      @NonNull ImageView ivFavoriteBuildingsAuth, @NonNull ImageView ivFavoriteBuildingsEmpty,
      @NonNull RecyclerView rvMainFavoriteBuildings,
      @NonNull MaterialTextView tvFavoriteBuildingsAuthSubtitle,
      @NonNull MaterialTextView tvFavoriteBuildingsAuthTitle,
      @NonNull MaterialTextView tvFavoriteBuildingsEmpty) {
    this.rootView = rootView;
    this.btnFavoriteBuildingsAuth = btnFavoriteBuildingsAuth;
    this.btnFavoriteBuildingsEmpty = btnFavoriteBuildingsEmpty;
    this.groupFavoriteBuildingsAuth = groupFavoriteBuildingsAuth;
    this.groupFavoritesEmpty = groupFavoritesEmpty;
    this.ivFavoriteBuildingsAuth = ivFavoriteBuildingsAuth;
    this.ivFavoriteBuildingsEmpty = ivFavoriteBuildingsEmpty;
    this.rvMainFavoriteBuildings = rvMainFavoriteBuildings;
    this.tvFavoriteBuildingsAuthSubtitle = tvFavoriteBuildingsAuthSubtitle;
    this.tvFavoriteBuildingsAuthTitle = tvFavoriteBuildingsAuthTitle;
    this.tvFavoriteBuildingsEmpty = tvFavoriteBuildingsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and lacks container layout params.
   */
  @NonNull
  public static FragmentFavoriteBuildingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with attachment off, and addView attaches afterward; parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static FragmentFavoriteBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_buildings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow declaration order. For example, if ivFavoriteBuildingsAuth is the only missing
   * view, the four lookups before it succeed, id is left at R.id.ivFavoriteBuildingsAuth, and the
   * remaining five are skipped.
   */
  @NonNull
  public static FragmentFavoriteBuildingsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnFavoriteBuildingsAuth;
      MaterialButton btnFavoriteBuildingsAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteBuildingsAuth == null) {
        break missingId;
      }

      id = R.id.btnFavoriteBuildingsEmpty;
      MaterialButton btnFavoriteBuildingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteBuildingsEmpty == null) {
        break missingId;
      }

      id = R.id.groupFavoriteBuildingsAuth;
      Group groupFavoriteBuildingsAuth = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteBuildingsAuth == null) {
        break missingId;
      }

      id = R.id.groupFavoritesEmpty;
      Group groupFavoritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoritesEmpty == null) {
        break missingId;
      }

      id = R.id.ivFavoriteBuildingsAuth;
      ImageView ivFavoriteBuildingsAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteBuildingsAuth == null) {
        break missingId;
      }

      id = R.id.ivFavoriteBuildingsEmpty;
      ImageView ivFavoriteBuildingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteBuildingsEmpty == null) {
        break missingId;
      }

      // A missing RecyclerView fails the whole bind just like the simpler views; there is no
      // optional field.
      id = R.id.rvMainFavoriteBuildings;
      RecyclerView rvMainFavoriteBuildings = ViewBindings.findChildViewById(rootView, id);
      if (rvMainFavoriteBuildings == null) {
        break missingId;
      }

      id = R.id.tvFavoriteBuildingsAuthSubtitle;
      MaterialTextView tvFavoriteBuildingsAuthSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBuildingsAuthSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteBuildingsAuthTitle;
      MaterialTextView tvFavoriteBuildingsAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBuildingsAuthTitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteBuildingsEmpty;
      MaterialTextView tvFavoriteBuildingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteBuildingsEmpty == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds; a root of another
      // ViewGroup type throws ClassCastException here.
      return new FragmentFavoriteBuildingsBinding((ConstraintLayout) rootView,
          btnFavoriteBuildingsAuth, btnFavoriteBuildingsEmpty, groupFavoriteBuildingsAuth,
          groupFavoritesEmpty, ivFavoriteBuildingsAuth, ivFavoriteBuildingsEmpty,
          rvMainFavoriteBuildings, tvFavoriteBuildingsAuthSubtitle, tvFavoriteBuildingsAuthTitle,
          tvFavoriteBuildingsEmpty);
    }
    // id still holds the lookup that returned null; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
