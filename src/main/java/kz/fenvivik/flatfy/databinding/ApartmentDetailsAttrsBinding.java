/*
 * Binds a layout whose root is a MaterialCardView holding one RecyclerView, giving callers typed
 * access to both. Either inflate builds the tree and passes it to bind, or a caller hands an
 * existing tree straight to bind. bind looks the child up by id and throws if it is absent, so a
 * returned binding never holds a null view.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;

public final class ApartmentDetailsAttrsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvApartmentDetailsAttributes;

  private ApartmentDetailsAttrsBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvApartmentDetailsAttributes) {
    this.rootView = rootView;
    this.rvApartmentDetailsAttributes = rvApartmentDetailsAttributes;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching is
    // done by addView below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.apartment_details_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsAttrsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.rvApartmentDetailsAttributes;
      RecyclerView rvApartmentDetailsAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvApartmentDetailsAttributes == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new ApartmentDetailsAttrsBinding((MaterialCardView) rootView,
          rvApartmentDetailsAttributes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
