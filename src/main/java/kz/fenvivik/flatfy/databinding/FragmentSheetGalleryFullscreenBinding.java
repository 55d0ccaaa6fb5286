/*
 * Binds the views of the fullscreen gallery sheet layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root to bind directly.
 * bind looks up four required child views in a fixed order. It either returns a binding that holds
 * all of them or throws, naming the first id it could not find.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import kz.fenvivik.flatfy.R;

public final class FragmentSheetGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout behaviorContainer;

  @NonNull
  public final MaterialButton btnPhotoGalleryFullscreenClose;

  @NonNull
  public final ViewPager2 pagerGalleryFullscreen;

  @NonNull
  public final View viewAlphaBg;

  /**
   * Private so that instances come only from bind, which passes a found view for every field; that
   * is what lets each field be marked non-null.
   */
  private FragmentSheetGalleryFullscreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout behaviorContainer,
      @NonNull MaterialButton btnPhotoGalleryFullscreenClose,
      @NonNull ViewPager2 pagerGalleryFullscreen, @NonNull View viewAlphaBg) {
    this.rootView = rootView;
    this.behaviorContainer = behaviorContainer;
    this.btnPhotoGalleryFullscreenClose = btnPhotoGalleryFullscreenClose;
    this.pagerGalleryFullscreen = pagerGalleryFullscreen;
    this.viewAlphaBg = viewAlphaBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root is left detached and is returned inside the
    // binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens on the next lines, so with
    // attachToParent true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_sheet_gallery_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetGalleryFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.behaviorContainer;
      FrameLayout behaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (behaviorContainer == null) {
        break missingId;
      }

      id = R.id.btnPhotoGalleryFullscreenClose;
      MaterialButton btnPhotoGalleryFullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoGalleryFullscreenClose == null) {
        break missingId;
      }

      id = R.id.pagerGalleryFullscreen;
      ViewPager2 pagerGalleryFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (pagerGalleryFullscreen == null) {
        break missingId;
      }

      id = R.id.viewAlphaBg;
      View viewAlphaBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlphaBg == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, so a layout whose root is another type throws
      // ClassCastException even when every child was found.
      return new FragmentSheetGalleryFullscreenBinding((CoordinatorLayout) rootView, behaviorContainer,
          btnPhotoGalleryFullscreenClose, pagerGalleryFullscreen, viewAlphaBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
