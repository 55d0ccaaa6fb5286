/*
 * Binds the filter layout: a LinearLayout root with a title, a clear button, min and max
 * EditTexts, a container and an apply button. bind looks up these six views in that order under
 * the root and builds the binding only when all of them are found. At the first missing view, it
 * breaks out with that id and throws a NullPointerException carrying the view's resource name.
 * bind is the only factory, so the caller inflates fragment_filter itself.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_filter.
 */
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvFilterTitle;

  @NonNull
  public final MaterialButton btnFilterClear;

  @NonNull
  public final EditText inputFilterMin;

  @NonNull
  public final EditText inputFilterMax;

  @NonNull
  public final LinearLayout containerFilter;

  @NonNull
  public final MaterialButton btnFilterApply;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so the public final fields
   * are never null.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvFilterTitle,
      @NonNull MaterialButton btnFilterClear, @NonNull EditText inputFilterMin, @NonNull EditText inputFilterMax,
      @NonNull LinearLayout containerFilter, @NonNull MaterialButton btnFilterApply) {
    this.rootView = rootView;
    this.tvFilterTitle = tvFilterTitle;
    this.btnFilterClear = btnFilterClear;
    this.inputFilterMin = inputFilterMin;
    this.inputFilterMax = inputFilterMax;
    this.containerFilter = containerFilter;
    this.btnFilterApply = btnFilterApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups share one id variable: if inputFilterMin and btnFilterApply are both
    // missing, the break happens at the third lookup and only R.id.inputFilterMin is reported.
    missingId: {
      id = R.id.tvFilterTitle;
      MaterialTextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.btnFilterClear;
      MaterialButton btnFilterClear = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterClear == null) {
        break missingId;
      }

      id = R.id.inputFilterMin;
      EditText inputFilterMin = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterMin == null) {
        break missingId;
      }

      id = R.id.inputFilterMax;
      // The result of findChildViewById is cast on assignment, so each declared type here must
      // match the layout, or a ClassCastException is thrown.
      EditText inputFilterMax = ViewBindings.findChildViewById(rootView, id);
      if (inputFilterMax == null) {
        break missingId;
      }

      id = R.id.containerFilter;
      LinearLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.btnFilterApply;
      MaterialButton btnFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterApply == null) {
        break missingId;
      }

      return new FragmentFilterBinding((LinearLayout) rootView, tvFilterTitle, btnFilterClear, inputFilterMin,
          inputFilterMax, containerFilter, btnFilterApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
