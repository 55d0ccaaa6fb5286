/*
 * Binds the realty_add_step1 layout. Its two CheckboxCard views, an inner LinearLayout and a step
 * number text view become public final fields. inflate creates the tree from the layout resource
 * and passes it to bind. bind checks that every view exists before building the object, so a
 * returned binding has no null field. getRoot returns the outer ConstraintLayout that contains
 * these views.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CheckboxCard;

public final class RealtyAddStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckboxCard checkRealtyAddTypeApartment;

  @NonNull
  public final CheckboxCard checkRealtyAddTypeHouse;

  /**
   * An inner view of the layout with its own id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout realtyAddStep1;

  @NonNull
  public final MaterialTextView realtyAddStepNum;

  /**
   * Called only from bind, once all four views are known to exist.
   */
  private RealtyAddStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckboxCard checkRealtyAddTypeApartment,
      @NonNull CheckboxCard checkRealtyAddTypeHouse, @NonNull LinearLayout realtyAddStep1,
      @NonNull MaterialTextView realtyAddStepNum) {
    this.rootView = rootView;
    this.checkRealtyAddTypeApartment = checkRealtyAddTypeApartment;
    this.checkRealtyAddTypeHouse = checkRealtyAddTypeHouse;
    this.realtyAddStep1 = realtyAddStep1;
    this.realtyAddStepNum = realtyAddStepNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. The
   * inflater itself never attaches, so the result is always the layout's root.
   */
  @NonNull
  public static RealtyAddStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.realty_add_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of the four ids not found below rootView.
   */
  @NonNull
  public static RealtyAddStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id set to that view's id, so later views are not
    // searched.
    missingId: {
      id = R.id.checkRealtyAddTypeApartment;
      CheckboxCard checkRealtyAddTypeApartment = ViewBindings.findChildViewById(rootView, id);
      if (checkRealtyAddTypeApartment == null) {
        break missingId;
      }

      id = R.id.checkRealtyAddTypeHouse;
      CheckboxCard checkRealtyAddTypeHouse = ViewBindings.findChildViewById(rootView, id);
      if (checkRealtyAddTypeHouse == null) {
        break missingId;
      }

      id = R.id.realtyAddStep1;
      LinearLayout realtyAddStep1 = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStep1 == null) {
        break missingId;
      }

      id = R.id.realtyAddStepNum;
      MaterialTextView realtyAddStepNum = ViewBindings.findChildViewById(rootView, id);
      if (realtyAddStepNum == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, otherwise ClassCastException is thrown
      // here.
      return new RealtyAddStep1Binding((ConstraintLayout) rootView, checkRealtyAddTypeApartment,
          checkRealtyAddTypeHouse, realtyAddStep1, realtyAddStepNum);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
