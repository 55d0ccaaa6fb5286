/*
 * Wraps an already inflated list-screen layout and keeps typed references to its root
 * LinearLayout, its RecyclerView and its MaterialToolbar. Instances come only from bind, because
 * the constructor is private and there is no inflate method here. bind finds each child by id in a
 * fixed order and then either builds the binding or throws.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_list_screen.
 */
public final class FragmentListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListScreen;

  @NonNull
  public final MaterialToolbar toolbarListScreen;

  private FragmentListScreenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvListScreen,
      @NonNull MaterialToolbar toolbarListScreen) {
    this.rootView = rootView;
    this.rvListScreen = rvListScreen;
    this.toolbarListScreen = toolbarListScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListScreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the missing view, so the lines after this block
    // run only on failure.
    missingId: {
      id = R.id.rvListScreen;
      RecyclerView rvListScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvListScreen == null) {
        break missingId;
      }
      id = R.id.toolbarListScreen;
      MaterialToolbar toolbarListScreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarListScreen == null) {
        break missingId;
      }
      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentListScreenBinding((LinearLayout) rootView, rvListScreen, toolbarListScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
