/*
 * Gives typed access to the card inflated from apartment_details_description. inflate builds the
 * view tree and hands its root to bind. bind looks up the show-description button and then the
 * description text by id, and stores them with the card root. If a child is missing from the tree,
 * bind stops at the first absent id and puts its resource name into the NullPointerException.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.apartment_details_description.
 */
public final class ApartmentDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set once in the constructor from a successful lookup, so it is never null after bind returns.
   */
  @NonNull
  public final MaterialButton btnApartmentDetailsShowDescription;

  @NonNull
  public final MaterialTextView tvApartmentDetailsDescription;

  private ApartmentDetailsDescriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnApartmentDetailsShowDescription,
      @NonNull MaterialTextView tvApartmentDetailsDescription) {
    this.rootView = rootView;
    this.btnApartmentDetailsShowDescription = btnApartmentDetailsShowDescription;
    this.tvApartmentDetailsDescription = tvApartmentDetailsDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's layout_ attributes are not turned into layout params, and
   * nothing is attached.
   */
  @NonNull
  public static ApartmentDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.apartment_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnApartmentDetailsShowDescription;
      // Searches the views below rootView; the root itself is not matched even if it has this id.
      MaterialButton btnApartmentDetailsShowDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnApartmentDetailsShowDescription == null) {
        break missingId;
      }

      id = R.id.tvApartmentDetailsDescription;
      MaterialTextView tvApartmentDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvApartmentDetailsDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ApartmentDetailsDescriptionBinding((MaterialCardView) rootView,
          btnApartmentDetailsShowDescription, tvApartmentDetailsDescription);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
