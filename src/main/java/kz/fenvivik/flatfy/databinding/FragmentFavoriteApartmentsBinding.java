/*
 * Gives typed access to the favorite-apartments layout. inflate builds
 * R.layout.fragment_favorite_apartments and hands its root to bind. bind fetches ten required
 * children by id and constructs the binding, or throws with the resource name of the first one it
 * cannot find. The root must be a ConstraintLayout and is reached only through getRoot. Once a
 * binding exists, each public field is final and non-null for its lifetime.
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

public final class FragmentFavoriteApartmentsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFavoriteApartmentsAuth;

  @NonNull
  public final MaterialButton btnFavoriteApartmentsEmpty;

  /**
   * Group is a ConstraintLayout helper view with its own id, so bind looks it up like any other
   * child and fails if it is absent.
   */
  @NonNull
  public final Group groupFavoriteApartmentsAuth;

  @NonNull
  public final Group groupFavoriteApartmentsEmpty;

  @NonNull
  public final ImageView ivFavoriteApartmentsEmpty;

  @NonNull
  public final ImageView ivFavoriteApartmentsUnauthorized;

  @NonNull
  public final RecyclerView rvFavoriteApartments;

  @NonNull
  public final MaterialTextView tvFavoriteApartmentsAuthSubtitle;

  @NonNull
  public final MaterialTextView tvFavoriteApartmentsAuthTitle;

  @NonNull
  public final MaterialTextView tvFavoriteApartmentsEmpty;

  /**
   * Private and only called from bind once all ten references are known to be non-null.
   */
  private FragmentFavoriteApartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFavoriteApartmentsAuth,
      @NonNull MaterialButton btnFavoriteApartmentsEmpty,
      @NonNull Group groupFavoriteApartmentsAuth,
      @NonNull Group groupFavoriteApartmentsEmpty, @NonNull ImageView ivFavoriteApartmentsEmpty,
      @NonNull ImageView ivFavoriteApartmentsUnauthorized,
      @NonNull RecyclerView rvFavoriteApartments,
      @NonNull MaterialTextView tvFavoriteApartmentsAuthSubtitle,
      @NonNull MaterialTextView tvFavoriteApartmentsAuthTitle,
      @NonNull MaterialTextView tvFavoriteApartmentsEmpty) {
    this.rootView = rootView;
    this.btnFavoriteApartmentsAuth = btnFavoriteApartmentsAuth;
    this.btnFavoriteApartmentsEmpty = btnFavoriteApartmentsEmpty;
    this.groupFavoriteApartmentsAuth = groupFavoriteApartmentsAuth;
    this.groupFavoriteApartmentsEmpty = groupFavoriteApartmentsEmpty;
    this.ivFavoriteApartmentsEmpty = ivFavoriteApartmentsEmpty;
    this.ivFavoriteApartmentsUnauthorized = ivFavoriteApartmentsUnauthorized;
    this.rvFavoriteApartments = rvFavoriteApartments;
    this.tvFavoriteApartmentsAuthSubtitle = tvFavoriteApartmentsAuthSubtitle;
    this.tvFavoriteApartmentsAuthTitle = tvFavoriteApartmentsAuthTitle;
    this.tvFavoriteApartmentsEmpty = tvFavoriteApartmentsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentFavoriteApartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflating with attachment turned off.
   */
  @NonNull
  public static FragmentFavoriteApartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_apartments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first gap. For example, if
   * btnFavoriteApartmentsAuth and rvFavoriteApartments are both absent, only the button's id
   * reaches the error, since its lookup runs first and breaks before the RecyclerView is tried.
   */
  @NonNull
  public static FragmentFavoriteApartmentsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnFavoriteApartmentsAuth;
      MaterialButton btnFavoriteApartmentsAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteApartmentsAuth == null) {
        break missingId;
      }

      id = R.id.btnFavoriteApartmentsEmpty;
      MaterialButton btnFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      id = R.id.groupFavoriteApartmentsAuth;
      Group groupFavoriteApartmentsAuth = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteApartmentsAuth == null) {
        break missingId;
      }

      id = R.id.groupFavoriteApartmentsEmpty;
      Group groupFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      id = R.id.ivFavoriteApartmentsEmpty;
      ImageView ivFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      id = R.id.ivFavoriteApartmentsUnauthorized;
      ImageView ivFavoriteApartmentsUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteApartmentsUnauthorized == null) {
        break missingId;
      }

      id = R.id.rvFavoriteApartments;
      RecyclerView rvFavoriteApartments = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteApartments == null) {
        break missingId;
      }

      id = R.id.tvFavoriteApartmentsAuthSubtitle;
      MaterialTextView tvFavoriteApartmentsAuthSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteApartmentsAuthSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteApartmentsAuthTitle;
      MaterialTextView tvFavoriteApartmentsAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteApartmentsAuthTitle == null) {
        break missingId;
      }

      id = R.id.tvFavoriteApartmentsEmpty;
      MaterialTextView tvFavoriteApartmentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteApartmentsEmpty == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is some other ViewGroup passes them and then
      // throws ClassCastException here, while a non-ViewGroup root fails at the first lookup
      // instead.
      return new FragmentFavoriteApartmentsBinding((ConstraintLayout) rootView,
          btnFavoriteApartmentsAuth, btnFavoriteApartmentsEmpty, groupFavoriteApartmentsAuth,
          groupFavoriteApartmentsEmpty, ivFavoriteApartmentsEmpty, ivFavoriteApartmentsUnauthorized,
          rvFavoriteApartments, tvFavoriteApartmentsAuthSubtitle, tvFavoriteApartmentsAuthTitle,
          tvFavoriteApartmentsEmpty);
    }
    // Only reachable by a break, with id set to the lookup that returned null; getResourceName
    // yields its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error replaces a binding with null fields, so a layout lacking any of the ten ids can
    // never be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
