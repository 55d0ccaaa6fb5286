/*
 * Binds the profile realty draft item: a MaterialCardView root holding three buttons, one image
 * and five text views. inflate creates the tree and passes its root to bind. bind looks up nine
 * ids in field order and constructs the binding only when all were found; otherwise it throws,
 * naming the first missing id. getRoot returns the card itself, so the root's declared type here
 * is MaterialCardView.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Typed references to the views of R.layout.item_profile_realty_draft.
 */
public final class ItemProfileRealtyDraftBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class; a root of any other class
   * fails at that cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The delete, edit and publish buttons are three separate fields; the binding only exposes them
   * and sets no listeners on them.
   */
  @NonNull
  public final MaterialButton btnItemProfileRealtyDetailsDelete;

  @NonNull
  public final MaterialButton btnItemProfileRealtyDetailsEdit;

  @NonNull
  public final MaterialButton btnItemProfileRealtyDetailsPublish;

  @NonNull
  public final ImageView ivItemProfileRealtyDetails;

  @NonNull
  public final MaterialTextView tvItemProfileRealtyDetailsAreaUnit;

  @NonNull
  public final MaterialTextView tvItemProfileRealtyDetailsBuildingAddress;

  @NonNull
  public final MaterialTextView tvItemProfileRealtyDetailsBuildingName;

  @NonNull
  public final MaterialTextView tvItemProfileRealtyDetailsDate;

  @NonNull
  public final MaterialTextView tvItemProfileRealtyDetailsPrice;

  /**
   * Private; bind is the only caller and passes all nine views in field order, each already
   * checked non-null.
   */
  private ItemProfileRealtyDraftBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnItemProfileRealtyDetailsDelete,
      @NonNull MaterialButton btnItemProfileRealtyDetailsEdit,
      @NonNull MaterialButton btnItemProfileRealtyDetailsPublish,
      @NonNull ImageView ivItemProfileRealtyDetails,
      @NonNull MaterialTextView tvItemProfileRealtyDetailsAreaUnit,
      @NonNull MaterialTextView tvItemProfileRealtyDetailsBuildingAddress,
      @NonNull MaterialTextView tvItemProfileRealtyDetailsBuildingName,
      @NonNull MaterialTextView tvItemProfileRealtyDetailsDate,
      @NonNull MaterialTextView tvItemProfileRealtyDetailsPrice) {
    this.rootView = rootView;
    this.btnItemProfileRealtyDetailsDelete = btnItemProfileRealtyDetailsDelete;
    this.btnItemProfileRealtyDetailsEdit = btnItemProfileRealtyDetailsEdit;
    this.btnItemProfileRealtyDetailsPublish = btnItemProfileRealtyDetailsPublish;
    this.ivItemProfileRealtyDetails = ivItemProfileRealtyDetails;
    this.tvItemProfileRealtyDetailsAreaUnit = tvItemProfileRealtyDetailsAreaUnit;
    this.tvItemProfileRealtyDetailsBuildingAddress = tvItemProfileRealtyDetailsBuildingAddress;
    this.tvItemProfileRealtyDetailsBuildingName = tvItemProfileRealtyDetailsBuildingName;
    this.tvItemProfileRealtyDetailsDate = tvItemProfileRealtyDetailsDate;
    this.tvItemProfileRealtyDetailsPrice = tvItemProfileRealtyDetailsPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card stored by bind, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemProfileRealtyDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileRealtyDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is what bind receives; the parent only supplies its layout
    // params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_profile_realty_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the binding is built from the same root that was added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemProfileRealtyDraftBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // findChildViewById looks through the children of rootView and their subtrees, not rootView
      // itself, and yields null when no view has the id.
      id = R.id.btnItemProfileRealtyDetailsDelete;
      MaterialButton btnItemProfileRealtyDetailsDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsDelete == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsEdit;
      MaterialButton btnItemProfileRealtyDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsEdit == null) {
        break missingId;
      }

      id = R.id.btnItemProfileRealtyDetailsPublish;
      MaterialButton btnItemProfileRealtyDetailsPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnItemProfileRealtyDetailsPublish == null) {
        break missingId;
      }

      id = R.id.ivItemProfileRealtyDetails;
      ImageView ivItemProfileRealtyDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivItemProfileRealtyDetails == null) {
        break missingId;
      }

      // Example: if the area-unit text view is missing, four lookups succeed and the block exits
      // at this fifth one, leaving id equal to tvItemProfileRealtyDetailsAreaUnit for the message.
      id = R.id.tvItemProfileRealtyDetailsAreaUnit;
      MaterialTextView tvItemProfileRealtyDetailsAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsAreaUnit == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsBuildingAddress;
      MaterialTextView tvItemProfileRealtyDetailsBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsBuildingAddress == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsBuildingName;
      MaterialTextView tvItemProfileRealtyDetailsBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsBuildingName == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsDate;
      MaterialTextView tvItemProfileRealtyDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsDate == null) {
        break missingId;
      }

      id = R.id.tvItemProfileRealtyDetailsPrice;
      MaterialTextView tvItemProfileRealtyDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileRealtyDetailsPrice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a MaterialCardView.
      return new ItemProfileRealtyDraftBinding((MaterialCardView) rootView,
          btnItemProfileRealtyDetailsDelete, btnItemProfileRealtyDetailsEdit,
          btnItemProfileRealtyDetailsPublish, ivItemProfileRealtyDetails,
          tvItemProfileRealtyDetailsAreaUnit, tvItemProfileRealtyDetailsBuildingAddress,
          tvItemProfileRealtyDetailsBuildingName, tvItemProfileRealtyDetailsDate,
          tvItemProfileRealtyDetailsPrice);
    }
    // getResourceName gives a name ending in id/ plus the entry, for example
    // id/tvItemProfileRealtyDetailsPrice when the price view is the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding; no partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
