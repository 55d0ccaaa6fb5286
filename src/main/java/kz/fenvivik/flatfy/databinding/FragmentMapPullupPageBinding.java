/*
 * Holds typed references to the views of the fragment_map_pullup_page layout under a
 * ConstraintLayout root. The views are a nested StateFailureBinding for an embedded sub-layout,
 * two Groups, an ImageView, two plain placeholder Views, a RecyclerView and two text views. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child by id,
 * wraps the sub-layout's root in its own binding, and either builds the object or throws naming
 * the first missing id.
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

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Immutable after bind builds it: every field is final and is set only in the private constructor.
 */
public final class FragmentMapPullupPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object, not a View: it wraps the sub-layout found under the failureMapPullUpPage id,
   * so its views are reached through its own fields.
   */
  @NonNull
  public final StateFailureBinding failureMapPullUpPage;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, letting
   * those views be shown or hidden with one call.
   */
  @NonNull
  public final Group groupMapPullUpPageEmpty;

  @NonNull
  public final Group groupMapPullUpPagePlaceholders;

  @NonNull
  public final ImageView ivMapPullUpPageEmpty;

  /**
   * Declared as plain View despite the iv prefix. Only presence is checked in bind, so any element
   * type with this id is accepted.
   */
  @NonNull
  public final View ivMapPullUpPagePlaceholder1;

  @NonNull
  public final View ivMapPullUpPagePlaceholder2;

  @NonNull
  public final RecyclerView rvMapPage;

  @NonNull
  public final MaterialTextView tvMapPullUpPageEmptySubtitle;

  @NonNull
  public final MaterialTextView tvMapPullUpPageEmptyTitle;

  private FragmentMapPullupPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateFailureBinding failureMapPullUpPage,
      @NonNull Group groupMapPullUpPageEmpty, @NonNull Group groupMapPullUpPagePlaceholders,
      @NonNull ImageView ivMapPullUpPageEmpty, @NonNull View ivMapPullUpPagePlaceholder1,
      @NonNull View ivMapPullUpPagePlaceholder2, @NonNull RecyclerView rvMapPage,
      @NonNull MaterialTextView tvMapPullUpPageEmptySubtitle,
      @NonNull MaterialTextView tvMapPullUpPageEmptyTitle) {
    this.rootView = rootView;
    this.failureMapPullUpPage = failureMapPullUpPage;
    this.groupMapPullUpPageEmpty = groupMapPullUpPageEmpty;
    this.groupMapPullUpPagePlaceholders = groupMapPullUpPagePlaceholders;
    this.ivMapPullUpPageEmpty = ivMapPullUpPageEmpty;
    this.ivMapPullUpPagePlaceholder1 = ivMapPullUpPagePlaceholder1;
    this.ivMapPullUpPagePlaceholder2 = ivMapPullUpPagePlaceholder2;
    this.rvMapPage = rvMapPage;
    this.tvMapPullUpPageEmptySubtitle = tvMapPullUpPageEmptySubtitle;
    this.tvMapPullUpPageEmptyTitle = tvMapPullUpPageEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPullupPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPullupPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params. addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_pullup_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPullupPageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path reports the one that returned
    // null.
    int id;
    missingId: {
      id = R.id.failureMapPullUpPage;
      // Looked up as a plain View, because the element carrying this id is the root of the
      // sub-layout that StateFailureBinding binds.
      View failureMapPullUpPage = ViewBindings.findChildViewById(rootView, id);
      if (failureMapPullUpPage == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run. Any exception from
      // StateFailureBinding.bind therefore propagates from here, and no later view is checked.
      StateFailureBinding binding_failureMapPullUpPage = StateFailureBinding.bind(failureMapPullUpPage);

      id = R.id.groupMapPullUpPageEmpty;
      Group groupMapPullUpPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupMapPullUpPageEmpty == null) {
        break missingId;
      }

      id = R.id.groupMapPullUpPagePlaceholders;
      Group groupMapPullUpPagePlaceholders = ViewBindings.findChildViewById(rootView, id);
      if (groupMapPullUpPagePlaceholders == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpPageEmpty;
      ImageView ivMapPullUpPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpPageEmpty == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpPagePlaceholder1;
      // Both placeholders and the empty-state image are checked in field order. With both
      // placeholders absent, only ivMapPullUpPagePlaceholder1 is reported.
      View ivMapPullUpPagePlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpPagePlaceholder1 == null) {
        break missingId;
      }

      id = R.id.ivMapPullUpPagePlaceholder2;
      View ivMapPullUpPagePlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPullUpPagePlaceholder2 == null) {
        break missingId;
      }

      id = R.id.rvMapPage;
      RecyclerView rvMapPage = ViewBindings.findChildViewById(rootView, id);
      if (rvMapPage == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpPageEmptySubtitle;
      MaterialTextView tvMapPullUpPageEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpPageEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvMapPullUpPageEmptyTitle;
      MaterialTextView tvMapPullUpPageEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPullUpPageEmptyTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The cast requires a ConstraintLayout root,
      // otherwise a ClassCastException is thrown here.
      return new FragmentMapPullupPageBinding((ConstraintLayout) rootView,
          binding_failureMapPullUpPage, groupMapPullUpPageEmpty, groupMapPullUpPagePlaceholders,
          ivMapPullUpPageEmpty, ivMapPullUpPagePlaceholder1, ivMapPullUpPagePlaceholder2, rvMapPage,
          tvMapPullUpPageEmptySubtitle, tvMapPullUpPageEmptyTitle);
    }
    // getResourceName converts the failing int id into its package:type/entry name, so the message
    // names the view. Because of this throw, bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
