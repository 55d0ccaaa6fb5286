/*
 * Wraps an already inflated search layout and keeps typed references to its root LinearLayout, a
 * search EditText, an empty-state MaterialTextView and a LinearLayout container. Instances come
 * only from bind, since there is no inflate method here. bind finds the three children by id in
 * order and throws NullPointerException naming the first missing one.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_search.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final MaterialTextView tvSearchEmpty;

  @NonNull
  public final LinearLayout containerSearch;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText inputSearch,
      @NonNull MaterialTextView tvSearchEmpty, @NonNull LinearLayout containerSearch) {
    this.rootView = rootView;
    this.inputSearch = inputSearch;
    this.tvSearchEmpty = tvSearchEmpty;
    this.containerSearch = containerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the missing view's id. For example, it is R.id.tvSearchEmpty when
    // the input is found and the text is not, and containerSearch is then never searched.
    missingId: {
      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.tvSearchEmpty;
      MaterialTextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      id = R.id.containerSearch;
      LinearLayout containerSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerSearch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, inputSearch, tvSearchEmpty, containerSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
