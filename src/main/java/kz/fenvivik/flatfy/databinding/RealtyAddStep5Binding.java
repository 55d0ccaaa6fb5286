/*
 * Holds typed references to two buttons, an InputView and a text view under a LinearLayout root.
 * inflate creates the tree and passes its root to bind, which finds the four views by id in
 * declaration order and builds the object only after all are found. The first missing id ends it
 * with a NullPointerException naming that id. The root itself is reached by a cast, so a different
 * root class gives a ClassCastException instead.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.InputView;

/**
 * Typed references to the views of R.layout.realty_add_step5.
 */
public final class RealtyAddStep5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRealtyAddPriceCurrencyPrimary;

  @NonNull
  public final MaterialButton btnRealtyAddPriceCurrencySecondary;

  @NonNull
  public final InputView inputRealtyAddPrice;

  @NonNull
  public final MaterialTextView tvRealtyAddPriceAlternative;

  private RealtyAddStep5Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRealtyAddPriceCurrencyPrimary,
      @NonNull MaterialButton btnRealtyAddPriceCurrencySecondary,
      @NonNull InputView inputRealtyAddPrice,
      @NonNull MaterialTextView tvRealtyAddPriceAlternative) {
    this.rootView = rootView;
    this.btnRealtyAddPriceCurrencyPrimary = btnRealtyAddPriceCurrencyPrimary;
    this.btnRealtyAddPriceCurrencySecondary = btnRealtyAddPriceCurrencySecondary;
    this.inputRealtyAddPrice = inputRealtyAddPrice;
    this.tvRealtyAddPriceAlternative = tvRealtyAddPriceAlternative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtyAddStep5Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied; the caller adds
    // getRoot to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtyAddStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.realty_add_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtyAddStep5Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnRealtyAddPriceCurrencyPrimary;
      // With both currency buttons missing, the error names only the first, since bind stops at
      // the first null.
      MaterialButton btnRealtyAddPriceCurrencyPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPriceCurrencyPrimary == null) {
        break missingId;
      }

      id = R.id.btnRealtyAddPriceCurrencySecondary;
      MaterialButton btnRealtyAddPriceCurrencySecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnRealtyAddPriceCurrencySecondary == null) {
        break missingId;
      }

      id = R.id.inputRealtyAddPrice;
      // InputView is a project view; the implicit cast here needs the view with this id to be an
      // InputView or subclass, else a ClassCastException skips the message below.
      InputView inputRealtyAddPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputRealtyAddPrice == null) {
        break missingId;
      }

      id = R.id.tvRealtyAddPriceAlternative;
      MaterialTextView tvRealtyAddPriceAlternative = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtyAddPriceAlternative == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every field passed to the
      // constructor is non-null.
      return new RealtyAddStep5Binding((LinearLayout) rootView, btnRealtyAddPriceCurrencyPrimary,
          btnRealtyAddPriceCurrencySecondary, inputRealtyAddPrice, tvRealtyAddPriceAlternative);
    }
    // The value left in id at the break names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
