/*
 * Holds typed, non-null references to the views of the auth sheet layout, so callers read fields
 * instead of repeating id lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on a root that is
 * already inflated. bind looks up each required id in a fixed order and either builds the instance
 * from all of them or throws on the first one missing. Every field is final and set once in the
 * private constructor, so an instance stays tied to the view tree it was bound to.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.fragment_sheet_auth.
 */
public final class FragmentSheetAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as CoordinatorLayout because bind casts the
   * incoming root to that class before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnAuthGoogle;

  @NonNull
  public final MaterialButton btnAuthSignIn;

  @NonNull
  public final LinearLayout groupAuthSeparator;

  @NonNull
  public final EditText inputAuthPhoneEmail;

  @NonNull
  public final MaterialTextView tvAuthAgreement;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private, so bind is the only way to get an instance, and it passes a view already checked
   * non-null for every argument.
   */
  private FragmentSheetAuthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnAuthGoogle,
      @NonNull MaterialButton btnAuthSignIn, @NonNull LinearLayout groupAuthSeparator,
      @NonNull EditText inputAuthPhoneEmail, @NonNull MaterialTextView tvAuthAgreement,
      @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAuthGoogle = btnAuthGoogle;
    this.btnAuthSignIn = btnAuthSignIn;
    this.groupAuthSeparator = groupAuthSeparator;
    this.inputAuthPhoneEmail = inputAuthPhoneEmail;
    this.tvAuthAgreement = tvAuthAgreement;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance on every call, namely the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentSheetAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is never attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sheet_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and yields null when no view carries the id.
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAuthGoogle;
      MaterialButton btnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.btnAuthSignIn;
      MaterialButton btnAuthSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthSignIn == null) {
        break missingId;
      }

      id = R.id.groupAuthSeparator;
      LinearLayout groupAuthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthSeparator == null) {
        break missingId;
      }

      id = R.id.inputAuthPhoneEmail;
      EditText inputAuthPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthPhoneEmail == null) {
        break missingId;
      }

      id = R.id.tvAuthAgreement;
      MaterialTextView tvAuthAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthAgreement == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a CoordinatorLayout.
      return new FragmentSheetAuthBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAuthGoogle, btnAuthSignIn, groupAuthSeparator, inputAuthPhoneEmail, tvAuthAgreement,
          viewAlphaBg);
    }
    // Turns the int id into its resource name for the message; for example, with btnAuthGoogle and
    // viewAlphaBg both absent, only btnAuthGoogle is reported, because the checks stop at the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
