/*
 * Holds typed references to the views of the fragment_main layout: a bottom navigation bar, five
 * material buttons, a card, a fragment container and a ViewPager2, all under a ConstraintLayout
 * root. Both inflate overloads inflate that layout and pass the root to bind. bind looks up each
 * required child by id and builds the object through the private constructor. A caller therefore
 * gets an instance only when every field is set, and a missing view ends construction with an
 * exception that names its id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

/**
 * Once built, an instance never changes: every field is final and is set only by the private
 * constructor, which only bind calls.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavMain;

  @NonNull
  public final MaterialButton btnMainAddRealty;

  @NonNull
  public final MaterialButton btnMainFavorites;

  @NonNull
  public final MaterialButton btnMainJalvomex;

  @NonNull
  public final MaterialButton btnMainListing;

  @NonNull
  public final MaterialButton btnMainMap;

  @NonNull
  public final MaterialCardView cardMainNavigationButtons;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  @NonNull
  public final ViewPager2 pagerMain;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavMain, @NonNull MaterialButton btnMainAddRealty,
      @NonNull MaterialButton btnMainFavorites, @NonNull MaterialButton btnMainJalvomex,
      @NonNull MaterialButton btnMainListing, @NonNull MaterialButton btnMainMap,
      @NonNull MaterialCardView cardMainNavigationButtons,
      @NonNull FragmentContainerView mainFragmentContainer, @NonNull ViewPager2 pagerMain) {
    this.rootView = rootView;
    this.bottomNavMain = bottomNavMain;
    this.btnMainAddRealty = btnMainAddRealty;
    this.btnMainFavorites = btnMainFavorites;
    this.btnMainJalvomex = btnMainJalvomex;
    this.btnMainListing = btnMainListing;
    this.btnMainMap = btnMainMap;
    this.cardMainNavigationButtons = cardMainNavigationButtons;
    this.mainFragmentContainer = mainFragmentContainer;
    this.pagerMain = pagerMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the inflater derives no layout params from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so parent only supplies
    // layout params here. Attachment happens through addView below, so when attachToParent is true
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view made by either inflate overload goes through the same checks in bind as a view
    // inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, control leaves the block with
    // this still set, so the error path can name that exact view.
    int id;
    // Labeled block: each break missingId skips the return and jumps to the error path after the
    // block, so one throw serves all nine lookups.
    missingId: {
      id = R.id.bottomNavMain;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view matches. Lookups run in field order, so when several views are missing only
      // the first one, here bottomNavMain, is reported.
      BottomNavigationView bottomNavMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavMain == null) {
        break missingId;
      }

      id = R.id.btnMainAddRealty;
      MaterialButton btnMainAddRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAddRealty == null) {
        break missingId;
      }

      id = R.id.btnMainFavorites;
      MaterialButton btnMainFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnMainFavorites == null) {
        break missingId;
      }

      id = R.id.btnMainJalvomex;
      MaterialButton btnMainJalvomex = ViewBindings.findChildViewById(rootView, id);
      if (btnMainJalvomex == null) {
        break missingId;
      }

      id = R.id.btnMainListing;
      MaterialButton btnMainListing = ViewBindings.findChildViewById(rootView, id);
      if (btnMainListing == null) {
        break missingId;
      }

      id = R.id.btnMainMap;
      MaterialButton btnMainMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMainMap == null) {
        break missingId;
      }

      id = R.id.cardMainNavigationButtons;
      MaterialCardView cardMainNavigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (cardMainNavigationButtons == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainer;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pagerMain;
      ViewPager2 pagerMain = ViewBindings.findChildViewById(rootView, id);
      if (pagerMain == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavMain, btnMainAddRealty,
          btnMainFavorites, btnMainJalvomex, btnMainListing, btnMainMap, cardMainNavigationButtons,
          mainFragmentContainer, pagerMain);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // view's id name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
