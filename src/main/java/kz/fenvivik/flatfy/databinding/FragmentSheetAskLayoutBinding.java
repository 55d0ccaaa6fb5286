/*
 * Binds a bottom-sheet question form whose root is a CoordinatorLayout and keeps typed references
 * to eleven views: a FrameLayout container, a NestedScrollView, a title, a CellView, four EditText
 * inputs for name, email, phone and question, a send button and two plain views. The inflate
 * overloads inflate R.layout.fragment_sheet_ask_layout and pass its root to bind. bind looks up
 * the eleven children by id in alphabetical order of their names and builds the binding only if
 * every one is found. On the first absent child bind throws NullPointerException naming it, so a
 * binding is never created with a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

/**
 * Typed references to the views of R.layout.fragment_sheet_ask_layout.
 */
public final class FragmentSheetAskLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnAskLayoutFormSend;

  @NonNull
  public final CellView cellAskLayoutFormInfo;

  @NonNull
  public final EditText inputAskLayoutFormEmail;

  @NonNull
  public final EditText inputAskLayoutFormName;

  @NonNull
  public final EditText inputAskLayoutFormPhone;

  @NonNull
  public final EditText inputAskLayoutFormQuestion;

  @NonNull
  public final NestedScrollView scrollAskForm;

  @NonNull
  public final MaterialTextView tvAskLayoutFormTitle;

  /**
   * viewAlphaBg and viewTopMargin are typed as plain View, so any view class with these ids passes
   * the lookup.
   */
  @NonNull
  public final View viewAlphaBg;

  @NonNull
  public final View viewTopMargin;

  private FragmentSheetAskLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer, @NonNull MaterialButton btnAskLayoutFormSend,
      @NonNull CellView cellAskLayoutFormInfo, @NonNull EditText inputAskLayoutFormEmail,
      @NonNull EditText inputAskLayoutFormName, @NonNull EditText inputAskLayoutFormPhone,
      @NonNull EditText inputAskLayoutFormQuestion, @NonNull NestedScrollView scrollAskForm,
      @NonNull MaterialTextView tvAskLayoutFormTitle, @NonNull View viewAlphaBg,
      @NonNull View viewTopMargin) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnAskLayoutFormSend = btnAskLayoutFormSend;
    this.cellAskLayoutFormInfo = cellAskLayoutFormInfo;
    this.inputAskLayoutFormEmail = inputAskLayoutFormEmail;
    this.inputAskLayoutFormName = inputAskLayoutFormName;
    this.inputAskLayoutFormPhone = inputAskLayoutFormPhone;
    this.inputAskLayoutFormQuestion = inputAskLayoutFormQuestion;
    this.scrollAskForm = scrollAskForm;
    this.tvAskLayoutFormTitle = tvAskLayoutFormTitle;
    this.viewAlphaBg = viewAlphaBg;
    this.viewTopMargin = viewTopMargin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout received by bind, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSheetAskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetAskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sheet_ask_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetAskLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // For example, if behaviorContainer and btnAskLayoutFormSend are found but
      // cellAskLayoutFormInfo is not, id is left at R.id.cellAskLayoutFormInfo. The eight lookups
      // after it never run, and that is the name in the error.
      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnAskLayoutFormSend;
      MaterialButton btnAskLayoutFormSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAskLayoutFormSend == null) {
        break missingId;
      }

      id = R.id.cellAskLayoutFormInfo;
      CellView cellAskLayoutFormInfo = ViewBindings.findChildViewById(rootView, id);
      if (cellAskLayoutFormInfo == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormEmail;
      // Each EditText is matched by id alone, so the type check cannot tell the four inputs apart;
      // a field given another input's id still passes here.
      EditText inputAskLayoutFormEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormEmail == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormName;
      EditText inputAskLayoutFormName = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormName == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormPhone;
      EditText inputAskLayoutFormPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormPhone == null) {
        break missingId;
      }

      id = R.id.inputAskLayoutFormQuestion;
      EditText inputAskLayoutFormQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputAskLayoutFormQuestion == null) {
        break missingId;
      }

      id = R.id.scrollAskForm;
      NestedScrollView scrollAskForm = ViewBindings.findChildViewById(rootView, id);
      if (scrollAskForm == null) {
        break missingId;
      }

      id = R.id.tvAskLayoutFormTitle;
      MaterialTextView tvAskLayoutFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLayoutFormTitle == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      id = R.id.viewTopMargin;
      View viewTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewTopMargin == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed; the root cast throws ClassCastException if
      // the top view is not a CoordinatorLayout.
      return new FragmentSheetAskLayoutBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnAskLayoutFormSend, cellAskLayoutFormInfo, inputAskLayoutFormEmail,
          inputAskLayoutFormName, inputAskLayoutFormPhone, inputAskLayoutFormQuestion,
          scrollAskForm, tvAskLayoutFormTitle, viewAlphaBg, viewTopMargin);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // absent view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
