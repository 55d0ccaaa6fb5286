/*
 * Binds a published-realty layout rooted in a FrameLayout, holding a LinearLayout container and a
 * RecyclerView. The inflate overloads inflate R.layout.fragment_profile_realty_published and give
 * the root to bind. bind requires both children by id, the container first and then the list. If
 * either is absent, bind throws NullPointerException with that child's resource name and creates
 * no binding, so a caller never holds one with a null field.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_profile_realty_published.
 */
public final class FragmentProfileRealtyPublishedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerProfileRealtyDrafted;

  @NonNull
  public final RecyclerView rvProfileRealtyPublished;

  private FragmentProfileRealtyPublishedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerProfileRealtyDrafted,
      @NonNull RecyclerView rvProfileRealtyPublished) {
    this.rootView = rootView;
    this.containerProfileRealtyDrafted = containerProfileRealtyDrafted;
    this.rvProfileRealtyPublished = rvProfileRealtyPublished;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRealtyPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params from a parent are not applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRealtyPublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile_realty_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRealtyPublishedBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Searched first, so if both children are missing the error names
      // R.id.containerProfileRealtyDrafted and the RecyclerView is never looked up.
      id = R.id.containerProfileRealtyDrafted;
      LinearLayout containerProfileRealtyDrafted = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileRealtyDrafted == null) {
        break missingId;
      }

      id = R.id.rvProfileRealtyPublished;
      RecyclerView rvProfileRealtyPublished = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileRealtyPublished == null) {
        break missingId;
      }

      // The cast assumes the top view is a FrameLayout and throws ClassCastException otherwise.
      return new FragmentProfileRealtyPublishedBinding((FrameLayout) rootView,
          containerProfileRealtyDrafted, rvProfileRealtyPublished);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
