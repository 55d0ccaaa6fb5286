package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_profile_realty_drafts.
 */
public final class FragmentProfileRealtyDraftsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProfileRealtyDrafts;

  private FragmentProfileRealtyDraftsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvProfileRealtyDrafts) {
    this.rootView = rootView;
    this.rvProfileRealtyDrafts = rvProfileRealtyDrafts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRealtyDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRealtyDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile_realty_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRealtyDraftsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.rvProfileRealtyDrafts;
      RecyclerView rvProfileRealtyDrafts = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileRealtyDrafts == null) {
        break missingId;
      }

      return new FragmentProfileRealtyDraftsBinding((FrameLayout) rootView, rvProfileRealtyDrafts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
