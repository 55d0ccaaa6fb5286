/*
 * Binds the feedback form layout: a NestedScrollView root holding a tags container, a comment
 * EditText and a send button. inflate builds the layout detached and may then add it to a parent.
 * bind checks the three views in order before it builds the binding, and the first missing one
 * ends in a NullPointerException naming its id. After that, callers work with the views through
 * the public final fields.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_feedback_form.
 */
public final class FragmentFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containerFeedbackFormTags;

  @NonNull
  public final EditText inputFeedbackFormComment;

  @NonNull
  public final MaterialButton btnFeedbackFormSend;

  private FragmentFeedbackFormBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout containerFeedbackFormTags, @NonNull EditText inputFeedbackFormComment, @NonNull MaterialButton btnFeedbackFormSend) {
    this.rootView = rootView;
    this.containerFeedbackFormTags = containerFeedbackFormTags;
    this.inputFeedbackFormComment = inputFeedbackFormComment;
    this.btnFeedbackFormSend = btnFeedbackFormSend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the view, so root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_feedback_form, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so a true flag with a null parent fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view: for a layout missing both the comment field and the
    // send button, only R.id.inputFeedbackFormComment is reported.
    missingId: {
      id = R.id.containerFeedbackFormTags;
      LinearLayout containerFeedbackFormTags = ViewBindings.findChildViewById(rootView, id);
      if (containerFeedbackFormTags == null) {
        break missingId;
      }

      id = R.id.inputFeedbackFormComment;
      EditText inputFeedbackFormComment = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedbackFormComment == null) {
        break missingId;
      }

      id = R.id.btnFeedbackFormSend;
      MaterialButton btnFeedbackFormSend = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackFormSend == null) {
        break missingId;
      }

      return new FragmentFeedbackFormBinding((NestedScrollView) rootView, containerFeedbackFormTags, inputFeedbackFormComment, btnFeedbackFormSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
