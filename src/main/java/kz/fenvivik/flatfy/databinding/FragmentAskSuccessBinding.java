/*
 * Wraps an already inflated fragment_ask_success view. bind finds the single done button under the
 * LinearLayout root and returns a binding holding both, or throws a NullPointerException naming
 * the button's id if it is absent. bind is the only factory, so the caller inflates the layout
 * itself.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_ask_success: the button that closes it.
 */
public final class FragmentAskSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAskSuccessDone;

  private FragmentAskSuccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAskSuccessDone) {
    this.rootView = rootView;
    this.btnAskSuccessDone = btnAskSuccessDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAskSuccessDone;
      // findChildViewById returns null rather than throwing when no view under the root carries
      // this id, which is why the null test decides the break.
      MaterialButton btnAskSuccessDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAskSuccessDone == null) {
        break missingId;
      }

      return new FragmentAskSuccessBinding((LinearLayout) rootView, btnAskSuccessDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
