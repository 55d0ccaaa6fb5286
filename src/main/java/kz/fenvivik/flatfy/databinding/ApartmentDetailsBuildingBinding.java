package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

/**
 * Typed references to the views of R.layout.apartment_details_building: the building (or address)
 * cell and the developer cell.
 */
public final class ApartmentDetailsBuildingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CellView cellApartmentDetailsBuilding;

  @NonNull
  public final CellView cellApartmentDetailsDeveloper;

  private ApartmentDetailsBuildingBinding(@NonNull MaterialCardView rootView,
      @NonNull CellView cellApartmentDetailsBuilding,
      @NonNull CellView cellApartmentDetailsDeveloper) {
    this.rootView = rootView;
    this.cellApartmentDetailsBuilding = cellApartmentDetailsBuilding;
    this.cellApartmentDetailsDeveloper = cellApartmentDetailsDeveloper;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApartmentDetailsBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApartmentDetailsBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.apartment_details_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApartmentDetailsBuildingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cellApartmentDetailsBuilding;
      CellView cellApartmentDetailsBuilding = ViewBindings.findChildViewById(rootView, id);
      if (cellApartmentDetailsBuilding == null) {
        break missingId;
      }

      id = R.id.cellApartmentDetailsDeveloper;
      CellView cellApartmentDetailsDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (cellApartmentDetailsDeveloper == null) {
        break missingId;
      }

      return new ApartmentDetailsBuildingBinding((MaterialCardView) rootView,
          cellApartmentDetailsBuilding, cellApartmentDetailsDeveloper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
