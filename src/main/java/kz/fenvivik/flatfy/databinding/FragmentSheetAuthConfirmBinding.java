/*
 * Binds the confirm-code sheet layout to five typed view fields plus its CoordinatorLayout root.
 * inflate creates the view tree and passes its root to bind, which resolves each id in turn and
 * constructs the binding only when every view was found; otherwise it throws with the name of the
 * first missing id.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_sheet_auth_confirm.
 */
public final class FragmentSheetAuthConfirmBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnAuthConfirm;

  @NonNull
  public final EditText inputAuthConfirmCode;

  @NonNull
  public final MaterialTextView tvAuthConfirmContact;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private; bind is the only caller and supplies every view already checked non-null, in the same
   * order as the fields.
   */
  private FragmentSheetAuthConfirmBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnAuthConfirm, @NonNull EditText inputAuthConfirmCode, @NonNull MaterialTextView tvAuthConfirmContact, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAuthConfirm = btnAuthConfirm;
    this.inputAuthConfirmCode = inputAuthConfirmCode;
    this.tvAuthConfirmContact = tvAuthConfirmContact;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetAuthConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout's own root, which bind needs;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sheet_auth_confirm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetAuthConfirmBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAuthConfirm;
      MaterialButton btnAuthConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthConfirm == null) {
        break missingId;
      }

      id = R.id.inputAuthConfirmCode;
      EditText inputAuthConfirmCode = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthConfirmCode == null) {
        break missingId;
      }

      id = R.id.tvAuthConfirmContact;
      MaterialTextView tvAuthConfirmContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthConfirmContact == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null; the cast fails with
      // ClassCastException for a root of any other class.
      return new FragmentSheetAuthConfirmBinding((CoordinatorLayout) rootView, behaviorContainer, btnAuthConfirm, inputAuthConfirmCode, tvAuthConfirmContact, viewAlphaBg);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing
    // inputAuthConfirmCode yields a message ending in id/inputAuthConfirmCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
