/*
 * Gives typed access to a profile-edit form: a root LinearLayout, name and email EditText fields
 * and a save button. The inflate overloads inflate the layout detached and pass its root to bind.
 * bind finds the three children by id in order and throws on the first one that is missing. bind
 * may also wrap a view inflated some other way.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_profile_edit.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputProfileEditName;

  @NonNull
  public final EditText inputProfileEditEmail;

  @NonNull
  public final MaterialButton btnProfileEditSave;

  private FragmentProfileEditBinding(@NonNull LinearLayout rootView, @NonNull EditText inputProfileEditName, @NonNull EditText inputProfileEditEmail, @NonNull MaterialButton btnProfileEditSave) {
    this.rootView = rootView;
    this.inputProfileEditName = inputProfileEditName;
    this.inputProfileEditEmail = inputProfileEditEmail;
    this.btnProfileEditSave = btnProfileEditSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so bind always gets the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing, so after a break id names the view that failed.
    // For example, it holds R.id.inputProfileEditEmail when only the email field is absent.
    missingId: {
      id = R.id.inputProfileEditName;
      EditText inputProfileEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputProfileEditName == null) {
        break missingId;
      }

      id = R.id.inputProfileEditEmail;
      EditText inputProfileEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputProfileEditEmail == null) {
        break missingId;
      }

      id = R.id.btnProfileEditSave;
      MaterialButton btnProfileEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileEditSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentProfileEditBinding((LinearLayout) rootView, inputProfileEditName, inputProfileEditEmail, btnProfileEditSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
