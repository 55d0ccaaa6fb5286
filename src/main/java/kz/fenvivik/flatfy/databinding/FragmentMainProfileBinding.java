/*
 * Holds typed references to the views of the fragment_main_profile layout, whose root is a
 * NestedScrollView. The views are text views, buttons and cards, along with ConstraintLayout
 * helpers (two Barriers, two Groups), a LinearLayout, a RecyclerView, an ImageView and two plain
 * Views. The inflate overloads inflate the layout and hand the root to bind. bind fetches each
 * child by id in a fixed order and jumps to a single error path on the first one missing. The
 * scroll view field is not looked up but is the root itself, so it and getRoot() refer to one
 * object.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kz.fenvivik.flatfy.R;

/**
 * Instances are built only by bind through the private constructor, with all 29 fields final, so a
 * binding never holds a partial set of views.
 */
public final class FragmentMainProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Barrier is a ConstraintLayout helper with no visible content of its own. It is a View, so it
   * is found by id like the rest, and a missing one fails bind just as a missing button would.
   */
  @NonNull
  public final Barrier barrierProfileBottom;

  @NonNull
  public final Barrier barrierProfileLogin;

  /**
   * Typed MaterialTextView, not a button, despite its prefix. The field type must match the
   * element in the layout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView btnProfileAccount;

  /**
   * A MaterialCardView rather than a button. As with every field, its type comes from the layout
   * element.
   */
  @NonNull
  public final MaterialCardView btnProfileAccountAddRealty;

  @NonNull
  public final MaterialButton btnProfileAuthorize;

  @NonNull
  public final MaterialTextView btnProfileDelete;

  @NonNull
  public final MaterialButton btnProfileOpenDebug;

  @NonNull
  public final MaterialTextView btnProfileOtherFeedback;

  @NonNull
  public final MaterialButton btnProfileOtherPolicy;

  @NonNull
  public final MaterialTextView btnProfileOtherRate;

  @NonNull
  public final MaterialTextView btnProfileSettingsCountry;

  @NonNull
  public final MaterialTextView btnProfileSettingsCurrency;

  @NonNull
  public final MaterialTextView btnProfileSettingsLanguage;

  @NonNull
  public final MaterialTextView btnProfileSignOut;

  @NonNull
  public final MaterialCardView cardProfileFeedback;

  @NonNull
  public final MaterialCardView cardProfileSettings;

  @NonNull
  public final MaterialCardView cardProfileSignOut;

  @NonNull
  public final LinearLayout containerProfileAccountRealtyObjects;

  /**
   * A Group is a ConstraintLayout helper that sets the visibility of the views it references
   * together. Changing this field's visibility changes those views, not the Group's own content.
   */
  @NonNull
  public final Group groupProfileAccount;

  @NonNull
  public final Group groupProfileDebug;

  @NonNull
  public final ImageView ivProfileJalvomexLogo;

  @NonNull
  public final RecyclerView rvProfileAccountsRealtyObjects;

  /**
   * Not found by lookup: bind fills it by casting the root, because findChildViewById never
   * inspects the root view itself.
   */
  @NonNull
  public final NestedScrollView scrollMainProfile;

  @NonNull
  public final MaterialTextView tvProfileAccountRealtyObjects;

  @NonNull
  public final MaterialTextView tvProfileDebugTitle;

  @NonNull
  public final MaterialTextView tvProfileRealtyAddBetaHint;

  /**
   * Declared as plain View, so only View methods are available without a cast. The same applies to
   * viewProfileDebugExtra below.
   */
  @NonNull
  public final View viewProfileAccountBg;

  @NonNull
  public final View viewProfileDebugExtra;

  private FragmentMainProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrierProfileBottom, @NonNull Barrier barrierProfileLogin,
      @NonNull MaterialTextView btnProfileAccount,
      @NonNull MaterialCardView btnProfileAccountAddRealty,
      @NonNull MaterialButton btnProfileAuthorize, @NonNull MaterialTextView btnProfileDelete,
      @NonNull MaterialButton btnProfileOpenDebug,
      @NonNull MaterialTextView btnProfileOtherFeedback,
      @NonNull MaterialButton btnProfileOtherPolicy, @NonNull MaterialTextView btnProfileOtherRate,
      @NonNull MaterialTextView btnProfileSettingsCountry,
      @NonNull MaterialTextView btnProfileSettingsCurrency,
      @NonNull MaterialTextView btnProfileSettingsLanguage,
      @NonNull MaterialTextView btnProfileSignOut, @NonNull MaterialCardView cardProfileFeedback,
      @NonNull MaterialCardView cardProfileSettings, @NonNull MaterialCardView cardProfileSignOut,
      @NonNull LinearLayout containerProfileAccountRealtyObjects,
      @NonNull Group groupProfileAccount, @NonNull Group groupProfileDebug,
      @NonNull ImageView ivProfileJalvomexLogo,
      @NonNull RecyclerView rvProfileAccountsRealtyObjects,
      @NonNull NestedScrollView scrollMainProfile,
      @NonNull MaterialTextView tvProfileAccountRealtyObjects,
      @NonNull MaterialTextView tvProfileDebugTitle,
      @NonNull MaterialTextView tvProfileRealtyAddBetaHint, @NonNull View viewProfileAccountBg,
      @NonNull View viewProfileDebugExtra) {
    this.rootView = rootView;
    this.barrierProfileBottom = barrierProfileBottom;
    this.barrierProfileLogin = barrierProfileLogin;
    this.btnProfileAccount = btnProfileAccount;
    this.btnProfileAccountAddRealty = btnProfileAccountAddRealty;
    this.btnProfileAuthorize = btnProfileAuthorize;
    this.btnProfileDelete = btnProfileDelete;
    this.btnProfileOpenDebug = btnProfileOpenDebug;
    this.btnProfileOtherFeedback = btnProfileOtherFeedback;
    this.btnProfileOtherPolicy = btnProfileOtherPolicy;
    this.btnProfileOtherRate = btnProfileOtherRate;
    this.btnProfileSettingsCountry = btnProfileSettingsCountry;
    this.btnProfileSettingsCurrency = btnProfileSettingsCurrency;
    this.btnProfileSettingsLanguage = btnProfileSettingsLanguage;
    this.btnProfileSignOut = btnProfileSignOut;
    this.cardProfileFeedback = cardProfileFeedback;
    this.cardProfileSettings = cardProfileSettings;
    this.cardProfileSignOut = cardProfileSignOut;
    this.containerProfileAccountRealtyObjects = containerProfileAccountRealtyObjects;
    this.groupProfileAccount = groupProfileAccount;
    this.groupProfileDebug = groupProfileDebug;
    this.ivProfileJalvomexLogo = ivProfileJalvomexLogo;
    this.rvProfileAccountsRealtyObjects = rvProfileAccountsRealtyObjects;
    this.scrollMainProfile = scrollMainProfile;
    this.tvProfileAccountRealtyObjects = tvProfileAccountRealtyObjects;
    this.tvProfileDebugTitle = tvProfileDebugTitle;
    this.tvProfileRealtyAddBetaHint = tvProfileRealtyAddBetaHint;
    this.viewProfileAccountBg = viewProfileAccountBg;
    this.viewProfileDebugExtra = viewProfileDebugExtra;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so no layout params come from a parent and nothing is attached.
   */
  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params. Attachment is
    // done by addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break the error path can report which view
    // was missing.
    int id;
    // Breaking out of this labeled block skips the final return and falls through to the throw
    // below, giving one shared error path for every lookup.
    missingId: {
      id = R.id.barrierProfileBottom;
      // Each lookup searches only the root's descendants and yields null on no match. Because
      // lookups stop at the first null, a layout missing both barriers reports only
      // barrierProfileBottom.
      Barrier barrierProfileBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierProfileBottom == null) {
        break missingId;
      }

      id = R.id.barrierProfileLogin;
      Barrier barrierProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (barrierProfileLogin == null) {
        break missingId;
      }

      id = R.id.btnProfileAccount;
      // The generic lookup casts to the declared type at assignment. If the element with this id
      // is some other View type, this line throws ClassCastException before any null check runs.
      MaterialTextView btnProfileAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAccount == null) {
        break missingId;
      }

      id = R.id.btnProfileAccountAddRealty;
      MaterialCardView btnProfileAccountAddRealty = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAccountAddRealty == null) {
        break missingId;
      }

      id = R.id.btnProfileAuthorize;
      MaterialButton btnProfileAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileAuthorize == null) {
        break missingId;
      }

      id = R.id.btnProfileDelete;
      MaterialTextView btnProfileDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileDelete == null) {
        break missingId;
      }

      id = R.id.btnProfileOpenDebug;
      MaterialButton btnProfileOpenDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOpenDebug == null) {
        break missingId;
      }

      id = R.id.btnProfileOtherFeedback;
      MaterialTextView btnProfileOtherFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOtherFeedback == null) {
        break missingId;
      }

      id = R.id.btnProfileOtherPolicy;
      MaterialButton btnProfileOtherPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOtherPolicy == null) {
        break missingId;
      }

      id = R.id.btnProfileOtherRate;
      MaterialTextView btnProfileOtherRate = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileOtherRate == null) {
        break missingId;
      }

      id = R.id.btnProfileSettingsCountry;
      MaterialTextView btnProfileSettingsCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettingsCountry == null) {
        break missingId;
      }

      id = R.id.btnProfileSettingsCurrency;
      MaterialTextView btnProfileSettingsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettingsCurrency == null) {
        break missingId;
      }

      id = R.id.btnProfileSettingsLanguage;
      MaterialTextView btnProfileSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.btnProfileSignOut;
      MaterialTextView btnProfileSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSignOut == null) {
        break missingId;
      }

      id = R.id.cardProfileFeedback;
      MaterialCardView cardProfileFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileFeedback == null) {
        break missingId;
      }

      id = R.id.cardProfileSettings;
      MaterialCardView cardProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileSettings == null) {
        break missingId;
      }

      id = R.id.cardProfileSignOut;
      MaterialCardView cardProfileSignOut = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileSignOut == null) {
        break missingId;
      }

      id = R.id.containerProfileAccountRealtyObjects;
      // Lookup order follows the field order, not the layout's tree order. Reordering these steps
      // changes which missing id is reported first, not the result on success.
      LinearLayout containerProfileAccountRealtyObjects = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileAccountRealtyObjects == null) {
        break missingId;
      }

      id = R.id.groupProfileAccount;
      // Group and Barrier are Views, so they are found and null-checked the same way as the
      // visible widgets.
      Group groupProfileAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileAccount == null) {
        break missingId;
      }

      id = R.id.groupProfileDebug;
      Group groupProfileDebug = ViewBindings.findChildViewById(rootView, id);
      if (groupProfileDebug == null) {
        break missingId;
      }

      id = R.id.ivProfileJalvomexLogo;
      ImageView ivProfileJalvomexLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileJalvomexLogo == null) {
        break missingId;
      }

      id = R.id.rvProfileAccountsRealtyObjects;
      // After this lookup, 21 of the 28 child lookups have passed. The next step takes no lookup
      // because the scroll view is the root.
      RecyclerView rvProfileAccountsRealtyObjects = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileAccountsRealtyObjects == null) {
        break missingId;
      }

      // The root is used directly: findChildViewById skips the root, so a lookup by the scroll
      // view's id would return null. The id variable is left unchanged here because this step
      // cannot fail.
      NestedScrollView scrollMainProfile = (NestedScrollView) rootView;

      id = R.id.tvProfileAccountRealtyObjects;
      MaterialTextView tvProfileAccountRealtyObjects = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAccountRealtyObjects == null) {
        break missingId;
      }

      id = R.id.tvProfileDebugTitle;
      MaterialTextView tvProfileDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDebugTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileRealtyAddBetaHint;
      MaterialTextView tvProfileRealtyAddBetaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRealtyAddBetaHint == null) {
        break missingId;
      }

      id = R.id.viewProfileAccountBg;
      // Declared as a plain View, so any element type in the layout satisfies this assignment.
      // Only its presence is checked.
      View viewProfileAccountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileAccountBg == null) {
        break missingId;
      }

      id = R.id.viewProfileDebugExtra;
      View viewProfileDebugExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileDebugExtra == null) {
        break missingId;
      }

      // Reached only after all 28 child lookups succeeded. The cast to NestedScrollView matches
      // the one used for scrollMainProfile, so both constructor arguments are the same object.
      return new FragmentMainProfileBinding((NestedScrollView) rootView, barrierProfileBottom,
          barrierProfileLogin, btnProfileAccount, btnProfileAccountAddRealty, btnProfileAuthorize,
          btnProfileDelete, btnProfileOpenDebug, btnProfileOtherFeedback, btnProfileOtherPolicy,
          btnProfileOtherRate, btnProfileSettingsCountry, btnProfileSettingsCurrency,
          btnProfileSettingsLanguage, btnProfileSignOut, cardProfileFeedback, cardProfileSettings,
          cardProfileSignOut, containerProfileAccountRealtyObjects, groupProfileAccount,
          groupProfileDebug, ivProfileJalvomexLogo, rvProfileAccountsRealtyObjects,
          scrollMainProfile, tvProfileAccountRealtyObjects, tvProfileDebugTitle,
          tvProfileRealtyAddBetaHint, viewProfileAccountBg, viewProfileDebugExtra);
    }
    // Turns the failing int id into its package:type/entry name for the message. Because the
    // NullPointerException is thrown here, bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
