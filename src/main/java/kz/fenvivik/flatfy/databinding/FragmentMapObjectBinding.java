/*
 * Wraps an already inflated map-object layout rooted in a FrameLayout and keeps typed references
 * to a back button, a CellView and a Mapbox MapView. Only bind creates instances. It finds the
 * three children by id in that order, then either builds the binding or throws
 * NullPointerException naming the first child it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mapbox.maps.MapView;
import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.CellView;

/**
 * Typed references to the views of R.layout.fragment_map_object.
 */
public final class FragmentMapObjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnMapObjectBack;

  @NonNull
  public final CellView cellMapObject;

  @NonNull
  public final MapView mapObject;

  private FragmentMapObjectBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnMapObjectBack,
      @NonNull CellView cellMapObject, @NonNull MapView mapObject) {
    this.rootView = rootView;
    this.btnMapObjectBack = btnMapObjectBack;
    this.cellMapObject = cellMapObject;
    this.mapObject = mapObject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapObjectBinding bind(@NonNull View rootView) {
    int id;
    // If btnMapObjectBack is missing, the break fires with id still set to R.id.btnMapObjectBack,
    // and the cell and map are never looked up.
    missingId: {
      id = R.id.btnMapObjectBack;
      MaterialButton btnMapObjectBack = ViewBindings.findChildViewById(rootView, id);
      if (btnMapObjectBack == null) {
        break missingId;
      }
      id = R.id.cellMapObject;
      CellView cellMapObject = ViewBindings.findChildViewById(rootView, id);
      if (cellMapObject == null) {
        break missingId;
      }
      id = R.id.mapObject;
      MapView mapObject = ViewBindings.findChildViewById(rootView, id);
      if (mapObject == null) {
        break missingId;
      }
      // Reached only once all three lookups succeed; the root cast fails if the top view is not a
      // FrameLayout.
      return new FragmentMapObjectBinding((FrameLayout) rootView, btnMapObjectBack, cellMapObject, mapObject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
