/*
 * Gives typed access to a prompt layout: a root LinearLayout, a title and a body MaterialTextView,
 * and a primary and a secondary MaterialButton. The inflate overloads inflate the layout detached
 * and call bind. bind finds the four children by id in the order title, text, primary, secondary,
 * and throws NullPointerException naming the first one absent. Only bind calls the private
 * constructor, so every instance holds all four views.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_prompt.
 */
public final class FragmentPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvPromptTitle;

  @NonNull
  public final MaterialTextView tvPromptText;

  @NonNull
  public final MaterialButton btnPromptPrimary;

  @NonNull
  public final MaterialButton btnPromptSecondary;

  private FragmentPromptBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvPromptTitle, @NonNull MaterialTextView tvPromptText, @NonNull MaterialButton btnPromptPrimary, @NonNull MaterialButton btnPromptSecondary) {
    this.rootView = rootView;
    this.tvPromptTitle = tvPromptTitle;
    this.tvPromptText = tvPromptText;
    this.btnPromptPrimary = btnPromptPrimary;
    this.btnPromptSecondary = btnPromptSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; the parent, if any, supplies only layout
    // params.
    View root = inflater.inflate(R.layout.fragment_prompt, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptBinding bind(@NonNull View rootView) {
    int id;
    // For example, with the title and text present but btnPromptPrimary absent, the break leaves
    // id at R.id.btnPromptPrimary and btnPromptSecondary is not searched.
    missingId: {
      id = R.id.tvPromptTitle;
      MaterialTextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tvPromptText;
      MaterialTextView tvPromptText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptText == null) {
        break missingId;
      }

      id = R.id.btnPromptPrimary;
      MaterialButton btnPromptPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptPrimary == null) {
        break missingId;
      }

      id = R.id.btnPromptSecondary;
      MaterialButton btnPromptSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptSecondary == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new FragmentPromptBinding((LinearLayout) rootView, tvPromptTitle, tvPromptText, btnPromptPrimary, btnPromptSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
