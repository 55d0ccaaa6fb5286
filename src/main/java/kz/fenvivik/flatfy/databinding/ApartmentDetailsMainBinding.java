/*
 * Binds a card layout with four SpecialAttribute views, a MaterialButton, a ConstraintLayout Flow
 * and a ShapeableImageView, exposing each as a public final field. inflate builds the tree from
 * R.layout.apartment_details_main and routes it through bind, which is also the entry point for a
 * tree inflated elsewhere. bind searches the seven children in a fixed order and stops at the
 * first one missing, so a binding is only constructed when every field can be filled.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.SpecialAttribute;

public final class ApartmentDetailsMainBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SpecialAttribute attrApartmentDetailsArea;

  @NonNull
  public final SpecialAttribute attrApartmentDetailsCeil;

  @NonNull
  public final SpecialAttribute attrApartmentDetailsFloor;

  @NonNull
  public final SpecialAttribute attrApartmentDetailsUnit;

  @NonNull
  public final MaterialButton btnApartmentDetailsOpenSnapshot;

  @NonNull
  public final Flow flowApartmentDetailsMainAttrs;

  @NonNull
  public final ShapeableImageView ivApartmentMapSnapshot;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ApartmentDetailsMainBinding(@NonNull MaterialCardView rootView,
      @NonNull SpecialAttribute attrApartmentDetailsArea,
      @NonNull SpecialAttribute attrApartmentDetailsCeil,
      @NonNull SpecialAttribute attrApartmentDetailsFloor,
      @NonNull SpecialAttribute attrApartmentDetailsUnit,
      @NonNull MaterialButton btnApartmentDetailsOpenSnapshot,
      @NonNull Flow flowApartmentDetailsMainAttrs,
      @NonNull ShapeableImageView ivApartmentMapSnapshot) {
    this.rootView = rootView;
    this.attrApartmentDetailsArea = attrApartmentDetailsArea;
    this.attrApartmentDetailsCeil = attrApartmentDetailsCeil;
    this.attrApartmentDetailsFloor = attrApartmentDetailsFloor;
    this.attrApartmentDetailsUnit = attrApartmentDetailsUnit;
    this.btnApartmentDetailsOpenSnapshot = btnApartmentDetailsOpenSnapshot;
    this.flowApartmentDetailsMainAttrs = flowApartmentDetailsMainAttrs;
    this.ivApartmentMapSnapshot = ivApartmentMapSnapshot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; addView below
    // attaches when asked, and a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.apartment_details_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Breaking out of this block skips the constructor call and lands on the throw below, with id
    // still holding the lookup that failed. Example: if the button lookup returns null, the four
    // attribute lookups have already passed, id equals R.id.btnApartmentDetailsOpenSnapshot, and
    // the Flow and image lookups are never run.
    missingId: {
      id = R.id.attrApartmentDetailsArea;
      SpecialAttribute attrApartmentDetailsArea = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsArea == null) {
        break missingId;
      }

      id = R.id.attrApartmentDetailsCeil;
      SpecialAttribute attrApartmentDetailsCeil = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsCeil == null) {
        break missingId;
      }

      id = R.id.attrApartmentDetailsFloor;
      SpecialAttribute attrApartmentDetailsFloor = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsFloor == null) {
        break missingId;
      }

      id = R.id.attrApartmentDetailsUnit;
      SpecialAttribute attrApartmentDetailsUnit = ViewBindings.findChildViewById(rootView, id);
      if (attrApartmentDetailsUnit == null) {
        break missingId;
      }

      id = R.id.btnApartmentDetailsOpenSnapshot;
      MaterialButton btnApartmentDetailsOpenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsOpenSnapshot == null) {
        break missingId;
      }

      id = R.id.flowApartmentDetailsMainAttrs;
      Flow flowApartmentDetailsMainAttrs = ViewBindings.findChildViewById(rootView, id);
      if (flowApartmentDetailsMainAttrs == null) {
        break missingId;
      }

      id = R.id.ivApartmentMapSnapshot;
      ShapeableImageView ivApartmentMapSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivApartmentMapSnapshot == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a MaterialCardView fails with
      // ClassCastException, not the missing-view message.
      return new ApartmentDetailsMainBinding((MaterialCardView) rootView,
          attrApartmentDetailsArea, attrApartmentDetailsCeil, attrApartmentDetailsFloor,
          attrApartmentDetailsUnit, btnApartmentDetailsOpenSnapshot, flowApartmentDetailsMainAttrs,
          ivApartmentMapSnapshot);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
