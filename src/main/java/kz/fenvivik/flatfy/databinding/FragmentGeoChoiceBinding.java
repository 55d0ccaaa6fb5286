/*
 * Binds the geo choice layout: a LinearLayout root holding a title text and a container. inflate
 * builds the layout detached and may add it to a parent. bind then finds both views under the root
 * and returns a binding, or throws a NullPointerException naming the first view it could not find.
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

/**
 * Typed references to the views of R.layout.fragment_geo_choice.
 */
public final class FragmentGeoChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvGeoChoiceTitle;

  @NonNull
  public final LinearLayout containerGeoChoice;

  private FragmentGeoChoiceBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvGeoChoiceTitle, @NonNull LinearLayout containerGeoChoice) {
    this.rootView = rootView;
    this.tvGeoChoiceTitle = tvGeoChoiceTitle;
    this.containerGeoChoice = containerGeoChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as layout params, so
    // whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_geo_choice, parent, false);
    // The view was inflated without attaching, so this is the only attach step; a true flag with a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGeoChoiceTitle;
      MaterialTextView tvGeoChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoChoiceTitle == null) {
        break missingId;
      }

      id = R.id.containerGeoChoice;
      LinearLayout containerGeoChoice = ViewBindings.findChildViewById(rootView, id);
      if (containerGeoChoice == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast still fails if the layout's root is
      // not a LinearLayout.
      return new FragmentGeoChoiceBinding((LinearLayout) rootView, tvGeoChoiceTitle, containerGeoChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
