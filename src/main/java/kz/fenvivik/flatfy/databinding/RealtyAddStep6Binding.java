/*
 * Holds typed references to two inner LinearLayouts, an InputView and a text view inside a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind looks the four views
 * up by id, one after another, and calls the private constructor only when none is null. The first
 * missing id stops it with a NullPointerException carrying that id's resource name. The fields are
 * final, so a binding never changes which views it points at.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.InputView;

/**
 * Typed references to the views of R.layout.realty_add_step6.
 */
public final class RealtyAddStep6Binding implements ViewBinding {
  /**
   * Shares its class with two fields below but is never looked up by id; bind obtains it by
   * casting its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupRealtyAddContactWithRole;

  @NonNull
  public final LinearLayout groupRealtyAddContactWithoutRole;

  @NonNull
  public final InputView inputRealtyAddContactName;

  @NonNull
  public final MaterialTextView tvRealtyAddContactSellerTypeError;

  private RealtyAddStep6Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupRealtyAddContactWithRole,
      @NonNull LinearLayout groupRealtyAddContactWithoutRole,
      @NonNull InputView inputRealtyAddContactName,
      @NonNull MaterialTextView tvRealtyAddContactSellerTypeError) {
    this.rootView = rootView;
    this.groupRealtyAddContactWithRole = groupRealtyAddContactWithRole;
    this.groupRealtyAddContactWithoutRole = groupRealtyAddContactWithoutRole;
    this.inputRealtyAddContactName = inputRealtyAddContactName;
    this.tvRealtyAddContactSellerTypeError = tvRealtyAddContactSellerTypeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // Three-argument form with no parent and no attach; the caller then places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.realty_add_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtyAddStep6Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.groupRealtyAddContactWithRole;
      // The two groups are told apart only by id; if the layout gives one of them another id, bind
      // stops here or at the next lookup.
      LinearLayout groupRealtyAddContactWithRole = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddContactWithRole == null) {
        break missingId;
      }

      id = R.id.groupRealtyAddContactWithoutRole;
      LinearLayout groupRealtyAddContactWithoutRole = ViewBindings.findChildViewById(rootView, id);
      if (groupRealtyAddContactWithoutRole == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddContactName;
      // Requires the view with this id to be an InputView or a subclass; another class throws
      // ClassCastException on the implicit cast rather than reaching the message below.
      InputView inputRealtyAddContactName = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddContactName == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddContactSellerTypeError;
      MaterialTextView tvRealtyAddContactSellerTypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddContactSellerTypeError == null) {
        break missingId;
      }

      // All four lookups passed by now; the root cast is the last step that can still fail.
      return new RealtyAddStep6Binding((LinearLayout) rootView, groupRealtyAddContactWithRole,
          groupRealtyAddContactWithoutRole, inputRealtyAddContactName,
          tvRealtyAddContactSellerTypeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
