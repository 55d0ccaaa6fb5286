/*
 * Binds the debug screen's layout to typed view references. inflate builds
 * R.layout.fragment_debug, optionally adds it to a parent, and passes the root to bind. bind looks
 * up each required child by id and either builds the binding or throws, naming the first id it
 * could not find. The root must be a NestedScrollView, which is held both as the private root
 * returned by getRoot and as the public scrollDebugRoot. Every field is final and set only by the
 * private constructor, so a binding exists only when all lookups succeeded.
 */
package kz.fenvivik.flatfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.fenvivik.flatfy.R;
import kz.fenvivik.flatfy.ui.common.components.ui.UntouchableView;

public final class FragmentDebugBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot already typed as a NestedScrollView so callers
   * need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDebugClearMapboxCache;

  @NonNull
  public final MaterialButton btnDebugOpenScreens;

  @NonNull
  public final MaterialButton btnDebugOpenUserActivity;

  @NonNull
  public final MaterialButton btnDebugOpenWindowLogs;

  @NonNull
  public final MaterialButton btnDebugRestart;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a lookup, so it is
   * non-null whenever the binding exists.
   */
  @NonNull
  public final NestedScrollView scrollDebugRoot;

  @NonNull
  public final SwitchMaterial switchDebugEnableFakeApartments;

  @NonNull
  public final SwitchMaterial switchDebugEnableIdVisible;

  @NonNull
  public final SwitchMaterial switchDebugEnableSlowMode;

  @NonNull
  public final SwitchMaterial switchDebugIsAppFeedbackInteracted;

  @NonNull
  public final SwitchMaterial switchDebugIsMapDevStyleEnabled;

  @NonNull
  public final UntouchableView viewDebugBg;

  /**
   * Private, so instances come only from bind after every reference has been checked for null; it
   * only stores its arguments.
   */
  private FragmentDebugBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDebugClearMapboxCache,
      @NonNull MaterialButton btnDebugOpenScreens,
      @NonNull MaterialButton btnDebugOpenUserActivity,
      @NonNull MaterialButton btnDebugOpenWindowLogs, @NonNull MaterialButton btnDebugRestart,
      @NonNull NestedScrollView scrollDebugRoot,
      @NonNull SwitchMaterial switchDebugEnableFakeApartments,
      @NonNull SwitchMaterial switchDebugEnableIdVisible,
      @NonNull SwitchMaterial switchDebugEnableSlowMode,
      @NonNull SwitchMaterial switchDebugIsAppFeedbackInteracted,
      @NonNull SwitchMaterial switchDebugIsMapDevStyleEnabled,
      @NonNull UntouchableView viewDebugBg) {
    this.rootView = rootView;
    this.btnDebugClearMapboxCache = btnDebugClearMapboxCache;
    this.btnDebugOpenScreens = btnDebugOpenScreens;
    this.btnDebugOpenUserActivity = btnDebugOpenUserActivity;
    this.btnDebugOpenWindowLogs = btnDebugOpenWindowLogs;
    this.btnDebugRestart = btnDebugRestart;
    this.scrollDebugRoot = scrollDebugRoot;
    this.switchDebugEnableFakeApartments = switchDebugEnableFakeApartments;
    this.switchDebugEnableIdVisible = switchDebugEnableIdVisible;
    this.switchDebugEnableSlowMode = switchDebugEnableSlowMode;
    this.switchDebugIsAppFeedbackInteracted = switchDebugIsAppFeedbackInteracted;
    this.switchDebugIsMapDevStyleEnabled = switchDebugIsMapDevStyleEnabled;
    this.viewDebugBg = viewDebugBg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is still passed to inflate so the root's layout params suit that container, but
   * attaching is done here with addView; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order through ViewBindings.findChildViewById, which searches beneath
   * rootView and returns null for an absent id. For example, if only switchDebugEnableSlowMode is
   * missing, the five buttons and the two switches before it are found, id holds
   * R.id.switchDebugEnableSlowMode at the break, and the later lookups never run.
   */
  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnDebugClearMapboxCache;
      MaterialButton btnDebugClearMapboxCache = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugClearMapboxCache == null) {
        break missingId;
      }

      id = R.id.btnDebugOpenScreens;
      MaterialButton btnDebugOpenScreens = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugOpenScreens == null) {
        break missingId;
      }

      id = R.id.btnDebugOpenUserActivity;
      MaterialButton btnDebugOpenUserActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugOpenUserActivity == null) {
        break missingId;
      }

      id = R.id.btnDebugOpenWindowLogs;
      MaterialButton btnDebugOpenWindowLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugOpenWindowLogs == null) {
        break missingId;
      }

      id = R.id.btnDebugRestart;
      MaterialButton btnDebugRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugRestart == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by a cast; a
      // root of another type throws ClassCastException here, before the switches are looked up.
      NestedScrollView scrollDebugRoot = (NestedScrollView) rootView;

      id = R.id.switchDebugEnableFakeApartments;
      SwitchMaterial switchDebugEnableFakeApartments = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugEnableFakeApartments == null) {
        break missingId;
      }

      id = R.id.switchDebugEnableIdVisible;
      SwitchMaterial switchDebugEnableIdVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugEnableIdVisible == null) {
        break missingId;
      }

      id = R.id.switchDebugEnableSlowMode;
      SwitchMaterial switchDebugEnableSlowMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugEnableSlowMode == null) {
        break missingId;
      }

      id = R.id.switchDebugIsAppFeedbackInteracted;
      SwitchMaterial switchDebugIsAppFeedbackInteracted = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugIsAppFeedbackInteracted == null) {
        break missingId;
      }

      id = R.id.switchDebugIsMapDevStyleEnabled;
      SwitchMaterial switchDebugIsMapDevStyleEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugIsMapDevStyleEnabled == null) {
        break missingId;
      }

      id = R.id.viewDebugBg;
      UntouchableView viewDebugBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDebugBg == null) {
        break missingId;
      }

      // Both casts of rootView refer to the one object, so getRoot and scrollDebugRoot return the
      // same view.
      return new FragmentDebugBinding((NestedScrollView) rootView, btnDebugClearMapboxCache,
          btnDebugOpenScreens, btnDebugOpenUserActivity, btnDebugOpenWindowLogs, btnDebugRestart,
          scrollDebugRoot, switchDebugEnableFakeApartments, switchDebugEnableIdVisible,
          switchDebugEnableSlowMode, switchDebugIsAppFeedbackInteracted,
          switchDebugIsMapDevStyleEnabled, viewDebugBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so the message ends in something like id/btnDebugRestart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
