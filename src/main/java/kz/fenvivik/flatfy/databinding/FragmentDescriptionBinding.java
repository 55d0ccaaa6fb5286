/*
 * Binds the description layout. bind finds a toolbar and a text view under a LinearLayout root and
 * returns a binding holding them, or throws a NullPointerException naming the first one it could
 * not find. bind is the only factory, so the caller inflates fragment_description itself.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_description.
 */
public final class FragmentDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarDescription;

  @NonNull
  public final MaterialTextView tvDescription;

  private FragmentDescriptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarDescription,
      @NonNull MaterialTextView tvDescription) {
    this.rootView = rootView;
    this.toolbarDescription = toolbarDescription;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the absent view,
    // for example R.id.tvDescription when only the text view is missing.
    missingId: {
      id = R.id.toolbarDescription;
      MaterialToolbar toolbarDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDescription == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      // Throws ClassCastException instead if the layout's root is not a LinearLayout.
      return new FragmentDescriptionBinding((LinearLayout) rootView, toolbarDescription, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
