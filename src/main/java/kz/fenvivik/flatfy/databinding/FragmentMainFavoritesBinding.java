/*
 * Gives typed access to a favorites layout: its root LinearLayout, a ViewPager2 and two TabListing
 * views. Both inflate overloads inflate the layout and hand the result to bind. bind looks up the
 * three children by id in order and fails on the first one that is absent. bind can also be called
 * directly on a view inflated elsewhere.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing;

/**
 * Typed references to the views of R.layout.fragment_main_favorites.
 */
public final class FragmentMainFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pagerFavorites;

  @NonNull
  public final TabListing tabFavoritesApartments;

  @NonNull
  public final TabListing tabFavoritesBuildings;

  private FragmentMainFavoritesBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pagerFavorites, @NonNull TabListing tabFavoritesApartments, @NonNull TabListing tabFavoritesBuildings) {
    this.rootView = rootView;
    this.pagerFavorites = pagerFavorites;
    this.tabFavoritesApartments = tabFavoritesApartments;
    this.tabFavoritesBuildings = tabFavoritesBuildings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind receives the layout root rather than the parent; a
    // non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_main_favorites, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; passing true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // For example, if pagerFavorites is found but tabFavoritesApartments is not, the break leaves
    // id as R.id.tabFavoritesApartments. tabFavoritesBuildings is then never searched, and the
    // error names the apartments tab.
    missingId: {
      id = R.id.pagerFavorites;
      ViewPager2 pagerFavorites = ViewBindings.findChildViewById(rootView, id);
      if (pagerFavorites == null) {
        break missingId;
      }

      id = R.id.tabFavoritesApartments;
      TabListing tabFavoritesApartments = ViewBindings.findChildViewById(rootView, id);
      if (tabFavoritesApartments == null) {
        break missingId;
      }

      id = R.id.tabFavoritesBuildings;
      TabListing tabFavoritesBuildings = ViewBindings.findChildViewById(rootView, id);
      if (tabFavoritesBuildings == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentMainFavoritesBinding((LinearLayout) rootView, pagerFavorites, tabFavoritesApartments, tabFavoritesBuildings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
